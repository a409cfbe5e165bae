package com.google.android.gms.common;

final class cx extends j.bc {
    cx(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
