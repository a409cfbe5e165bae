package com.google.android.gms.common;

final class er extends j.bc {
	er(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return j.a_2.a("");
	}
}
