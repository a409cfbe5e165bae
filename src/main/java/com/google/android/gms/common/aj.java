/*
 * A CertData subclass whose getBytes result is produced by the inherited zzd call.
 */
package com.google.android.gms.common;

final class aj extends GoogleCertificates.CertData {

    aj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return zzd("");
    }
}
