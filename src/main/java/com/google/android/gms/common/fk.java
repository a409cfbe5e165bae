package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class fk extends ByteBlob {
    fk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
