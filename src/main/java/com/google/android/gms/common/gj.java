package com.google.android.gms.common;

final class gj extends bytes.ByteBlob {

    gj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
