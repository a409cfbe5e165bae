package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class y extends ByteBlob {

    y(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
