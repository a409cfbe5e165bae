package com.google.android.gms.common;

final class cy extends j.bc {
    cy(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
