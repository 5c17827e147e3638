/*
 * On message 0 fills DishDetails' views from its loaded dish: the cover image through imageLoader,
 * the title, price and discount with a "￥" prefix, the publisher text and the rating. It then
 * binds the comments to commentListView.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.adapter.CommentAdapter;
import com.eldebex.imfanliao.util2.ListViewUtil;

final class DishDetailsHandler extends Handler {
	final DishDetails dishDetails;

	DishDetailsHandler(DishDetails paramDishDetails) {
		this.dishDetails = paramDishDetails;
	}

	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			this.dishDetails.imageLoader
					.displayImage(this.dishDetails.dish.getCoverUrl(),
							this.dishDetails.dishPic);
			this.dishDetails.dishNameView.setText(this.dishDetails.dish
					.getTitle());
			this.dishDetails.priceView.setText("￥"
					+ this.dishDetails.dish.getPrice());
			this.dishDetails.discountView.setText("￥"
					+ this.dishDetails.dish.getDiscount());
			this.dishDetails.descriptionView.setText(this.dishDetails.dish
					.getPublisher());
			this.dishDetails.scoreBar.setRating(this.dishDetails.dish
					.getRating());
			// A new CommentAdapter is made on each message, over the current comments list.
			this.dishDetails.commentAdapter = new CommentAdapter(
					this.dishDetails.context, this.dishDetails.comments);
			this.dishDetails.commentListView
					.setAdapter(this.dishDetails.commentAdapter);
			ListViewUtil
					.setListViewHeightBasedOnChildren(this.dishDetails.commentListView);
			// Scrolls the page back to the top once the comment list is bound and resized.
			this.dishDetails.scrollView.smoothScrollTo(0, 0);
		}
	}
}
