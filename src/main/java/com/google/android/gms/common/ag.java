package com.google.android.gms.common;

final class ag extends bytes.ByteBlob {

    ag(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
