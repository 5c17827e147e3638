package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class BookingClickListener implements View.OnClickListener {

	final RestInfo owner;

	BookingClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	/**
	 * Checks run in order: login, then loaded details, then booking state. BookDetail opens only
	 * when restBean exists and its corporate_type (kept in width) is non-zero.
	 */
	public final void onClick(View v) {
		if (owner.username == null || owner.userId == null) {
			Toast.makeText(owner, "请先登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(owner, LoginActivity.class);
			owner.startActivity(intent);
		} else {
			if (owner.restBean == null) {
				Toast.makeText(owner, "请重新进入页面刷新数据", Toast.LENGTH_LONG)
						.show();
			} else if (owner.restBean.getWidth() == 0) {
				Toast.makeText(owner, "本餐厅预订未开放。请稍候。", Toast.LENGTH_LONG)
						.show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("rest_id", owner.restId);
				intent.putExtra("restname", owner.resNameText.getText()
						.toString());
				intent.setClass(owner, BookDetail.class);
				owner.startActivity(intent);
			}
		}
	}
}
