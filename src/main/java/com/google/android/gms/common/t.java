/*
 * Same pattern as q: bytes go to the CertData constructor, and getBytes returns zzd's output.
 */
package com.google.android.gms.common;

final class t extends GoogleCertificates.CertData {
    t(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
