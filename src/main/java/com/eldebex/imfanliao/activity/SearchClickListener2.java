package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler on OtherRest that opens SearchActivity with an explicit intent. OtherRest stays
 * open beneath it.
 */
final class SearchClickListener2 implements View.OnClickListener {

	final OtherRest activity;

	SearchClickListener2(OtherRest otherRest) {
		activity = otherRest;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
	}

}
