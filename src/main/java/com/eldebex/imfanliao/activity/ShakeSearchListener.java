/*
 * Opens the search screen from the shake screen, with an explicit intent and no keyword extra.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ShakeSearchListener implements View.OnClickListener {
	final ShakeActivity shakeActivity;

	ShakeSearchListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		intent.setClass(shakeActivity, SearchActivity.class);
		shakeActivity.startActivity(intent);
	}
}
