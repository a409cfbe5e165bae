package com.google.android.gms.common;

final class ex extends bytes.ByteBlob {
	ex( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode( "" );
	}
}
