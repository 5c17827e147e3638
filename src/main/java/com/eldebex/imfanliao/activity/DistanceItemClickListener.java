package com.eldebex.imfanliao.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a distance choice. Stores the radius, restores district filters from the restButton tag
 * and re-derives price and sort from their labels. Then reloads page 1.
 */
final class DistanceItemClickListener implements
		AdapterView.OnItemClickListener {

	final AroundResActivity activity;
	
	DistanceItemClickListener(final AroundResActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		if (activity.popupWindow != null) {
			activity.distanceButton.setText(activity.popupItems[position]);
			activity.popupWindow.dismiss();
			//after choosing the distance, we should show the loading dialog
			activity.loadingDialog.show();
			
			String priceFilterText = activity.priceButton.getText().toString();
			String sortFilterText = activity.sortButton.getText().toString();
			// sortFilter carries the radius in metres as a string; for example, position 2 gives
			// "1000". Position 0 sends no limit. An index beyond 4 leaves the value unchanged.
			switch(position){
			//全部距离
			case 0:
				activity.sortFilter="";
				break;
			//500m以内
			case 1:
				activity.sortFilter="500";
				break;
			//1km以内
			case 2:
				activity.sortFilter="1000";
				break;
			//2km以内
			case 3:
				activity.sortFilter="2000";
				break;
			case 4:
				activity.sortFilter="5000";
				break;
			}
			
			// Same tag contract as the price listener: 0 means all districts, 1 a district, 2 a
			// sub-district.
			int district_flag=(Integer) activity.restButton.getTag();
			Log.v("districtflag", ""+district_flag);
			switch (district_flag) {
			case 0:
				//全部商圈
				activity.restFilter="";
				activity.distanceFilter = "";
				break;
			case 1:
				//指定商圈
				activity.restFilter=activity.restButton.getText().toString();
				activity.distanceFilter = "";
				break;
			case 2:
				//指定子商圈
				activity.restFilter=activity.priceFilter;
				activity.distanceFilter = activity.restButton.getText().toString();
				break;
			}
			
		// price filter
		if(priceFilterText.equals("全部价位")){
			activity.typeFilter = "";
			activity.keyword = "";
		}else if(priceFilterText.equals("30元以下")){
			activity.typeFilter = "0";
			activity.keyword = "30";
		}else if(priceFilterText.equals("30到50")){
			activity.typeFilter = "30";
			activity.keyword = "50";
		}else if(priceFilterText.equals("50到100")){
			activity.typeFilter = "50";
			activity.keyword = "100";
		}else{
			activity.typeFilter = "100";
			activity.keyword = "";
		}
		
		// Unmatched sort labels fall back to distance with "true", the same as 默认排序.
		if(sortFilterText.equals("默认排序")){
			activity.areaFilter = "distance";
			activity.extraFilter = "true";
		}else{
			if(sortFilterText.equals("价格最低")){
				activity.areaFilter = "avg_price";
				activity.extraFilter = "true";
			}else if(sortFilterText.equals("价格最高")){
				activity.areaFilter = "avg_price";
				activity.extraFilter = "false";
			}else if(sortFilterText.equals("折扣最多")){
				activity.areaFilter = "discount";
				activity.extraFilter = "false";
			}else if(sortFilterText.equals("评价最高")){
				activity.areaFilter = "score";
				activity.extraFilter = "false";
			}else{
				activity.areaFilter = "distance";
				activity.extraFilter = "true";
			}
		}
		
		}						
		new DistanceLoadThread(this).start();
	}
}
