package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class aw extends ByteBlob {
    aw(byte[] bytes) {
        super(bytes);
    }

    @Override // bytes.ByteBlob
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
