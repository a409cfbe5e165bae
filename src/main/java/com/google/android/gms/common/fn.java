package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fn extends ByteBlob {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return StringByteEncoder.encode("");
    }
}
