package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class gc extends ByteBlob {
    gc(byte[] bytes) {
        super(bytes);
    }

    @Override // bytes.ByteBlob
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
