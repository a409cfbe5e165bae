package com.google.android.gms.common;

final class hc extends bytes.ByteBlob {

    hc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
