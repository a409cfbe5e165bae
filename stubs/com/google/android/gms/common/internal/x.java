// Stand-in for Play services' not-null precondition check.
package com.google.android.gms.common.internal;

public final class x {
    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
