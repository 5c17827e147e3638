package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Memo;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/*
 * 切换城市按钮点击事件监听
 */

final class CityItemClickListener2 implements AdapterView.OnItemClickListener {
	final AroundActivity activity;

	CityItemClickListener2(AroundActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Handles a pick in the city popup. It stores the city, reloads the city item list, and then
	 * starts a fresh restaurant load.
	 */
	@Override
	public final void onItemClick(AdapterView paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		if (this.activity.popupWindow != null) {
			this.activity.cityButton.setText(this.activity.popupItems[paramAnonymousInt]);
			// province keeps the picked label exactly as shown in the popup.
			this.activity.province = this.activity.popupItems[paramAnonymousInt].toString();
			// Only "北京" loads the beijing items. Every other label reloads the districts and loads
			// the chifeng items. A parse failure is only printed, and areaItems stays empty.
			this.activity.areaItems = new ArrayList<Memo>();
			if (this.activity.popupItems[paramAnonymousInt].toString().equals("北京")) {
				this.activity.city = "北京";
				try {
					this.activity.areaItems = this.activity.dataHelper.loadCities("beijing");

				} catch (XmlPullParserException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else {
				this.activity.city = "内蒙古";
				try {
					this.activity.loadDistricts();
					this.activity.areaItems = this.activity.dataHelper.loadCities("chifeng");
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// The popup is dismissed only after parsing, so it stays on screen while the items are
			// read.
			this.activity.popupWindow.dismiss();
			this.activity.loadingDialog.show();

			this.activity.priceButton.getText().toString();
			this.activity.distanceButton.getText().toString();

			// The sort follows the sort button's label, as in the price and distance listeners.
			switch (java.util.Arrays.asList("默认排序", "价格最低", "价格最高", "折扣最多", "评价最高", "离我最近").indexOf(this.activity.sortButton.getText().toString())) {
			case 0:
				// 默认排序
				this.activity.orderBy = "distance";
				this.activity.ascending = "true";
				break;
			case 1:
				// 价格最低
				this.activity.orderBy = "avg_price";
				this.activity.ascending = "true";
				break;
			case 2:
				// 价格最高
				this.activity.orderBy = "avg_price";
				this.activity.ascending = "false";
				break;
			case 3:
				// 折扣最多
				this.activity.orderBy = "discount";
				this.activity.ascending = "false";
				break;
			case 4:
				// 评价最高
				this.activity.orderBy = "score";
				this.activity.ascending = "false";
				break;
			case 5:
				// 距离最近
				this.activity.orderBy = "distance";
				this.activity.ascending = "true";
				break;

			default:
				break;
			}

			// The tag must hold an Integer or the unboxing cast throws. Tags other than 0 to 2
			// keep the previous areaFilter and subAreaFilter.
			int districtFlag = (Integer) this.activity.restButton.getTag();
			switch (districtFlag) {
			case 0:
				// 默认主题
				this.activity.areaFilter = "";
				this.activity.subAreaFilter = "";
				break;
			case 1:
				// 菜系
				this.activity.areaFilter = this.activity.restButton
						.getText().toString();
				this.activity.subAreaFilter = "";
				break;
			case 2:
				// 搜索
				this.activity.areaFilter = this.activity.selectedArea;
				this.activity.subAreaFilter = this.activity.restButton.getText()
						.toString();
				break;
			default:
				break;
			}
		}
		// LoadRestThread also starts when popupWindow is null.
		new LoadRestThread(this).start();
	}

}
