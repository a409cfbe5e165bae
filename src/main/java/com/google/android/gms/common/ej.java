package com.google.android.gms.common;

final class ej extends bytes.ByteBlob {

    ej(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] getBytes() {

        return bytes.StringByteEncoder.encode("");
    }
}
