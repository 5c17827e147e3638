/*
 * Binds Gift items to gift rows, showing each gift's name, its credit value and a bundled picture
 * chosen from itemImages by the number in its picture name. Rows are recycled through a
 * VirtualViewHolder kept in the view's tag, and every bind sets all three views so no old values
 * remain.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品列表的数据源
 */
public final class VirtualListAdapter extends BaseAdapter {
	/** 布局填充器 */
	private LayoutInflater inflater;
	/** 数据源 */
	private List items = new ArrayList();

	/** 图片数组 */
	int[] itemImages = { R.drawable.gift_1, R.drawable.gift_2,
			R.drawable.gift_3, R.drawable.gift_4, R.drawable.gift_5,
			R.drawable.gift_6, R.drawable.gift_7, R.drawable.gift_8,
			R.drawable.gift_9, R.drawable.gift_10, R.drawable.gift_11,
			R.drawable.gift_12, R.drawable.gift_13, R.drawable.gift_14,
			R.drawable.gift_15, R.drawable.gift_16, R.drawable.gift_17,
			R.drawable.gift_18, R.drawable.gift_19, R.drawable.gift_20,
			R.drawable.gift_21, R.drawable.gift_22, R.drawable.gift_23,
			R.drawable.gift_24, R.drawable.gift_25, R.drawable.gift_26,
			R.drawable.gift_27, R.drawable.gift_28, R.drawable.gift_29,
			R.drawable.gift_30, R.drawable.gift_31, R.drawable.gift_32,
			R.drawable.gift_33, R.drawable.gift_34 };

	/**
	 * Replaces the empty default list; elements must be Gift objects, since getView casts them.
	 */
	public VirtualListAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		VirtualViewHolder holder = null;
		// Child views are looked up only for a newly inflated row; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mall_virtual_item, null);
			holder = new VirtualViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.textprice);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_item);
			convertView.setTag(holder);
		} else {
			holder = (VirtualViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((com.eldebex.imfanliao.v2.application.Gift) items
				.get(position)).getName());
		holder.priceView.setText(((com.eldebex.imfanliao.v2.application.Gift) items
				.get(position)).getCreditNeed());
		// The picture follows the gift's picture name, as in GiftAdapter: "7.png" shows gift_7. A
		// number above 34 throws ArrayIndexOutOfBoundsException, because itemImages holds only 34
		// entries.
		String pic = ((com.eldebex.imfanliao.v2.application.Gift) items.get(position)).getPic();
		// The picture name needs a dot with a decimal number before it: "12.png" gives "12", index
		// 11, gift_12. A name without a dot makes substring throw. Setting the background on every
		// bind replaces the picture a recycled row showed.
		holder.imageView.setBackgroundResource(itemImages[Integer.parseInt(pic.substring(0, pic.indexOf("."))) - 1]);
		return convertView;
	}
}
