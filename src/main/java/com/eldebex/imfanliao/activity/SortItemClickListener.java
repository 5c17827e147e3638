/*
 * Handles a tap in the sort popup. It shows the label on sortButton and sets orderBy and ascending
 * from the row position. It then rebuilds the area filters from restButton's tag and the price and
 * distance filters from the other buttons' labels before starting SortLoadThread. Sort rows 0 to 5
 * must keep the order of popupItems, because the switch reads only the position.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {

	final AroundResActivity activity;
	
	SortItemClickListener(final AroundResActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		if (activity.popupWindow != null) {
			activity.sortButton.setText(activity.popupItems[position]);
			activity.popupWindow.dismiss();
			//after choosing the sorttype, we should show the loading dialog
			activity.loadingDialog.show();
			
			// Both labels are read now and turned into filter values after the area step below.
			String priceFilterText = activity.priceButton.getText().toString();
			String distanceFilterText = activity.distanceButton.getText().toString();
				// orderBy names the sort field, and ascending is "true" or "false" as a
				// string. Positions 0 and 5 both give distance with "true".
				switch (position) {				
				case 0:
					//默认排序
					activity.orderBy = "distance";
					activity.ascending = "true";
					break;
				case 1:
					//价格最低
					activity.orderBy = "avg_price";
					activity.ascending = "true";
					break;
				case 2:
					//价格最高
					activity.orderBy = "avg_price";
					activity.ascending = "false";
					break;
				case 3:
					//折扣最多
					activity.orderBy = "discount";
					activity.ascending = "false";
					break;
				case 4:
					//评价最高
					activity.orderBy = "score";
					activity.ascending = "false";
					break;
				case 5:
					activity.orderBy = "distance";
					activity.ascending = "true";
					break;
				}
							
			// Unboxing needs an Integer tag, and values outside 0 to 2 leave areaFilter and
			// subAreaFilter as they were.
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
				// Any label not matched above, including the top price row, means at least 100
				// with no upper bound. By contrast, "50到100" gives 50 and 100.
				activity.minPriceFilter = "100";
				activity.maxPriceFilter = "";
			}
			
			// distance filter
			if(distanceFilterText.equals("全部距离")){
				activity.distanceFilter = "";
			}else if(distanceFilterText.equals("500m以内")){
				activity.distanceFilter = "500";
			}else if(distanceFilterText.equals("1km以内")){
				activity.distanceFilter = "1000";
			}else if(distanceFilterText.equals("2km以内")){
				activity.distanceFilter = "2000";
			}else{
				// Unmatched distance labels give 5000, while, for example, "2km以内" gives 2000.
				activity.distanceFilter = "5000";
			}
		}					
		// This runs even without a popup, and the thread then reuses every filter field unchanged.
		new SortLoadThread(this).start();
	}
}
