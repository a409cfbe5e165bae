/*
 * Hands its byte array to the parent CertData, and getBytes returns whatever the inherited zzd
 * call yields.
 */
package com.google.android.gms.common;

final class eu extends GoogleCertificates.CertData {
	eu( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return zzd( "" );
	}
}
