package com.google.android.gms.common;

import util.ByteBlob;
import util.StringByteEncoder;

final class av extends ByteBlob {
    av(byte[] bytes) {
        super(bytes);
    }

    @Override // util.ByteBlob
    protected byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
