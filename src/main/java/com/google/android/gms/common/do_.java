package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class do_ extends ByteBlob {

  do_(byte[] k) {
    super(k);
  }

  @Override
  protected byte[] getBytes() {
    return StringByteEncoder.encode("");
  }
}
