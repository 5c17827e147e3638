/*
 * Shows the restaurant on a map: builds a geo URI with restBean's tag and note as the coordinate
 * pair and the name and address as the marker label, and opens it in a map app.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MapLabelClickListener implements View.OnClickListener {

	final RestInfo owner;

	MapLabelClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		// 当地图应用不可用时，使用浏览器打开百度地图
		Uri uri = Uri.parse("geo:" + owner.restBean.getTag() + ","
				+ owner.restBean.getNote() + "?q="
				+ owner.restBean.getTag() + ","
				+ owner.restBean.getNote() + "("
				+ owner.resNameText.getText() + ","
				+ owner.addressText.getText() + ")");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		if (RestInfo.canResolveIntent(owner, intent)) {
			owner.startActivity(intent);
		} else {
			// The fallback query uses only the address text, not the coordinates.
			Uri geourl = Uri
					.parse("http://api.map.baidu.com/geocoder?address="
							+ owner.addressText.getText() + "&output=html");
			intent = new Intent(Intent.ACTION_VIEW, geourl);
			intent.setData(geourl);
			owner.startActivity(intent);
		}
	}
}
