/*
 * Certificate data that passes its bytes to CertData and takes getBytes from zzd.
 */
package com.google.android.gms.common;

final class ag extends GoogleCertificates.CertData {

    ag(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
