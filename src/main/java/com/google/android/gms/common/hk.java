package com.google.android.gms.common;

final class hk extends j.bc {
    hk(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
