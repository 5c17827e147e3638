/*
 * Validates the new-share form. If every check passes, it shows a cancelable upload dialog and
 * starts ImageUploadThread with the activity's handler, code 10000 and the static image paths.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class ShareNewSubmitListener implements View.OnClickListener {
	final ShareNewActivity activity;
	
	ShareNewSubmitListener(ShareNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The checks run in order, and the first one that fails shows its toast and stops, so each
		// click shows at most one message.
		if(activity.placeId.equals("")) {
			Toast.makeText( activity, "请选择餐馆", Toast.LENGTH_SHORT ).show();
			return;
		}
		if(activity.nameEdit.getText().toString().trim().equals("")) {
			Toast.makeText( activity, "请选择美食", Toast.LENGTH_SHORT ).show();
			return;
		}		
		
		if(activity.contentEdit.getText().toString().length() <= 0) {
			Toast.makeText( activity, "请至少输入1个字的内容", Toast.LENGTH_SHORT ).show();
			return;
		}
		// Content may be 1 to 140 characters: 140 passes and 141 is rejected.
		if(activity.contentEdit.getText().toString().length() > 140) {
			Toast.makeText( activity, "请输入在140字以内的内容", Toast.LENGTH_SHORT ).show();
			return;
		}
		
		// This limit counts the untrimmed name, while the earlier check trimmed the name only to
		// reject blank input.
		if(activity.nameEdit.getText().toString().length() > 30) {
			Toast.makeText( activity, "美食名称请限制在30字以内", Toast.LENGTH_SHORT ).show();
			return;
		}
		
		// imagePaths is static, so every ShareNewActivity instance shares the same list.
		if(ShareNewActivity.imagePaths.size() == 0) {
			Toast.makeText( activity, "请上传一张图片吧", Toast.LENGTH_SHORT ).show();
			return;
		}
		
		activity.progressDialog = DialogHelper.showCancelableDialog(this.activity, "正在上传");		
		ImageUploadThread imgUploadThread = new ImageUploadThread(activity.handler, 10000, ShareNewActivity.imagePaths);
		imgUploadThread.start();
	}
}
