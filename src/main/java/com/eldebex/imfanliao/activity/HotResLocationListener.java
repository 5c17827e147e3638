/*
 * Handles the fix requested by HotResActivity. It copies latitude and longitude onto the activity
 * and into the "user" preferences as strings, and stops the client so later fixes are not taken.
 * Only when the network is up does it show the address and start HotResLocationLoader. A null fix
 * does nothing, so no load starts.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.eldebex.imfanliao.util.NetworkUtil;

// 定位监听
public class HotResLocationListener implements BDLocationListener {

	final HotResActivity activity;

	public HotResLocationListener(HotResActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			SharedPreferences preferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("latitude", activity.latitude + "");
			editor.putString("longitude", activity.longitude + "");
			editor.commit();
			// 关闭定位服务
			activity.locationClient.stop();
			// 检测网络
			if (!NetworkUtil.isNetworkConnected(activity.self)) {
				NetworkUtil.showNetworkDialog(activity.self, activity);
				return;
			}

			// 显示当前位置

			activity.locationView.setText("当前位置:" + location.getAddrStr());
			(new HotResLocationLoader(this)).start();
		}
	}

}
