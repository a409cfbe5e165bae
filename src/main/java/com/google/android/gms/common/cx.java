/*
 * Certificate data holder: passes its array to CertData, and getBytes returns zzd's result.
 */
package com.google.android.gms.common;

final class cx extends GoogleCertificates.CertData {
    cx(byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
