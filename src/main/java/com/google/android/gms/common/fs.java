package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class fs extends ByteBlob {
    fs(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return StringByteEncoder.encode("");
    }
}
