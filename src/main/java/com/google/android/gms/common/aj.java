package com.google.android.gms.common;

final class aj extends j.bc {

    aj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
