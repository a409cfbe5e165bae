/*
 * Subclass of CertData that passes its constructor bytes to CertData and answers getBytes with
 * zzd("").
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class dy extends CertData {

  dy(byte[] k) {
    super(k);
  }

  @Override
  protected byte[] getBytes() {
    return zzd("");
  }
}
