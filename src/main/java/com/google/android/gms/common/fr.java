package com.google.android.gms.common;

import j.ByteBlob;
import j.StringByteEncoder;

final class fr extends ByteBlob {
    fr(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] defaultBytes() {
        return StringByteEncoder.encode("");
    }
}
