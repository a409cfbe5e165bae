package com.google.android.gms.common;

import encoding.ByteBlob;
import encoding.StringByteEncoder;

final class ep extends ByteBlob {
    ep(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
