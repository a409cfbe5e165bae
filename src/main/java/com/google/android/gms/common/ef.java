/*
 * Passes raw bytes to the CertData base and overrides how its bytes are returned.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class ef extends CertData {
    ef(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        // Result comes from inherited zzd called with a fixed literal.
        return zzd("");
    }
}
