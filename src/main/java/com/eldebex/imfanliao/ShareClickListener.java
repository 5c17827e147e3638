/*
 * Opens the system share chooser with a plain-text invitation and subject. FLAG_ACTIVITY_NEW_TASK
 * is set on the inner send intent, and the chooser is started from the detail activity.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {

	final DinnerPartyDetail activity;

	ShareClickListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "好友邀请分享");
		intent.putExtra(Intent.EXTRA_TEXT,
				"我正在使用饭聊APP，有一个活动分享给你噢，一起参加吧."
						+ "http://www.dinnerapp.example/index.html");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(intent, "选择分享"));
	}
}
