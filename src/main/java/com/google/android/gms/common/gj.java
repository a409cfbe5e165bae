package com.google.android.gms.common;

final class gj extends j.bc {

    gj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
