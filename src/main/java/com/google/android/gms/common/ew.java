package com.google.android.gms.common;

final class ew extends bytes.ByteBlob {
	ew( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode( "" );
	}
}
