package com.google.android.gms.common;

import support.ByteBlob;
import support.StringByteEncoder;

final class EmptyBytesHolderOne extends ByteBlob {
   EmptyBytesHolderOne(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] getBytes() {
      return StringByteEncoder.toBytes("");
   }
}
