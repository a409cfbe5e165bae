package com.google.android.gms.common;

final class de extends j.bc {
    de(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
