package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fq extends ByteBlob {
    fq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return StringByteEncoder.toBytes("");
    }
}
