package com.google.android.gms.common;

final class dk extends j.bc {
    dk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
