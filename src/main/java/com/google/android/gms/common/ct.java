package com.google.android.gms.common;

final class ct extends j.bc {
    ct(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
