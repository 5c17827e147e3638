/*
 * Handles a tap on AccountManage's account entry. With no logged-in user id it opens LoginActivity
 * and finishes accountManage.activity. Otherwise it shows that id in logoutText and, when the
 * network is up, opens UserInfoActivity; when it is down, it shows NetworkUtil's network dialog.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.api.AppContext;
import com.eldebex.imfanliao.util.NetworkUtil;

final class AccountClickListener implements View.OnClickListener {

	final AccountManage accountManage;
	private final String userId;

	AccountClickListener(AccountManage paramAccountManage, String userid) {
		this.accountManage = paramAccountManage;
		this.userId = userid;

	}

	public final void onClick(View paramView) {
		if (AppContext.getUserId() == null) {
			Intent intent = new Intent(this.accountManage, LoginActivity.class);
			this.accountManage.startActivity(intent);
			accountManage.activity.finish();
		} else {

			this.accountManage.logoutText.setText(AppContext.getUserId());
			if (!NetworkUtil.isNetworkConnected(accountManage.activity)) {
				NetworkUtil.showNetworkDialog(accountManage.activity,
						accountManage);
			} else {

				Intent intent = new Intent(this.accountManage,
						UserInfoActivity.class);
				// The extra carries the userId given at construction, not AppContext.getUserId(),
				// which only feeds logoutText.
				intent.putExtra("user_id", userId);
				this.accountManage.startActivity(intent);
			}
		}
	}
}
