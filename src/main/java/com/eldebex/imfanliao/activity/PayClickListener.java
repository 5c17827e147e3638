package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler on PayActivity that opens PaySuccess with an explicit intent and no extras.
 * PayActivity is not finished, so it stays on the back stack.
 */
final class PayClickListener implements View.OnClickListener {

	final PayActivity activity;

	PayClickListener(PayActivity payActivity) {
		activity = payActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PaySuccess.class);
		activity.startActivity(intent);
	}

}
