package com.google.android.gms.common;

final class ei extends j.bc {

    ei(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] b() {

        return j.a_2.a("");
    }
}
