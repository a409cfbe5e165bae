package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class x extends ByteBlob {

    x(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
