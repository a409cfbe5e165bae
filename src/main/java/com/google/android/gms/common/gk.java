/*
 * A GoogleCertificates.CertData subclass that hands its bytes to the superclass and returns zzd's
 * result from getBytes.
 */
package com.google.android.gms.common;

final class gk extends GoogleCertificates.CertData {

    gk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
