package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class dy extends ByteBlob {

  dy(byte[] k) {
    super(k);
  }

  @Override
  protected byte[] getBytes() {
    return StringByteEncoder.encode("");
  }
}
