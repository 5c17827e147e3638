/*
 * Lets the user share an invitation message as plain text through a system chooser, with a fixed
 * subject and body.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class StartShareListener implements View.OnClickListener {
	final StartActivity startActivity;

	StartShareListener(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT", "好友推荐");
		intent.putExtra("android.intent.extra.TEXT",
				"亲爱的朋友，邀请您加入饭聊一起吃饭一起聊天,饭聊APP下载地址http://www.app-download.example/App/app.apk");
		// The new-task flag is set on the inner send intent before it is wrapped by createChooser.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity.startActivity(Intent.createChooser(intent, "选择分享"));
	}
}
