package com.google.android.gms.common;

final class hm extends bytes.ByteBlob {
    hm(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
