package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class ef extends ByteBlob {
    ef(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
