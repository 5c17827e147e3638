/*
 * Starts ResetPassword from the AccountManage screen on click with an explicit intent; the account
 * screen stays underneath it.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenResetPasswordListener implements View.OnClickListener {
    final AccountManage owner;

    OpenResetPasswordListener(AccountManage accountManage) {
		owner = accountManage;
	}

	@Override
	public final void onClick(View paramView) {
      Intent localIntent = new Intent(owner, ResetPassword.class);
      owner.startActivity(localIntent);
    }
}
