package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a sort choice. Sets the sort field and direction, restores district filters from the tag
 * and re-derives price and distance from their labels. Then reloads page 1.
 */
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
			
			String priceFilterText = activity.priceButton.getText().toString();
			String distanceFilterText = activity.distanceButton.getText().toString();
				// areaFilter names the sort field, and extraFilter is "true" or "false" as a
				// string. Positions 0 and 5 both give distance with "true".
				switch (position) {				
				case 0:
					//默认排序
					activity.areaFilter = "distance";
					activity.extraFilter = "true";
					break;
				case 1:
					//价格最低
					activity.areaFilter = "avg_price";
					activity.extraFilter = "true";
					break;
				case 2:
					//价格最高
					activity.areaFilter = "avg_price";
					activity.extraFilter = "false";
					break;
				case 3:
					//折扣最多
					activity.areaFilter = "discount";
					activity.extraFilter = "false";
					break;
				case 4:
					//评价最高
					activity.areaFilter = "score";
					activity.extraFilter = "false";
					break;
				case 5:
					activity.areaFilter = "distance";
					activity.extraFilter = "true";
					break;
				}
							
			// Tag 0, 1 or 2 as set by the district listeners. A null tag fails on unboxing.
			int district_flag=(Integer) activity.restButton.getTag();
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
			
			// distance filter
			if(distanceFilterText.equals("全部距离")){
				activity.sortFilter = "";
			}else if(distanceFilterText.equals("500m以内")){
				activity.sortFilter = "500";
			}else if(distanceFilterText.equals("1km以内")){
				activity.sortFilter = "1000";
			}else if(distanceFilterText.equals("2km以内")){
				activity.sortFilter = "2000";
			}else{
				activity.sortFilter = "5000";
			}
		}					
		new SortLoadThread(this).start();
	}
}
