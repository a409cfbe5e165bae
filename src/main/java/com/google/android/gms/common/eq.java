/*
 * Forwards its byte array to the CertData constructor and overrides getBytes to return the
 * inherited zzd call's result.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class eq extends CertData {
    eq(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
