package com.google.android.gms.common;

final class t extends j.bc {
    t(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
