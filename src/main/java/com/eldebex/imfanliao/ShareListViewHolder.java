/*
 * Caches the views of one share list row so that ShareListAdapter can refill a recycled row
 * without searching its layout again.
 */
package com.eldebex.imfanliao;

import android.widget.ImageView;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;

final class ShareListViewHolder {
	final ShareListAdapter adapter;
	ScaleImageView headImage;
	ImageView avatarImage;
	TextView nameText;
	TextView resNameText;
	
	TextView shareContentText;
	TextView commentNumText;
	TextView likeNumText;
	TextView favoriteNumText;
	TextView nickNameText;
	
	ShareListViewHolder(ShareListAdapter adapter) {
		this.adapter = adapter;
	}
}
