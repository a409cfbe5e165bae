/*
 * CertData subclass that passes its constructor bytes up and overrides getBytes to return zzd's
 * result.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class fk extends CertData {
    fk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
