package com.google.android.gms.common;

final class hk extends bytes.ByteBlob {
    hk(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
