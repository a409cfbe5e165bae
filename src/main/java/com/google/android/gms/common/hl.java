package com.google.android.gms.common;

final class hl extends bytes.ByteBlob {
    hl(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.StringByteEncoder.encode("");
    }
}
