/*
 * Certificate data type whose getBytes override delegates to the inherited zzd.
 */
package com.google.android.gms.common;

final class es extends GoogleCertificates.CertData {
	es(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return zzd("");
	}
}
