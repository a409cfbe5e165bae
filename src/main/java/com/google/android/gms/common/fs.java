package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fs extends ByteBlob {
    fs(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] defaultBytes() {
        return StringByteEncoder.encode("");
    }
}
