package com.google.android.gms.common;

final class hm extends j.bc {
    hm(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
