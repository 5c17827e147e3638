/*
 * Receives Baidu location fixes for EatListActivity; on a usable fix it saves the coordinates,
 * stops updates and starts the list load and a location upload.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class EatListLocationListener implements BDLocationListener {
	double latitude, longitude;
	final EatListActivity activity;
	
	public EatListLocationListener(EatListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location != null) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// String.valueOf uses scientific notation below 0.001, so an "E" or a zero coordinate
		// marks an unusable fix and another is requested.
		if (String.valueOf(latitude).contains("E") || latitude==0.0|| longitude ==0) {
			activity.locationClient.start();
			activity.locationClient.requestLocation();
		}else {
			// Saved under the keys DinnerPartyActivity reads for its position.
			SharedPreferences.Editor editor = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			editor.putString("latitude", latitude+"");  
			editor.putString("longitude",longitude+""); 
			editor.commit();
			activity.locationClient.stop();
			activity.longitude = String.valueOf(location.getLongitude());
			activity.latitude = String.valueOf(location.getLatitude());
			activity.loadEaters();
		LocationUpdateThread thread = new LocationUpdateThread(this);
		thread.start();
		}
		}
	}
	
	
	
}
