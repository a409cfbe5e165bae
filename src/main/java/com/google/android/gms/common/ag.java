package com.google.android.gms.common;

final class ag extends j.bc {

    ag(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
