package com.google.android.gms.common;

final class u extends bytes.ByteBlob {
    u(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
