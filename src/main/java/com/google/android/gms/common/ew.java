/*
 * Passes its bytes to the parent CertData, and getBytes returns the result of the inherited zzd
 * call.
 */
package com.google.android.gms.common;

final class ew extends GoogleCertificates.CertData {
	ew( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return zzd( "" );
	}
}
