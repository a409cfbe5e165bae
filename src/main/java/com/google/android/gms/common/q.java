package com.google.android.gms.common;

final class q extends bytes.ByteBlob {
    q(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
