package com.google.android.gms.common;

final class cu extends bytes.ByteBlob {
    cu(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
