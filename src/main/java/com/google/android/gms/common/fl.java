package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fl extends ByteBlob {
    fl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return StringByteEncoder.encode("");
    }
}
