package com.google.android.gms.common;

final class ak extends bytes.ByteBlob {

    ak(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
