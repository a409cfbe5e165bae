package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class hj extends ByteBlob {
    hj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
