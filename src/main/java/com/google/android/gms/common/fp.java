package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class fp extends ByteBlob {
    fp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
