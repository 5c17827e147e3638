/*
 * Receives Baidu location results for CityListActivity. On a non-null fix it shows the city name
 * in gpsNameText and stops the client, so updates end after one result.
 */
package com.eldebex.imfanliao;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class CityListLocationListener implements BDLocationListener {
	final CityListActivity activity;
	
	public CityListLocationListener(CityListActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location){
		if (location != null) {
			this.activity.gpsNameText.setText(location.getCity());// 显示的是城市名字（不含省份）
			this.activity.locationClient.stop();
		}
	}
}
