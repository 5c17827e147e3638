/*
 * Reacts on the activity's handler to message codes from the add-restaurant worker threads. After
 * a photo upload (10001) it stores the returned image string and sends the form fields. After the
 * field upload (10003) it returns the new restaurant to the caller and closes, but only on
 * success. After the city load (20002) it opens the district picker. Each handled case first
 * dismisses the progress dialog.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.net.ResultFieldsMapThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.HashMap;

final class AddResHandler extends Handler {
	final AddResActivity activity;

    AddResHandler(AddResActivity activity) {
        this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, String> map;
		switch (msg.what) {
			//上传图片成功
		case 10001:
			DialogHelper.dismissDialog(activity.progressDialog);
			
			// shareImages is set before buildApplyQuery builds the fields for the second upload.
			activity.shareImages = (String) msg.obj;
			// The same activity handler is passed on, so the field upload's reply comes back here
			// as case 10003.
			ResultFieldsMapThread lm = new ResultFieldsMapThread(activity.handler, AddResActivity.buildApplyQuery(activity));
            lm.start();
            break;
		// 上传数值成功
		case 10003:
			DialogHelper.dismissDialog(activity.progressDialog);
			map = (HashMap<String, String>) msg.obj;
			
			// Only result_flag "0" counts as success. Any other value leaves the form open with
			// the dialog already closed. The map must contain result_flag, since get returns null
			// for a missing key.
			if(map.get("result_flag").equals("0")){
				Toast.makeText(activity, "添加餐馆成功", Toast.LENGTH_SHORT).show(); 
				Intent myIntent = new Intent();
				
				Bundle myBundle = new Bundle();
				myBundle.putString("res_name", activity.nameEdit.getText().toString());
				myBundle.putString("res_id", map.get("id"));
				
				myIntent.putExtras(myBundle);
				// The caller receives result code 1 with res_name, taken from the name field, and
				// res_id, taken from the server map.
				activity.setResult(1, myIntent);
				
				activity.finish();
			}
			break;
		// 加载城市列表
		case 20002:
			DialogHelper.dismissDialog(activity.progressDialog);
			Intent intent = new Intent();
			intent.setClass(activity, ChooseDistrictActivity.class);
			intent.putExtra("data", CityDao.queryCitiesByProvince(activity, activity.provinceId));
			activity.startActivityForResult(intent, 2);
			break;
		default:
            break;
		}
	}
}
