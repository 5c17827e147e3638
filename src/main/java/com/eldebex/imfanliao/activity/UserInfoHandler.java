package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Applies background results on the UI thread. what 0 fills the form, 1 closes after saving, 2 and
 * 3 show the bind toasts.
 */
final class UserInfoHandler extends Handler {
	final UserInfoActivity activity;

	UserInfoHandler(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// loadUserInfo keeps jid in username, bbs_nick_name in email, sex in phone, birthday in
			// avatar, mobile in city, email in address and mobile_check in bio.
			activity.jujuIdText.setText(activity.userInfo.getUsername());

			activity.phoneEdit.setText(activity.userInfo.getCity());
			activity.birthdayText.setText(activity.userInfo.getAvatar());
			activity.nicknameEdit.setText(activity.userInfo.getNickname());
			activity.realNameEdit.setText(activity.userInfo.getEmail());

			// Any sex value other than "0" checks femaleRadio.
			if (activity.userInfo.getPhone().equals("0")) {
				activity.maleRadio.setChecked(true);
			} else {
				activity.femaleRadio.setChecked(true);
			}

			// Once the phone is verified, the phone field is locked against editing.
			if (activity.userInfo.getBio().equals("1")) {
				activity.phoneCheckText.setText("已验证");
				activity.phoneEdit.setEnabled(false);
			}

			activity.emailText.setText(activity.userInfo.getAddress());

		}

		// The screen only closes when updateResult is 0. Any other value dismisses the progress
		// dialog and shows a failure toast.
		if (msg.what == 1 && activity.updateResult == 0) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			activity.progressDialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(activity, AccountManage.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (msg.what == 1) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
		}

		if (msg.what == 2 && activity.bindFlag == 0) {
			Toast.makeText(activity, "已发送验证码", Toast.LENGTH_SHORT).show();
		}

		if (msg.what == 3 && activity.bindResult == 0) {
			Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
		}
	}
}
