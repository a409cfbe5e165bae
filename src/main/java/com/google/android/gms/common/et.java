package com.google.android.gms.common;

final class et extends j.bc {
	et(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return j.a_2.a("");
	}
}
