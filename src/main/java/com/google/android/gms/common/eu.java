package com.google.android.gms.common;

final class eu extends j.bc {
	eu( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] b() {
		return j.a_2.a( "" );
	}
}
