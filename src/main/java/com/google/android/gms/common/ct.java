package com.google.android.gms.common;

final class ct extends bytes.ByteBlob {
    ct(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
