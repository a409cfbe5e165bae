/*
 * Certificate data whose constructor passes its array to CertData, while getBytes returns zzd's
 * result for a string literal.
 */
package com.google.android.gms.common;

final class hk extends GoogleCertificates.CertData {
    hk(byte[] h) {
        super(h);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
