/*
 * Subclasses CertData, handing the constructor's bytes to the superclass and answering getBytes
 * through zzd.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class av extends CertData {
    av(byte[] bytes) {
        super(bytes);
    }

    @Override // CertData
    protected byte[] getBytes() {
        return zzd("");
    }
}
