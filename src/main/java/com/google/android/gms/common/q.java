package com.google.android.gms.common;

final class q extends j.bc {
    q(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
