/*
 * Sets the eater-list sort order to this button's type, reloads the list through the activity's
 * static instance, and closes the popup.
 */
package com.eldebex.popup;

import android.view.View;

import com.eldebex.imfanliao.EatListActivity;

/**
 * 吃货榜排序的几个按钮的点击监听器
 * 
 */
final class EatClickListener implements View.OnClickListener {
	
	final EatPopup eatPopup;
	private String type;

	public EatClickListener(EatPopup eatPopup, String type) {

		this.eatPopup = eatPopup;
		this.type = type;
	}

	@Override
	public void onClick(View v) {

		// The order is set before loadEaters so that the reload uses it.
		EatListActivity.rankOrder = type;
		EatListActivity.instance.loadEaters();
		eatPopup.dismiss();

	}

}
