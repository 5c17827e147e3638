/*
 * Runs on the add-dish screen's thread and drives a two-step save. Message 10001 carries the
 * stored icon path and starts the add-dish request, and message 10003 carries that request's
 * result map.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.StatusMapThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.HashMap;

final class AddFoodHandler extends Handler{

	AddFoodHandler(AddFoodActivity addFoodActivity) {
		this.addFoodActivity = addFoodActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, String> data;
		switch (msg.what) {
		// The icon path is stored on the activity before the add-dish query is built from that
		// activity. The request's reply comes back to the activity's own handler.
		case 10001:
			DialogHelper.dismissDialog(addFoodActivity.progressDialog);
			addFoodActivity.iconPath = (String) msg.obj;
			new StatusMapThread(addFoodActivity.handler,
					AddFoodActivity.buildAddDishQuery(addFoodActivity)).start();
			break;
		case 10003:
			DialogHelper.dismissDialog(addFoodActivity.progressDialog);
			data = (HashMap<String, String>) msg.obj;
			// Only an exact match on the success text closes the screen. Any other result just
			// drops the progress dialog. On success, result code 1 returns nameEdit's text as
			// can_name.
			if (data.get("result").equals("添加菜单信息成功")) {
				Toast.makeText(addFoodActivity, "添加菜品成功"
						, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("can_name", 
						addFoodActivity.nameEdit.getText().toString());
				addFoodActivity.setResult(1,
						intent);
				addFoodActivity.finish();
			}
			break;
		}
	}
	
	final AddFoodActivity addFoodActivity;
}
