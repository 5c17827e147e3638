/*
 * Shares the restaurant as plain text through the system chooser, titled with the activity's
 * title.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享监听器
 * 
 */
final class ShareClickListener implements View.OnClickListener {

	final RestInfo owner;

	ShareClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "好友推荐");
		// Address and phone are joined with no separator between them, followed by a fixed
		// app-link suffix.
		intent.putExtra(Intent.EXTRA_TEXT, owner.resNameText.getText() + ",地址:"
				+ owner.addressText.getText() + owner.phoneText.getText()
				+ "-分享来自饭聊APPhttp://share.example/app");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.startActivity(Intent.createChooser(intent, owner.getTitle()));

	}

}
