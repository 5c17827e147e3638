/*
 * Opens spinner progress dialogs, either cancelable or not, and closes them. Each show method
 * returns the dialog that is already showing, and the caller keeps it to pass to dismissDialog
 * later.
 */
package com.eldebex.imfanliao.v2.util;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogHelper {
	public static ProgressDialog showCancelableDialog(Context context, String msg){
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The text gets "..." appended, so "Loading" shows as "Loading...".
		dialog.setMessage(msg + "...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}
	
	public static ProgressDialog showNonCancelableDialog(Context context, String msg){
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(msg + "...");
		dialog.setIndeterminate(false);
		// The user cannot close this one with back, so the caller must dismiss it when the work
		// ends.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
	
	/**
	 * A null dialog is ignored, so this can be called before a dialog was ever made.
	 */
	public static void dismissDialog(ProgressDialog d){
		if (d != null) {
			d.dismiss();
		}
	}
}
