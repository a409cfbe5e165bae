/*
 * CertData subclass that passes its constructor's bytes to the superclass and overrides getBytes
 * to return whatever zzd yields for an empty string.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class fo extends CertData {
    fo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
