package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class ep extends ByteBlob {
    ep(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
