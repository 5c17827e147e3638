/*
 * Camera button of the avatar picture dialog: calls startCamera on the MainActivity reached
 * through the owning MainAvatarClickListener, then dismisses the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class PickWayCameraListener implements View.OnClickListener {
	final MainAvatarClickListener owner;
	private final Dialog dialog;

	PickWayCameraListener(MainAvatarClickListener listener, Dialog dialog2) {
		owner = listener;
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.startCamera();
		dialog.dismiss();
	}
}
