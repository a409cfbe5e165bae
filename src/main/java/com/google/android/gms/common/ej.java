/*
 * Passes the given byte array straight up to the GoogleCertificates.CertData constructor.
 */
package com.google.android.gms.common;

final class ej extends GoogleCertificates.CertData {

    ej(final byte[] bytes) {

        super(bytes);
    }

    /**
     * The result comes from calling zzd on a fixed literal, not from the constructor bytes.
     */
    @Override
    protected byte[] getBytes() {

        return zzd("");
    }
}
