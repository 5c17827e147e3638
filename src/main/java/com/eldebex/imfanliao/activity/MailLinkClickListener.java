/*
 * Handles OK on the verification-code result dialog. With mode 0 it opens the web mail site for
 * the user's address when the username is an e-mail, then always shows a reminder to check for the
 * code; any other mode only closes the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 验证码请求结果对话框的确定按钮监听
 *
 */
final class MailLinkClickListener implements DialogInterface.OnClickListener {

	final ResetCodeResultHandler owner;

	/** 为0时打开邮箱网页并提示查收验证码 */
	private final int mode;

	MailLinkClickListener(ResetCodeResultHandler resetCodeResultHandler, int i) {
		owner = resetCodeResultHandler;
		mode = i;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (mode == 0) {
			// 用户名是邮箱时打开对应的邮箱网页
			if (ResetPassword.isEmail(owner.clickListener.activity.username)) {
				// The host is "mail." plus everything after the first '@', so a user at domain d
				// gets the mail.d site.
				Uri uri = Uri
						.parse("http://mail."
								+ owner.clickListener.activity.username
										.substring(owner.clickListener.activity.username
												.indexOf("@") + 1));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				owner.clickListener.activity.startActivity(intent);
			}
			Toast.makeText(
					owner.clickListener.activity.getApplicationContext(),
					"请查收验证码", Toast.LENGTH_LONG).show();
		}
	}

}
