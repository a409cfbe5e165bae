package com.google.android.gms.common;

final class cy extends bytes.ByteBlob {
    cy(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
