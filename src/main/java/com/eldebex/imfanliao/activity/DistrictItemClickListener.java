/*
 * Handles a tap in the district list. Every tap highlights the row, finds the sub-district list in
 * popupView, starts SubDistrictLoadThread for that row and binds a SubDistrictItemClickListener to
 * the same row. Row 0 also clears the area filters and gives restButton tag 0 and the
 * all-districts label. For that row it rebuilds price, distance and sort from the button labels
 * and starts DistrictLoadThread for page one.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldebex.imfanliao.R;

final class DistrictItemClickListener implements
		AdapterView.OnItemClickListener {
	final AroundResActivity activity;

	DistrictItemClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		activity.popupAdapter.setSelected(position);
		// Invalidating the data set makes the list rebind every row, so the adapter's new
		// selection is drawn.
		activity.popupAdapter.notifyDataSetInvalidated();

			if (position == 0) {
				activity.areaFilter = "";
				activity.subAreaFilter = "";
				// Tag 0 tells the other filter listeners to send no area or sub-area filter.
				activity.restButton.setTag(0);
				activity.restButton.setText("全部商圈");
				activity.popupWindow.dismiss();
				// check the filters for price, distance and sort;
				String priceFilterText = activity.priceButton.getText().toString();
				String distanceFilterText = activity.distanceButton.getText().toString();
				String sortFilterText = activity.sortButton.getText().toString();
				// price filter
				if (priceFilterText.equals("全部价位")) {
					activity.minPriceFilter = "";
					activity.maxPriceFilter = "";
				} else if (priceFilterText.equals("30元以下")) {
					activity.minPriceFilter = "0";
					activity.maxPriceFilter = "30";
				} else if (priceFilterText.equals("30到50")) {
					activity.minPriceFilter = "30";
					activity.maxPriceFilter = "50";
				} else if (priceFilterText.equals("50到100")) {
					activity.minPriceFilter = "50";
					activity.maxPriceFilter = "100";
				} else {
					activity.minPriceFilter = "100";
					activity.maxPriceFilter = "";
				}
				// distance filter
				if (distanceFilterText.equals("全部距离")) {
					activity.distanceFilter = "";
				} else if (distanceFilterText.equals("500m以内")) {
					activity.distanceFilter = "500";
				} else if (distanceFilterText.equals("1km以内")) {
					activity.distanceFilter = "1000";
				} else if (distanceFilterText.equals("2km以内")) {
					activity.distanceFilter = "2000";
				} else {
					// Labels outside the four listed, including the 5 km row, give 5000.
					activity.distanceFilter = "5000";
				}

				if (sortFilterText.equals("默认排序")) {
					activity.orderBy = "distance";
					activity.ascending = "true";
				} else {
					if (sortFilterText.equals("价格最低")) {
						activity.orderBy = "avg_price";
						activity.ascending = "true";
					} else if (sortFilterText.equals("价格最高")) {
						activity.orderBy = "avg_price";
						activity.ascending = "false";
					} else if (sortFilterText.equals("折扣最多")) {
						activity.orderBy = "discount";
						activity.ascending = "false";
					} else if (sortFilterText.equals("评价最高")) {
						activity.orderBy = "score";
						activity.ascending = "false";
					} else {
						activity.orderBy = "distance";
						activity.ascending = "true";
					}
				}
				
				activity.loadingDialog.show();
				
				// DistrictLoadThread reads the fields set above, so they must all be written
				// before this start().
				new DistrictLoadThread(this).start();
			}
			
			// The sub-district list comes from popupView, the same popup that holds the district
			// list.
			activity.subAreaListView = (ListView) activity.popupView.findViewById(R.id.list1);
			activity.subAreaListView.setDivider(null);

			// Runs for row 0 as well. The sub-district click listener is bound to this row's
			// position, and it later indexes areaItems with it.
			new SubDistrictLoadThread(this,position).start();			
			// touch the listview and close the distract
			activity.subAreaListView
					.setOnItemClickListener(new SubDistrictItemClickListener(this,position));
		}
}
