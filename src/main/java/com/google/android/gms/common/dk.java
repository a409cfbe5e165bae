/*
 * Passes the given bytes to the CertData constructor, and getBytes returns whatever zzd yields.
 */
package com.google.android.gms.common;

final class dk extends GoogleCertificates.CertData {
    dk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
