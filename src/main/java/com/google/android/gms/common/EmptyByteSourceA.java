/*
 * Certificate data whose constructor hands its bytes to the parent class, while getBytes returns
 * the result of the inherited zzd call.
 */
package com.google.android.gms.common;

final class EmptyByteSourceA extends GoogleCertificates.CertData {
    EmptyByteSourceA(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
