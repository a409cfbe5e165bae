package com.google.android.gms.common;

final class cu extends j.bc {
    cu(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
