package com.google.android.gms.common;

final class EmptyByteSourceB extends ByteData.ByteBlob {
    EmptyByteSourceB(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteData.StringByteEncoder.encode("");
    }
}
