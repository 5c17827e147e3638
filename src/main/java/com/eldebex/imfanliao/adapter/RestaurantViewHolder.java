/*
 * Plain holder for one restaurant row's views, filled by RestaurantListAdapter.getView from the
 * row layout. It also keeps the adapter passed to its constructor.
 */
package com.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * View holder for a restaurant row
 */
final class RestaurantViewHolder {

	 final RestaurantListAdapter adapter;
	 public ImageView restImage;
	 public TextView nameText;
	 public TextView addressText;
	 public TextView priceText;
	 public TextView typeText;
	 public RatingBar ratingBar;
	 public ImageView quanIcon;//优惠券图标
	 public ImageView kaIcon;//储值卡图标

    RestaurantViewHolder(RestaurantListAdapter restaurantListAdapter) {
    	this.adapter = restaurantListAdapter;
    }
}
