/*
 * Opens a map app at restBean's tag and note coordinates with the address text as the search
 * query, and falls back to a web geocoder page for that address when no app can handle the geo
 * URI.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MapNavigationClickListener implements View.OnClickListener {

	final RestInfo owner;

	MapNavigationClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		// 当地图应用不可用时，使用浏览器打开百度地图
		Uri uri = Uri.parse("geo:" + owner.restBean.getTag() + ","
				+ owner.restBean.getNote() + "?q="
				+ owner.addressText.getText());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		if (RestInfo.canResolveIntent(owner, intent)) {
			owner.startActivity(intent);
		} else {
			Uri geourl = Uri
					.parse("http://api.map.baidu.com/geocoder?address="
							+ owner.addressText.getText() + "&output=html");
			intent = new Intent(Intent.ACTION_VIEW, geourl);
			intent.setData(geourl);
			owner.startActivity(intent);
		}
	}
}
