/*
 * Groups one image view, two text views and the owning HomeActivity in a single holder object.
 */
package com.eldebex.imfanliao;

import android.widget.ImageView;
import android.widget.TextView;

final class HomeItemHolder {
	final HomeActivity activity;

	HomeItemHolder(HomeActivity activity) {
		this.activity = activity;
	}
	ImageView avatarView;
	TextView nickView;
	TextView remarkView;

}
