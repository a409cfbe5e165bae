package com.google.android.gms.common;

final class EmptyByteSourceA extends ByteData.ByteBlob {
    EmptyByteSourceA(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteData.StringByteEncoder.encode("");
    }
}
