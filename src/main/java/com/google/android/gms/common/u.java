package com.google.android.gms.common;

final class u extends j.bc {
    u(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
