package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PhoneTextClickListener implements View.OnClickListener {

	final RestInfo owner;

	PhoneTextClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	/**
	 * Opens the dialer with the restaurant's telephone, which loadRestInfo keeps in imageUrl.
	 */
	public final void onClick(View v) {
		// 拨打餐厅电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ owner.restBean.getImageUrl()));
		owner.startActivity(intent);
	}
}
