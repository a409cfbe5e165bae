package com.google.android.gms.common;

final class ej extends j.bc {

    ej(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] b() {

        return j.a_2.a("");
    }
}
