package com.google.android.gms.common;

final class gk extends bytes.ByteBlob {

    gk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
