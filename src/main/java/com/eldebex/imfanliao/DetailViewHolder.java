/*
 * Holds the avatar, name, time and content views of one comment row so ShareDetailAdapter can
 * reuse recycled rows.
 */
package com.eldebex.imfanliao;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailViewHolder {
	ImageView avatarView;
	final ShareDetailActivity activity;
	TextView nameView;
	TextView timeView;
	TextView contentView;

	DetailViewHolder(final ShareDetailActivity mainactivity) {
		activity = mainactivity;
	}
}
