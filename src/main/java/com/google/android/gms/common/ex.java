/*
 * Subclasses CertData, forwarding the constructor bytes to the parent, and getBytes returns the
 * inherited zzd result.
 */
package com.google.android.gms.common;

final class ex extends GoogleCertificates.CertData {
	ex( byte[] data ) {
		super( data );
	}

	@Override
	protected byte[] getBytes() {
		return zzd( "" );
	}
}
