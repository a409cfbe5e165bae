package com.google.android.gms.common;

final class et extends bytes.ByteBlob {
	et(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode("");
	}
}
