package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class gd extends ByteBlob {
    gd(byte[] bytes) {
        super(bytes);
    }

    @Override // bytes.ByteBlob
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
