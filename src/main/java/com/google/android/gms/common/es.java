package com.google.android.gms.common;

final class es extends bytes.ByteBlob {
	es(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode("");
	}
}
