/*
 * Hands its constructor array to CertData and has getBytes return whatever the inherited zzd call
 * yields.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class ep extends CertData {
    ep(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
