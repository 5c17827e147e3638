package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler on PaySuccess that starts JuCanBaoActivity with an explicit intent and no extras.
 * PaySuccess itself is not finished.
 */
final class PaySuccessClickListener implements View.OnClickListener {

	final PaySuccess activity;

	PaySuccessClickListener(PaySuccess paySuccess) {
		activity = paySuccess;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, JuCanBaoActivity.class);
		activity.startActivity(intent);
	}

}
