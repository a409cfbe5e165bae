package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class dp extends ByteBlob {

  dp(byte[] k) {
    super(k);
  }

  @Override
  protected byte[] getBytes() {
    return StringByteEncoder.encode("");
  }
}
