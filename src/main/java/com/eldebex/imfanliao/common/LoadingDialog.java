/*
 * ProgressDialog that swaps in the customprogressdialog layout when created. It registers
 * LoadingShowListener, which fills in the stored message and starts the loading animation each
 * time the dialog appears.
 */
package com.eldebex.imfanliao.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.eldebex.imfanliao.R;

public final class LoadingDialog extends ProgressDialog {

	/**
	 * Package-private so LoadingShowListener can read it when the dialog is shown.
	 */
	String message;

	public LoadingDialog(Context context, String message) {

		super(context);
		this.message = message;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.customprogressdialog);
		setOnShowListener(new LoadingShowListener(this));
	}
}
