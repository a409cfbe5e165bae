/*
 * Passes the given byte array straight up to the GoogleCertificates.CertData constructor.
 */
package com.google.android.gms.common;

final class ei extends GoogleCertificates.CertData {

    ei(final byte[] bytes) {

        super(bytes);
    }

    /**
     * The override returns what zzd gives for a fixed literal, not the constructor argument.
     */
    @Override
    protected byte[] getBytes() {

        return zzd("");
    }
}
