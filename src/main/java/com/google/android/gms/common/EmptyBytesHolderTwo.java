package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class EmptyBytesHolderTwo extends ByteBlob {
   EmptyBytesHolderTwo(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] getBytes() {
      return StringByteEncoder.encode("");
   }
}
