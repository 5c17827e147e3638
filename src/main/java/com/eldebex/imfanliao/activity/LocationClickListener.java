/*
 * Click handler for the locate control. With no network connection it shows NetworkUtil's network
 * dialog; otherwise it calls ReLocate with the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.util.NetworkUtil;

final class LocationClickListener implements View.OnClickListener{
	final AroundResActivity activity;

	LocationClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(!NetworkUtil.isNetworkConnected(activity.self)){
			NetworkUtil.showNetworkDialog(activity.self, activity);
		}else{
			activity.ReLocate(v);
		}		
	}
}
