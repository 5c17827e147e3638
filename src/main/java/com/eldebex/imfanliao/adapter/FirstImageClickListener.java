/*
 * Opens BigPicActivity for a comment's first image. It passes the download URL of
 * imageNameArray[0] in the "back" extra, and this array is shared with the listeners for the row's
 * other three slots.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.BigPicActivity;

final class FirstImageClickListener implements View.OnClickListener {
	final RestCommentAdapter adapter;
	private final String[] imageNameArray;

	FirstImageClickListener(RestCommentAdapter paramRestCommentAdapter,
			String[] paramArrayOfString) {
		this.adapter = paramRestCommentAdapter;
		this.imageNameArray = paramArrayOfString;
	}

	@Override
	public final void onClick(View paramView) {
		final Intent localIntent = new Intent();
		localIntent.putExtra(
				"back",
				RestCommentAdapter
						.buildImageUrl(this.imageNameArray[0]));
		localIntent.setClass(this.adapter.activity, BigPicActivity.class);
		this.adapter.activity.startActivity(localIntent);
	}
}
