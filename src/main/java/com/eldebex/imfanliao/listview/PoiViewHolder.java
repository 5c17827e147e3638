package com.eldebex.imfanliao.listview;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * View holder for a restaurant (place) row: AroundAdapter fills all of it, PoiListAdapter only the
 * name and the introduction.
 */
public final class PoiViewHolder {
	public ImageView restImage;
	public ImageView itemImage;
	public ImageView couponIcon;// 优惠券图标
	public ImageView vipCardIcon;// 会员卡图标
	public ImageView partnerIcon;// 合作餐厅图标
	public TextView nameText;
	public TextView typeText;
	public TextView priceText;
	public TextView distanceText;
	public TextView addressText;
	public TextView introduceText;
	public RatingBar ratingBar;
}
