/*
 * CertData subclass that passes its constructor bytes up and overrides getBytes to return zzd's
 * result.
 */
package com.google.android.gms.common;

final class q extends GoogleCertificates.CertData {
    q(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
