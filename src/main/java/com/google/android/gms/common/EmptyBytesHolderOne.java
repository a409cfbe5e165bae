package com.google.android.gms.common;

import bytes.ByteBlob;
import bytes.StringByteEncoder;

final class EmptyBytesHolderOne extends ByteBlob {
   EmptyBytesHolderOne(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] getBytes() {
      return StringByteEncoder.encode("");
   }
}
