package com.google.android.gms.common;

final class eh extends bytes.ByteBlob {

    eh(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] getBytes() {

        return bytes.StringByteEncoder.encode("");
    }
}
