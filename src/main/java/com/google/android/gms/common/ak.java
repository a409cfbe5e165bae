package com.google.android.gms.common;

final class ak extends j.bc {

    ak(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
