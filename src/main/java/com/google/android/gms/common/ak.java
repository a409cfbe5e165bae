/*
 * Wraps bytes as CertData; getBytes returns what zzd gives back for its argument.
 */
package com.google.android.gms.common;

final class ak extends GoogleCertificates.CertData {

    ak(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
