/*
 * Passes the given bytes to the CertData constructor, and getBytes returns whatever zzd yields.
 */
package com.google.android.gms.common;

final class de extends GoogleCertificates.CertData {
    de(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
