package com.google.android.gms.common;

final class EmptyByteSourceC extends ByteData.ByteBlob {
    EmptyByteSourceC(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteData.StringByteEncoder.encode("");
    }
}
