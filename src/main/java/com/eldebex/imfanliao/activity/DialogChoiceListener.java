/*
 * Stores the index of the dialog item the user picked in RestInfo.uploadWay; the first item gives
 * 0.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

/**
 * 记录对话框中选择的上传图片方式
 * 
 */
final class DialogChoiceListener implements
		DialogInterface.OnClickListener {

	final RestInfo owner;

	DialogChoiceListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.uploadWay = which;
	}

}
