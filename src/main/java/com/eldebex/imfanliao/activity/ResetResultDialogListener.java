/*
 * Handles OK on the password-change result alert. Only result flag 0 counts as success and shows a
 * success toast; any other flag closes the alert with no further feedback.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 
 * 给出被修改的结果
 *
 */
final class ResetResultDialogListener implements DialogInterface.OnClickListener {

	final ResetPasswordResultHandler owner;

	/** 结果标识 */
	private final int resultFlag;

	ResetResultDialogListener(ResetPasswordResultHandler resetPasswordResultHandler, int i) {
		owner = resetPasswordResultHandler;
		resultFlag = i;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (resultFlag == 0) {
			Toast.makeText(owner.owner.owner.self, "修改成功", Toast.LENGTH_LONG)
					.show();
		}
	}

}
