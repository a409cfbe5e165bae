package com.google.android.gms.common;

final class dj extends bytes.ByteBlob {
    dj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
