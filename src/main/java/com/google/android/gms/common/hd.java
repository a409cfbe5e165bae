package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class hd extends ByteBlob {
    hd(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
