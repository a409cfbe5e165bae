package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class eq extends ByteBlob {
    eq(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
