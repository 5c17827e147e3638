/*
 * Handles location fixes for SearchActivity. On a non-null fix it stores latitude and longitude,
 * stops the client so later fixes are not received, and marks the activity located. When the
 * intent's search string is non-blank, it puts that string in the search box and starts
 * SearchLocationThread.
 */
package com.eldebex.imfanliao.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/***********下面为百度定位相关方法*****************/
public class SearchLocationListener implements
BDLocationListener
{
	final SearchActivity activity;
	
	public SearchLocationListener(SearchActivity activity)
	{
		this.activity = activity;
	}
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if (location == null)
            return ;
        else
        	
        {
        	activity.latitude = location.getLatitude();
        	activity.longitude = location.getLongitude();
        	activity.locationClient.stop();  //stop 服务
        	activity.hasLocated = true;
        	if (activity.searchString != null && !"".equals(activity.searchString.trim())) {  //已在定位服务
        		activity.searchEdit.setText(activity.searchString);
        	
        	new SearchLocationThread(this).start();
        	
        	}
        }
      
    }

}
