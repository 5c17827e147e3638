/*
 * Receives a Baidu location fix for AroundActivity and copies the coordinates into the activity
 * and, as strings, into the private "user" preferences. It then stops the location client. A null
 * fix is ignored and the client keeps running. If there is no network it shows the network dialog
 * and returns; otherwise it shows the address and starts LocateRefreshThread.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.eldebex.imfanliao.util.NetworkUtil;

/**
 * 实现实位回调监听
 */
public class AroundLocationListener implements BDLocationListener {
	final AroundActivity activity;

	public AroundLocationListener(AroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		SharedPreferences sp = activity.getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("latitude", activity.latitude + "");
		editor.putString("longitude", activity.longitude + "");
		editor.commit();
		activity.locationClient.stop();
		if (!NetworkUtil.isNetworkConnected(activity.activity)) {
			NetworkUtil.showNetworkDialog(activity.activity, activity);
			return;
		}
		activity.locationText.setText("当前位置:" + location.getAddrStr());
		new LocateRefreshThread(this).start();
	}
}
