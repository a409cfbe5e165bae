package com.google.android.gms.common;

import encoding.ByteBlob;
import encoding.StringByteEncoder;

final class eq extends ByteBlob {
    eq(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
