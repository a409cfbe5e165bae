package com.google.android.gms.common;

final class cx extends bytes.ByteBlob {
    cx(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
