/*
 * Specializes CertData, passing constructor bytes to the superclass; getBytes returns whatever the
 * inherited zzd yields.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class fr extends CertData {
    fr(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return zzd("");
    }
}
