package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.ResultFieldsMapThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

/**
 * Checks name, then address. The first empty field shows a toast and ends the click. Otherwise
 * the photos are uploaded first (AddResHandler 10001 then sends the fields), or the fields at once
 * when there is no photo.
 */
final class AddResSubmitListener implements View.OnClickListener {
    final AddResActivity activity;
    
    AddResSubmitListener(AddResActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		if (activity.nameEdit.getText().toString().equals("")){
			Toast.makeText(activity, "请输入名称", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (activity.addressEdit.getText().toString().equals("")){
			Toast.makeText(activity, "请输入地址", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressDialog = DialogHelper.showCancelableDialog(activity, "正在上传");
		if (AddResActivity.photoPaths.size() == 0) {
			new ResultFieldsMapThread(activity.handler, AddResActivity.buildApplyQuery(activity)).start();
		} else {
			new ImageUploadThread(activity.handler, 10000, AddResActivity.photoPaths).start();
		}
	}
	
}
