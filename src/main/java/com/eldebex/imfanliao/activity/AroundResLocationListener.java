/*
 * Handles Baidu location fixes for AroundResActivity. Each fix writes the coordinates into the
 * activity and, as strings, into the private "user" preferences, then stops the location client.
 * If the network is connected, it shows the address and starts AroundResLocationThread; otherwise
 * it shows a toast.
 */
package com.eldebex.imfanliao.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.eldebex.imfanliao.util.NetworkUtil;

/**
 * 定位SDK监听函数
 */

public class AroundResLocationListener implements BDLocationListener {
	final AroundResActivity	activity;
	
	public AroundResLocationListener(AroundResActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location is ignored and the client is left running.
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			SharedPreferences sp = activity.getSharedPreferences("user", android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("latitude", activity.latitude + "");
			editor.putString("longitude", activity.longitude + "");
			editor.commit();
			// Stopping here means each start() yields one handled fix; ReLocate starts the client
			// again.
			activity.locationClient.stop();
			if (NetworkUtil.isNetworkConnected(activity.self)) {
				activity.locationText.setText("当前位置:" + location.getAddrStr());
				new AroundResLocationThread(this).start();
			} else {
				Toast t = Toast.makeText(activity, "请检查并连接网络!", Toast.LENGTH_LONG);
				t.show();
			}
		}
	}
}
