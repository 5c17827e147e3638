/*
 * Handles a tap in the city popup. It shows the chosen city, sets city and province, and reloads
 * areaItems from the beijing or chifeng district data. It then rebuilds the sort and district
 * filters from the buttons and starts CityLoadThread for page one. The listener and the thread
 * share state only through AroundResActivity fields, so every filter must be written before
 * start(). The price and distance fields are sent as they already stand.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Memo;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

	final AroundResActivity activity;

	CityItemClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		if (activity.popupWindow != null) {
			activity.cityButton.setText(activity.popupItems[position]);
			activity.city = activity.popupItems[position].toString();
			activity.areaItems = new ArrayList<Memo>();
			if("北京".equals(activity.popupItems[position].toString())){
			activity.province="北京";
			try{
				// Parse failures are only printed; areaItems was emptied above, so none of the
				// previous city's districts remain.
				activity.areaItems = activity.xmlHelper
						.loadCities("beijing");							
			}catch(XmlPullParserException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}	}
			else{
				// Every city other than 北京 takes this branch and the chifeng data. loadDistricts()
				// runs first, and then areaItems is replaced by the parsed list.
				activity.province="内蒙古";
				try{
					activity.loadDistricts();
					activity.areaItems = activity.xmlHelper.loadCities("chifeng");
				}catch(XmlPullParserException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			activity.popupWindow.dismiss();
			//after choosing the city, we should show the loading dialog
			activity.loadingDialog.show();
			
			String priceFilterText = activity.priceButton.getText().toString();
			String distanceFilterText = activity.distanceButton.getText().toString();
				// The sort follows the sort button's label, as in the price and distance listeners.
				switch (java.util.Arrays.asList("默认排序", "价格最低", "价格最高", "折扣最多", "评价最高", "离我最近").indexOf(activity.sortButton.getText().toString())) {				
				case 0:
					activity.orderBy = "distance";
					activity.ascending = "true";
					break;
				case 1:
					activity.orderBy = "avg_price";
					activity.ascending = "true";
					break;
				case 2:
					activity.orderBy = "avg_price";
					activity.ascending = "false";
					break;
				case 3:
					activity.orderBy = "discount";
					activity.ascending = "false";
					break;
				case 4:
					activity.orderBy = "score";
					activity.ascending = "false";
					break;
				case 5:
					activity.orderBy = "distance";
					activity.ascending = "true";
					break;
				}								
			
			
			// Tag 0 means all districts and tag 1 one district named on the button. Tag 2 means a
			// sub-district named on the button, with its district held in selectedArea. The tag
			// must already be an Integer, because unboxing null throws.
			int district_flag=(Integer) activity.restButton.getTag();
			switch (district_flag) {
			case 0:
				//全部商圈
				activity.areaFilter="";
				activity.subAreaFilter = "";
				break;
			case 1:
				//指定商圈
				activity.areaFilter=activity.restButton.getText().toString();
				activity.subAreaFilter = "";
				break;
			case 2:
				//指定子商圈
				activity.areaFilter=activity.selectedArea;
				activity.subAreaFilter = activity.restButton.getText().toString();
				break;
			}
			
		}				
		// This runs even when no popup is showing, and the thread then sends the fields as they
		// already were.
		new CityLoadThread(this).start();
	}
}
