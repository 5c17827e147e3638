/*
 * Caches a gift row's name, picture and price views, with a reference to the adapter that created
 * it.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 这是显示礼品的视图实体类
 */
final class VirtualViewHolder {
	final VirtualListAdapter adapter;
	/** 礼品的名称 */
	TextView nameView;
	/** 礼品的图片 */
	ImageView imageView;
	/** 礼品的金额 */
	TextView priceView;
	
	VirtualViewHolder(VirtualListAdapter adapter){
		this.adapter = adapter;
	}
}
