/*
 * On each non-null fix, keeps the coordinates in its fields and saves them as strings in the
 * "user" preferences. It then stops the activity's LocationClient and starts a
 * LocationSearchThread with this listener.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位SDK监听函数
 */
public class StartLocationListener implements BDLocationListener {
	double latitude;
	double longitude;
	final StartActivity activity;

	public StartLocationListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location is ignored and leaves the client running.
		if (location == null) {
			return;
		}
		latitude = location.getLatitude();
		longitude = location.getLongitude();

		SharedPreferences.Editor editor = activity.getSharedPreferences("user",
				Context.MODE_PRIVATE).edit();
		editor.putString("latitude", new StringBuilder(String.valueOf(latitude))
				.toString());
		editor.putString("longitude",
				new StringBuilder(String.valueOf(longitude)).toString());
		editor.commit();

		// After this stop, later positions arrive only if the client is started again.
		activity.locationClient.stop();

		new LocationSearchThread(this).start();
	}
}
