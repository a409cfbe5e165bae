package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fx extends ByteBlob {
    fx(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] defaultBytes() {
        return StringByteEncoder.encode("");
    }
}
