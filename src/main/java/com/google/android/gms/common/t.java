package com.google.android.gms.common;

final class t extends bytes.ByteBlob {
    t(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
