package com.google.android.gms.common;

final class hc extends j.bc {

    hc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
