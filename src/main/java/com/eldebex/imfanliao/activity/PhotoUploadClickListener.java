/*
 * Starts a photo upload from the restaurant page. A logged-out user is sent to LoginActivity; a
 * logged-in one gets the upload dialog only while external storage is mounted, and otherwise a
 * toast asks for an SD card.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class PhotoUploadClickListener implements View.OnClickListener {

	final RestInfo owner;

	PhotoUploadClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		if (owner.username == null || owner.userId == null) {
			Toast.makeText(owner, "请先登录或注册帐号", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(owner, LoginActivity.class);
			owner.startActivity(intent);
		} else {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				owner.showUploadDialog();
			} else {
				Toast.makeText(owner, "SD卡不可用,请插入SD卡", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
