/*
 * Starts the add-trends screen with this button's type string as the "type" extra, then closes the
 * owning popup. One instance is bound to each button of that popup.
 */
package com.eldebex.popup;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.AddTrendsActivity;

/**
 * 添加动态的几个按钮的点击监听器
 * 
 */
final class AddTrendsClickListener implements View.OnClickListener {

	final AddTrendsPopup addTrendsPopup;
	private String type;

	/**     
	 *       
	 * @param type 动态类型
	 */
	public AddTrendsClickListener(AddTrendsPopup addTrendsPopup, String type) {

		this.addTrendsPopup = addTrendsPopup;
		this.type = type;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(addTrendsPopup.context, AddTrendsActivity.class);
		intent.putExtra("type", type);
		addTrendsPopup.context.startActivity(intent);
		
		// Dismissing after startActivity closes the popup as the new screen opens, so it is not
		// left showing when the user returns.
		addTrendsPopup.dismiss();

	}

}
