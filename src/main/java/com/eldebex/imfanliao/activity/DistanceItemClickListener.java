/*
 * Handles a tap in the distance popup. It shows the chosen label on distanceButton and maps the
 * row position to a radius. It then rebuilds the district, price and sort filters from the other
 * buttons' labels and restButton's tag before starting DistanceLoadThread. Only distance is taken
 * from the position, so the rows must keep the order 0 to 4 of popupItems.
 */
package com.eldebex.imfanliao.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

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
			
			// The labels are read now and mapped below. For example, the price text "30到50" gives
			// a minimum of "30" and a maximum of "50".
			String priceFilterText = activity.priceButton.getText().toString();
			String sortFilterText = activity.sortButton.getText().toString();
			// distanceFilter carries the radius in metres as a string; for example, position 2 gives
			// "1000". Position 0 sends no limit. An index beyond 4 leaves the value unchanged.
			switch(position){
			//全部距离
			case 0:
				activity.distanceFilter="";
				break;
			//500m以内
			case 1:
				activity.distanceFilter="500";
				break;
			//1km以内
			case 2:
				activity.distanceFilter="1000";
				break;
			//2km以内
			case 3:
				activity.distanceFilter="2000";
				break;
			case 4:
				activity.distanceFilter="5000";
				break;
			}
			
			// The tag decides the area scope, as in the other filter listeners. It must be an
			// Integer, and a value outside 0 to 2 keeps the old area filters.
			int district_flag=(Integer) activity.restButton.getTag();
			Log.v("districtflag", ""+district_flag);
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
			
		// price filter
		if(priceFilterText.equals("全部价位")){
			activity.minPriceFilter = "";
			activity.maxPriceFilter = "";
		}else if(priceFilterText.equals("30元以下")){
			activity.minPriceFilter = "0";
			activity.maxPriceFilter = "30";
		}else if(priceFilterText.equals("30到50")){
			activity.minPriceFilter = "30";
			activity.maxPriceFilter = "50";
		}else if(priceFilterText.equals("50到100")){
			activity.minPriceFilter = "50";
			activity.maxPriceFilter = "100";
		}else{
			// Any label other than the four above, such as the top price row, lands here: a
			// minimum of 100 and no maximum.
			activity.minPriceFilter = "100";
			activity.maxPriceFilter = "";
		}
		
		// Any sort label not listed, like 离我最近, falls through to distance ascending, the same as
		// 默认排序.
		if(sortFilterText.equals("默认排序")){
			activity.orderBy = "distance";
			activity.ascending = "true";
		}else{
			if(sortFilterText.equals("价格最低")){
				activity.orderBy = "avg_price";
				activity.ascending = "true";
			}else if(sortFilterText.equals("价格最高")){
				activity.orderBy = "avg_price";
				activity.ascending = "false";
			}else if(sortFilterText.equals("折扣最多")){
				activity.orderBy = "discount";
				activity.ascending = "false";
			}else if(sortFilterText.equals("评价最高")){
				activity.orderBy = "score";
				activity.ascending = "false";
			}else{
				activity.orderBy = "distance";
				activity.ascending = "true";
			}
		}
		
		}						
		// The thread is started even when popupWindow was null, and in that case every filter
		// keeps its last value.
		new DistanceLoadThread(this).start();
	}
}
