package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class EmptyBytesHolderThree extends ByteBlob {
   EmptyBytesHolderThree(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] getBytes() {
      return StringByteEncoder.encode("");
   }
}
