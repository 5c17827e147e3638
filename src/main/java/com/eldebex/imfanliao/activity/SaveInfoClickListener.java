/*
 * Checks the user info form before saving: the birthday must not be in the future, and a nickname,
 * a real name and a valid phone number are required. Each failed check shows a toast and stops.
 * When all checks pass, it shows a progress dialog and starts SaveInfoThread.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class SaveInfoClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	SaveInfoClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			Calendar c = Calendar.getInstance();
			// Both values are epoch milliseconds. A birthday of today, parsed as midnight, is
			// earlier than now, so it passes the check.
			long birthdayMillis = new SimpleDateFormat("yyyy-MM-dd").parse(
					activity.birthdayText.getText().toString()).getTime();
			long nowMillis = c.getTimeInMillis();

			Log.v("d1", birthdayMillis + "");
			Log.v("d2", c.getTimeInMillis() + "");
			if (nowMillis < birthdayMillis) {
				Toast.makeText(activity, "日期或时间不正确，请重新选择",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (ParseException e) {
			// A birthday text that cannot be parsed is only printed. The date check is skipped,
			// and the other fields are still checked.
			e.printStackTrace();
		}
		if ("".equals(activity.nicknameEdit.getText().toString().trim())) {
			Toast.makeText(activity, "请填写昵称", Toast.LENGTH_LONG).show();
		} else {
			if ("".equals(activity.realNameEdit.getText().toString().trim())) {
				Toast.makeText(activity, "请填写姓名", Toast.LENGTH_LONG).show();
			} else {
				// A blank phone number and an invalid one both give the same toast.
				if ("".equals(activity.phoneEdit.getText().toString().trim())
						|| !UserInfoActivity.isValidPhone(activity.phoneEdit
								.getText().toString().trim())) {
					Toast.makeText(activity, "请正确填写手机号", Toast.LENGTH_LONG)
							.show();
				} else {
					// UserInfoHandler dismisses this dialog on what 1, but only when updateResult
					// is 0.
					activity.progressDialog = new ProgressDialog(activity);
					activity.progressDialog.setMessage("正在加载..");
					activity.progressDialog.show();
					new SaveInfoThread(this).start();
				}
			}
		}
	}
}
