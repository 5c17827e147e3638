/*
 * Handles a tap in the sub-district list for the district row it was built with. A 全部 row widens
 * the scope: to all districts (tag 0) when that district's memo is 全部商圈, and otherwise to the
 * whole district (tag 1). Any other row narrows the scope to that sub-district (tag 2). It then
 * dismisses the popup, rebuilds price, distance and sort from the button labels and starts
 * SubDistrictResultLoadThread, which reads the fields written here.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubDistrictItemClickListener implements
		AdapterView.OnItemClickListener {
	/**
	 * This is the district listener that built this one, and all activity state is reached through
	 * it.
	 */
	final DistrictItemClickListener listener;
	/**
	 * Row in the parent district list; subPosition is the row in the sub-district list.
	 */
	private final int position;

	SubDistrictItemClickListener(final DistrictItemClickListener listener,
			final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView view, View arg1, int subPosition,
			long arg3) {
			// subPosition indexes subAreaItems, which SubDistrictLoadThread filled for this row,
			// and position indexes areaItems. Each must be within the range of its list.
			if (listener.activity.subAreaItems.get(subPosition).getLabel().equals("全部")) {
				if (listener.activity.areaItems.get(position).getMemo()
						.equals("全部商圈")) {
					listener.activity.areaFilter = "";
					listener.activity.subAreaFilter = "";
					// The button text is left as it is here, because with tag 0 no listener reads
					// it.
					listener.activity.restButton.setTag(0);
				} else {
					listener.activity.areaFilter = listener.activity.areaItems
							.get(position).getMemo();
					listener.activity.subAreaFilter = "";
					listener.activity.restButton.setTag(1);
					// With tag 1, the other listeners read the button text back as areaFilter, so
					// it must hold the district memo.
					listener.activity.restButton.setText(listener.activity.areaItems
							.get(position).getMemo());
				}
			} else {
				// For example, tapping a sub-district labelled X under district memo Y gives
				// areaFilter Y, subAreaFilter X, button text X and tag 2.
				listener.activity.areaFilter = listener.activity.areaItems.get(position).getMemo();
				// With tag 2, the button shows only the sub-district label. selectedArea keeps the
				// parent district so tag 2 can restore areaFilter later.
				listener.activity.selectedArea = listener.activity.areaFilter;
				listener.activity.subAreaFilter = listener.activity.subAreaItems
						.get(subPosition).getLabel();
				listener.activity.restButton.setText(listener.activity.subAreaItems.get(
						subPosition).getLabel());
				listener.activity.restButton.setTag(2);
			}
			listener.activity.popupWindow.dismiss();
			listener.activity.loadingDialog.show();
			
		// check the filter for price, distance and sort;
		String priceFilterText = listener.activity.priceButton.getText().toString();
		String distanceFilterText = listener.activity.distanceButton.getText().toString();
		String sortFilterText = listener.activity.sortButton.getText().toString();
		// price filter
		if(priceFilterText.equals("全部价位")){
			listener.activity.minPriceFilter = "";
			listener.activity.maxPriceFilter = "";
		}else if(priceFilterText.equals("30元以下")){
			listener.activity.minPriceFilter = "0";
			listener.activity.maxPriceFilter = "30";
		}else if(priceFilterText.equals("30到50")){
			listener.activity.minPriceFilter = "30";
			listener.activity.maxPriceFilter = "50";
		}else if(priceFilterText.equals("50到100")){
			listener.activity.minPriceFilter = "50";
			listener.activity.maxPriceFilter = "100";
		}else{
			// Labels outside the first four fall here, giving a minimum of 100 and no maximum.
			listener.activity.minPriceFilter = "100";
			listener.activity.maxPriceFilter = "";
		}
		// distance filter
		if(distanceFilterText.equals("全部距离")){
			listener.activity.distanceFilter = "";
		}else if(distanceFilterText.equals("500m以内")){
			listener.activity.distanceFilter = "500";
		}else if(distanceFilterText.equals("1km以内")){
			listener.activity.distanceFilter = "1000";
		}else if(distanceFilterText.equals("2km以内")){
			listener.activity.distanceFilter = "2000";
		}else{
			// Any distance label outside the listed four gives 5000.
			listener.activity.distanceFilter = "5000";
		}
		
		if(sortFilterText.equals("默认排序")){
			listener.activity.orderBy = "distance";
			listener.activity.ascending = "true";
		}else{
			if(sortFilterText.equals("价格最低")){
				listener.activity.orderBy = "avg_price";
				listener.activity.ascending = "true";
			}else if(sortFilterText.equals("价格最高")){
				listener.activity.orderBy = "avg_price";
				listener.activity.ascending = "false";
			}else if(sortFilterText.equals("折扣最多")){
				listener.activity.orderBy = "discount";
				listener.activity.ascending = "false";
			}else if(sortFilterText.equals("评价最高")){
				listener.activity.orderBy = "score";
				listener.activity.ascending = "false";
			}else{
				// Unlisted sort labels fall back to distance ascending.
				listener.activity.orderBy = "distance";
				listener.activity.ascending = "true";
			}
		}
		// The thread starts only after every field above is written, because it reads them
		// directly.
		new SubDistrictResultLoadThread(this).start();
	}
}
