/*
 * CertData subclass that hands its constructor bytes to the superclass and calls zzd again on
 * every getBytes call.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class fn extends CertData {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
