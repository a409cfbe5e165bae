package com.google.android.gms.common;

final class dk extends bytes.ByteBlob {
    dk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
