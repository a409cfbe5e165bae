package com.google.android.gms.common;

final class EmptyByteSourceC extends bytes.ByteBlob {
    EmptyByteSourceC(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
