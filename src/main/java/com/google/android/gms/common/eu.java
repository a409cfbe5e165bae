package com.google.android.gms.common;

final class eu extends bytes.ByteBlob {
	eu( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return bytes.StringByteEncoder.encode( "" );
	}
}
