package com.google.android.gms.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class f extends android.support.v4.app.DialogFragment {
	private Dialog aj = null;
	private DialogInterface.OnCancelListener ak = null;

	public static f a( Dialog dialog, DialogInterface.OnCancelListener onCancelListener ) {
		f dialogFragment = new f();
		Dialog dialog2 = (Dialog) com.google.android.gms.common.internal.Preconditions.checkNotNull( dialog, "Cannot display null dialog" );
		dialog2.setOnCancelListener( null );
		dialog2.setOnDismissListener( null );
		dialogFragment.aj = dialog2;
		if( onCancelListener != null ) {
			dialogFragment.ak = onCancelListener;
		}
		return dialogFragment;
	}

	@Override
	public void show( android.support.v4.app.FragmentManager manager, String tag ) {
		super.show( manager, tag );
	}

	@Override
	public Dialog onCreateDialog( Bundle bundle ) {
		// No dialog was supplied
		if( this.aj == null ) {
			setShowsDialog( false );
		}
		return this.aj;
	}

	@Override
	public void onCancel( DialogInterface dialogInterface ) {
		if( this.ak != null ) {
			this.ak.onCancel( dialogInterface );
		}
	}
}
