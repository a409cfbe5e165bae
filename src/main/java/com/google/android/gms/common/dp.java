/*
 * Subclass of CertData that passes its constructor bytes to CertData and answers getBytes with
 * zzd("").
 */
package com.google.android.gms.common;

import com.google.android.gms.common.GoogleCertificates.CertData;

final class dp extends CertData {

  dp(byte[] k) {
    super(k);
  }

  @Override
  protected byte[] getBytes() {
    return zzd("");
  }
}
