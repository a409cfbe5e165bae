package com.google.android.gms.common;

final class hl extends j.bc {
    hl(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
