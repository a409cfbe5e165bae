package com.google.android.gms.common;

final class gk extends j.bc {

    gk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
