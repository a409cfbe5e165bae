package com.google.android.gms.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class SupportErrorDialogFragment extends android.support.v4.app.DialogFragment {
	private Dialog mDialog = null;
	private DialogInterface.OnCancelListener mCancelListener = null;

	public static SupportErrorDialogFragment newInstance( Dialog dialog, DialogInterface.OnCancelListener onCancelListener ) {
		SupportErrorDialogFragment dialogFragment = new SupportErrorDialogFragment();
		Dialog dialog2 = com.google.android.gms.common.internal.Preconditions.checkNotNull( dialog, "Cannot display null dialog" );
		dialog2.setOnCancelListener( null );
		dialog2.setOnDismissListener( null );
		dialogFragment.mDialog = dialog2;
		if( onCancelListener != null ) {
			dialogFragment.mCancelListener = onCancelListener;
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
		if( this.mDialog == null ) {
			setShowsDialog( false );
		}
		return this.mDialog;
	}

	@Override
	public void onCancel( DialogInterface dialogInterface ) {
		if( this.mCancelListener != null ) {
			this.mCancelListener.onCancel( dialogInterface );
		}
	}
}
