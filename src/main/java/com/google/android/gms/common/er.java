package com.google.android.gms.common;

final class er extends bytes.ByteBlob {
	er(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode("");
	}
}
