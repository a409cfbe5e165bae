/*
 * Wraps bytes in a CertData subclass whose getBytes override returns the inherited zzd result for
 * an empty string.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class ge extends CertData {
    ge(byte[] bytes) {
        super(bytes);
    }

    @Override // CertData
    protected byte[] getBytes() {
        return zzd("");
    }
}
