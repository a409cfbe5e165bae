/*
 * Certificate data whose constructor passes its array to CertData, while getBytes returns zzd's
 * result for a string literal.
 */
package com.google.android.gms.common;

final class hm extends GoogleCertificates.CertData {
    hm(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
