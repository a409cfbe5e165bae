/*
 * CertData subclass whose getBytes returns zzd's output and not the constructor argument directly.
 */
package com.google.android.gms.common;

final class u extends GoogleCertificates.CertData {
    u(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
