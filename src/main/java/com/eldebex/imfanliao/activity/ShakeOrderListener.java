/*
 * Starts ordering from the shake screen. A logged-in user with at least one chosen dish goes to
 * the Menuiden screen, and anyone else gets a toast and either stays or goes to login.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class ShakeOrderListener implements View.OnClickListener {
	final ShakeActivity shakeActivity;

	ShakeOrderListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		// Logged in means both username and userId are non-null.
		if ((shakeActivity.username != null) && (shakeActivity.userId != null)) {
			// 已登录
			if (shakeActivity.dishList.size() > 0) {
				Intent intent = new Intent(shakeActivity, Menuiden.class);
				// The chosen dishes travel as a parcelable list under "selectedlist", and the
				// restaurant id goes under "rest_id".
				intent.putParcelableArrayListExtra("selectedlist",
						(ArrayList) shakeActivity.dishList);
				intent.putExtra("rest_id", shakeActivity.resId);
				intent.putExtras(intent);
				shakeActivity.startActivity(intent);
			} else {
				Toast.makeText(shakeActivity.hostActivity, "还没有选菜",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			// 未登录
			// 跳转到登录界面
			Toast.makeText(shakeActivity, "请先登录", Toast.LENGTH_LONG)
					.show();
			Intent intent = new Intent();
			intent.setClass(shakeActivity, LoginActivity.class);
			shakeActivity.startActivity(intent);
		}
	}
}
