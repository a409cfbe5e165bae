/*
 * Passes the given byte array straight up to the GoogleCertificates.CertData constructor.
 */
package com.google.android.gms.common;

final class eh extends GoogleCertificates.CertData {

    eh(final byte[] bytes) {

        super(bytes);
    }

    /**
     * The result comes from zzd on a fixed literal, not from the constructor bytes.
     */
    @Override
    protected byte[] getBytes() {

        return zzd("");
    }
}
