package com.google.android.gms.common;

final class ei extends bytes.ByteBlob {

    ei(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] getBytes() {

        return bytes.StringByteEncoder.encode("");
    }
}
