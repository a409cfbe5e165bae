package com.google.android.gms.common;

final class EmptyByteSourceA extends bytes.ByteBlob {
    EmptyByteSourceA(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
