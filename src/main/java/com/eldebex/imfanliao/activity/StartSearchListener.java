/*
 * Opens the search screen and passes the start screen's current search text as the "searchString"
 * extra.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class StartSearchListener implements View.OnClickListener {
	final StartActivity startActivity;

	StartSearchListener(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		// The text is passed exactly as typed, with no trimming and no empty check.
		intent.putExtra("searchString", startActivity.searchEdit.getText()
				.toString());
		intent.setClass(startActivity, SearchActivity.class);
		startActivity.startActivity(intent);
	}
}
