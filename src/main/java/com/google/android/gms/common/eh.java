package com.google.android.gms.common;

final class eh extends j.bc {

    eh(final byte[] bytes) {

        super(bytes);
    }

    @Override
    protected byte[] b() {

        return j.a_2.a("");
    }
}
