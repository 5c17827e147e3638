/*
 * Starts a keyword search from the search button. It resets the list and page, then shows a toast
 * if the keyword is empty, or runs KeywordSearchThread with the typed text otherwise.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.bean.Record;

import java.util.ArrayList;

final class SearchClickListener2 implements View.OnClickListener {
	final ShareSearchActivity activity;
	
	SearchClickListener2(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {	
		// The text is read once on the UI thread, so the background search uses the text as it was
		// at the moment of the click.
		final String keywords = activity.resNameEdit.getText().toString();
		
		activity.restaurants = new ArrayList<Record>();	
		
		activity.page = 1;
		if(keywords.equals("")) {
			Toast toast = Toast.makeText(activity, "请输入餐馆名称", Toast.LENGTH_LONG);
			toast.show();
		} else {
			KeywordSearchThread keywordSearchThread = new KeywordSearchThread(this, keywords);
			keywordSearchThread.start();
		}
	}
}
