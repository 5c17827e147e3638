/*
 * Binds a list of Record objects to restaurant rows showing the name, a cuisine label, a price cut
 * at the decimal point, the address, a rating, and two icons that are shown or hidden by counts.
 * Each row's button gets a RestaurantDetailClickListener holding this adapter and the position,
 * which reads context and items back from it. A RestaurantViewHolder is filled on each call but
 * only used locally.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.util.ImageLoader;

import java.util.List;

public final class RestaurantListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list cast to Record on every read, and shared with the click listener.
	 */
	List items;
	private ImageLoader helper;

	public RestaurantListAdapter(Context ctx, List list) {
		context = ctx;
		items = list;
		helper = new ImageLoader(ctx);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Each call inflates a new row and discards convertView, so every field below is set
		// afresh.
		convertView = inflater.inflate(R.layout.mykeep_item_listview, null);
		RestaurantViewHolder holder = new RestaurantViewHolder(this);
		holder.restImage = (ImageView) convertView
				.findViewById(R.id.around_image_rest);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.around_text_restname);
		holder.typeText = (TextView) convertView
				.findViewById(R.id.around_text_type);
		holder.priceText = (TextView) convertView
				.findViewById(R.id.around_text_price);
		holder.addressText = (TextView) convertView
				.findViewById(R.id.around_text_address);
		holder.ratingBar = (RatingBar) convertView
				.findViewById(R.id.room_ratingbar);
		holder.quanIcon = (ImageView) convertView.findViewById(R.id.mykeep_quan);//优惠券图标
		holder.kaIcon = (ImageView) convertView.findViewById(R.id.mykeep_ka);//储值卡图标

		Button bookDetail = (Button) convertView
				.findViewById(R.id.mykeep_tiem_order);
		bookDetail.setOnClickListener(new RestaurantDetailClickListener(this,
				position));

		String title = ((Record) items.get(position)).getTitle();
		int type = ((Record) items.get(position)).getSortOrder();
		String price = ((Record) items.get(position)).getSummary();
		String address = ((Record) items.get(position)).getUrl();
		int quan = ((Record) items.get(position)).getTotal();//优惠券
		int ka = ((Record) items.get(position)).getCount();//储值卡
		// Any non-zero count, negative included, shows the icon. Zero sets it to GONE, so it takes
		// no space in the row.
		if (quan == 0) {
			holder.quanIcon.setVisibility(View.GONE);
		} else {
			holder.quanIcon.setVisibility(View.VISIBLE);
		}
		if (ka == 0) {
			holder.kaIcon.setVisibility(View.GONE);
		} else {
			holder.kaIcon.setVisibility(View.VISIBLE);
		}
		// Cuisine codes 0 to 9 map to fixed labels; any other value leaves the layout's text in
		// place.
		switch (type) {
		case 0:
			holder.typeText.setText("中餐");
			break;
		case 1:
			holder.typeText.setText("西餐");
			break;
		case 2:
			holder.typeText.setText("日本菜");
			break;
		case 3:
			holder.typeText.setText("韩国料理");
			break;
		case 4:
			holder.typeText.setText("东南亚菜");
			break;
		case 5:
			holder.typeText.setText("快餐");
			break;
		case 6:
			holder.typeText.setText("甜点");
			break;
		case 7:
			holder.typeText.setText("冷饮");
			break;
		case 8:
			holder.typeText.setText("火锅");
			break;
		case 9:
			holder.typeText.setText("自助餐");
			break;

		default:
			break;
		}
		// The price is cut at the first dot without rounding, so "88.50" shows as "￥88" and "120"
		// as "￥120". getSummary must not return null here.
		if (price.contains(".")) {
			String whole = price.substring(0, price.indexOf("."));
			holder.priceText.setText("￥" + whole);
		} else {
			holder.priceText.setText("￥" + price);			
		}
		holder.nameText.setText(title);
		holder.addressText.setText(address);
		// The author field must parse as a float, so "4.5" sets a rating of 4.5, while a
		// non-numeric string throws NumberFormatException.
		holder.ratingBar.setRating(Float.parseFloat(((Record) items
				.get(position)).getAuthor()));

		return convertView;
	}

}
