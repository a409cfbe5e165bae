package com.google.android.gms.common;

final class ex extends j.bc {
	ex( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] b() {
		return j.a_2.a( "" );
	}
}
