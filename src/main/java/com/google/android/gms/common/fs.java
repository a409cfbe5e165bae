/*
 * Specializes CertData, passing constructor bytes upward; its getBytes override simply delegates
 * to the inherited zzd.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class fs extends CertData {
    fs(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return zzd("");
    }
}
