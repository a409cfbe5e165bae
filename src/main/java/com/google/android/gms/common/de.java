package com.google.android.gms.common;

final class de extends bytes.ByteBlob {
    de(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
