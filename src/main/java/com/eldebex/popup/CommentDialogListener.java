/*
 * Opens a comment dialog pinned to the bottom of the screen at full screen width, then closes the
 * popup. The new dialog is stored back on the popup, so CommentSubmitListener can dismiss it after
 * sending. It relies on TrendsActivity.instance being set. With useParentWindow, the dialog is
 * owned by that activity's parent rather than by the activity itself.
 */
package com.eldebex.popup;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.imfanliao.R;

import service.eldebex.imfanliao.activity.TrendsActivity;

final class CommentDialogListener implements View.OnClickListener {

	final TrendsOperatePopup trendsOperatePopup;

	CommentDialogListener(TrendsOperatePopup trendsOperatePopup) {

		this.trendsOperatePopup = trendsOperatePopup;
	}

	@Override
	public void onClick(View v) {

		if (trendsOperatePopup.useParentWindow) {

			// getParent() returns the host activity when TrendsActivity is embedded in another
			// activity, so the dialog is attached to that host's window.
			trendsOperatePopup.dialog = new

			Dialog(TrendsActivity.instance.getParent(), R.style.MyDialog1);
		} else {

			trendsOperatePopup.dialog = new

			Dialog(TrendsActivity.instance, R.style.MyDialog1);
		}

		trendsOperatePopup.dialog.setContentView(R.layout.dialog_submit);

		Window window = trendsOperatePopup.dialog.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);

		DisplayMetrics display = new DisplayMetrics();

		TrendsActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(display);

		// Width comes from TrendsActivity's display in pixels, e.g. 1080 on a 1080-pixel-wide
		// screen, so the bottom dialog spans the full screen width.
		lp.width = display.widthPixels;

		window.setAttributes(lp);

		Button button = (Button)

		trendsOperatePopup.dialog.findViewById(R.id.dialog_submit_button);

		EditText input = (EditText)

		trendsOperatePopup.dialog.findViewById(R.id.dialog_submit_edit);

		// Focus goes to the text field so that typing starts there as soon as the dialog appears.
		input.requestFocus();

		button.setOnClickListener(new CommentSubmitListener(trendsOperatePopup, input));
		trendsOperatePopup.dialog.show();
		// The popup is closed only after the dialog is shown; the submit listener still holds the
		// popup for its fields and dialog.
		trendsOperatePopup.dismiss();
	}
}
