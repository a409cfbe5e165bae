package com.google.android.gms.common;

final class aj extends bytes.ByteBlob {

    aj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
