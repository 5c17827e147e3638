package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PhoneLayoutClickListener implements View.OnClickListener {

	final RestInfo owner;

	PhoneLayoutClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	/**
	 * Opens the dialer with the number shown in the phone row, e.g. "tel:010-12345678".
	 */
	public final void onClick(View v) {
		// 拨打餐厅电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ owner.phoneText.getText()));
		owner.startActivity(intent);
	}
}
