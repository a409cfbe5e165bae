package com.google.android.gms.common;

final class ew extends j.bc {
	ew( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] b() {
		return j.a_2.a( "" );
	}
}
