/*
 * CertData subclass that hands its constructor bytes to the superclass and overrides getBytes to
 * return zzd of a constant string.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class hi extends CertData {
    hi(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
