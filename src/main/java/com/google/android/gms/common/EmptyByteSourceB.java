package com.google.android.gms.common;

final class EmptyByteSourceB extends bytes.ByteBlob {
    EmptyByteSourceB(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
