/*
 * Runs each time a LoadingDialog is shown. It writes the dialog's message into loading_text and
 * starts the frame animation set as loading_img's background.
 */
package com.eldebex.imfanliao.common;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

final class LoadingShowListener implements DialogInterface.OnShowListener {

	// Class reference:
	final LoadingDialog dialog;

	// Constructor:
	LoadingShowListener(LoadingDialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface d) {

		ImageView img = (ImageView) dialog.findViewById(R.id.loading_img);
		((TextView) dialog.findViewById(R.id.loading_text))
				.setText(dialog.message);
		// loading_img's background in the layout must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable animDrawable = (AnimationDrawable) img
				.getBackground();
		animDrawable.start();
	}
}
