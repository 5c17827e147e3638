/*
 * Opens the city picker for the add-restaurant form. If no cities are stored locally yet, it shows
 * a progress dialog that cannot be cancelled and starts a background load that reports to the
 * activity's handler. Otherwise it opens ChooseDistrictActivity at once with the current
 * province's cities.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.net.CityListThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class AddResCityClickListener implements View.OnClickListener {
    final AddResActivity activity;
    
    AddResCityClickListener(AddResActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		// 第一次加载城市列表
		if (!CityDao.hasCities(activity)) {
			activity.progressDialog = DialogHelper.showNonCancelableDialog(activity, "正在初始化城市列表");
			// The thread gets the activity's handler and code 20001; AddResHandler opens the same
			// picker under code 20002.
			CityListThread cl = new CityListThread(activity.handler, AddResActivity.buildLocationCityQuery(), 20001, activity);
			cl.start();
		} else {
			// 显示支持城市列表
			Intent intent = new Intent();
			intent.setClass(activity, ChooseDistrictActivity.class);
			intent.putExtra("data", CityDao.queryCitiesByProvince(activity, activity.provinceId));
			// Request code 2 is the same code AddResHandler uses, so both paths return to the
			// activity in the same way.
			activity.startActivityForResult(intent, 2);
		}
	}
	
}
