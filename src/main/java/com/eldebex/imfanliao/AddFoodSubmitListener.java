/*
 * Checks the add-dish form and starts the upload. A blank name or price only shows a toast.
 * Otherwise a cancelable progress dialog opens and one background thread is started with the
 * activity's handler. Without photos, StatusMapThread sends the dish query directly; with photos,
 * ImageUploadThread gets the shared static photo path list instead.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.StatusMapThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class AddFoodSubmitListener implements View.OnClickListener {
	final AddFoodActivity activity;

	AddFoodSubmitListener(AddFoodActivity addFoodActivity) {
		this.activity = addFoodActivity;
	}

	@Override
	public final void onClick(View view) {
		// The check is an exact comparison with the empty string, so a name made only of spaces
		// passes.
		if (activity.nameEdit.getText().toString().equals(""))
			Toast.makeText(activity, "\u8bf7\u8f93\u5165\u83dc\u540d", Toast.LENGTH_SHORT).show();
		else if (this.activity.priceEdit.getText().toString().equals(""))
			Toast.makeText(activity, "\u8bf7\u8f93\u5165\u4ef7\u683c", Toast.LENGTH_SHORT).show();
		else {
			activity.progressDialog = DialogHelper.showCancelableDialog(
					AddFoodSubmitListener.this.activity, "\u6b63\u5728\u4e0a\u4f20");
			// photoPaths is static on AddFoodActivity, so its size here is whatever paths were
			// collected before the click.
			if (AddFoodActivity.photoPaths.size() == 0) {
				new StatusMapThread(activity.handler, AddFoodActivity.buildAddDishQuery(activity)).start();
			} else {
				ImageUploadThread imageUploadThread = new ImageUploadThread(
						activity.handler, 10000, AddFoodActivity.photoPaths);
				imageUploadThread.start();
			}
		}
	}
}
