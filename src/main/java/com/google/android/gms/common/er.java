/*
 * Certificate data type whose getBytes override delegates to the inherited zzd.
 */
package com.google.android.gms.common;

final class er extends GoogleCertificates.CertData {
	er(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return zzd("");
	}
}
