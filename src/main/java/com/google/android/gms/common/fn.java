package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class fn extends ByteBlob {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
