/*
 * Binds a List of Record objects to rows of the around_item_listview layout, one entry per row.
 * getView reuses rows through a PoiViewHolder tag, then fills each row from Record getters: three
 * icons shown by integer flags, a type label from a 0–9 code, a whole-number price, a metre or
 * kilometre distance, a shortened address, a rating and an image. Each row's order button gets an
 * ItemClickListener that reads this adapter's user fields and items when clicked.
 */
package com.eldebex.imfanliao.listview;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.eldebex.imfanliao.image.ImageLoader2;

import java.util.List;

public final class AroundAdapter extends BaseAdapter {

	Context context;
	List items;
	SharedPreferences preferences;
	/**
	 * Both are read once in the constructor from the private "user" preferences, and are null when
	 * a key is absent. ItemClickListener treats either null as logged out, and later changes to
	 * those preferences are not seen by this adapter instance.
	 */
	String username,userId;

	private ImageLoader2 imageLoader;
	
	public AroundAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader2(context);
		preferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
		this.username = preferences.getString("username", null);
		this.userId = preferences.getString("userid", null);
	}

	@Override
	public int getCount() {
		int size = items.size();
		return size;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		// A null convertView means no row is free for reuse, so one is inflated and its child
		// views are looked up once into a PoiViewHolder tag. A recycled row returns that holder
		// from getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.around_item_listview, null);
			holder = new PoiViewHolder();

			holder.restImage = (ImageView) convertView
					.findViewById(R.id.around_image_rest);
			// itemImage and couponIcon refer to the same image_item_1 view.
			holder.itemImage  = (ImageView) convertView
					.findViewById(R.id.image_item_1);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.around_text_restname);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.around_text_type);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.around_text_price);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.around_text_distance);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.around_text_address);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.room_ratingbar);

			holder.couponIcon = (ImageView)convertView.findViewById(R.id.image_item_1);
			holder.vipCardIcon = (ImageView)convertView.findViewById(R.id.image_item_2);
			holder.partnerIcon = (ImageView)convertView.findViewById(R.id.image_item_4);

			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}

		// The button gets a new listener on every bind, because a recycled row may now stand for a
		// different position.
		Button buttonPoiDetail = (Button) convertView
				.findViewById(R.id.start_tiem_order);
		buttonPoiDetail.setOnClickListener(new ItemClickListener(this,position));

		int discountType = ((Record) items.get(position)).getTotal();
		int acceptVip = ((Record) items.get(position)).getCount();

		int corporateType = ((Record) items.get(position)).getWidth();

		((Record) items.get(position)).getVersion();
		((Record) items.get(position)).getHeight();

		// Each flag sets both GONE and VISIBLE, since a recycled row keeps the visibility from its
		// previous item. Any nonzero value shows the icon.
		if (discountType == 0) {
			holder.couponIcon.setVisibility(View.GONE);
		} else {
			holder.couponIcon.setVisibility(View.VISIBLE);
		}

		if (acceptVip == 0) {
			holder.vipCardIcon.setVisibility(View.GONE);
		} else {
			holder.vipCardIcon.setVisibility(View.VISIBLE);
		}

		if (corporateType == 0) {
			holder.partnerIcon.setVisibility(View.GONE);
		} else {
			holder.partnerIcon.setVisibility(View.VISIBLE);
		}


		String title = ((Record) items.get(position)).getTitle();
		int cuisineType = ((Record) items.get(position)).getSortOrder();

		String price = ((Record) items.get(position)).getSummary();
		int distance = ((Record) items.get(position)).getLevel();
		String address = ((Record) items.get(position)).getUrl();

		// Addresses longer than 25 characters keep their first 25 plus "..", so 30 characters
		// become 27. getUrl must not be null here.
		if (address.length() > 25) {
			address = address.substring(0, 25) + "..";
		}

		if(((Record) items.get(position)).getExtra()!=null && !((Record) items.get(position)).getExtra().equals("")){
			imageLoader.display(((Record) items.get(position)).getExtra(), holder.restImage);
		}else{
			holder.restImage.setImageResource(R.drawable.defaultimage);
		}

		// sortOrder values 0 to 9 select a label; any other value leaves typeText as it was.
		switch (cuisineType) {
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

		}

		// Everything from the first dot on is dropped, not rounded: "25.80" shows as "￥25".
		if (price.contains(".")) {
			String currentPrice = price
					.substring(0, price.indexOf("."));
			holder.priceText.setText("￥" + currentPrice);
		} else {
			holder.priceText.setText("￥" + price);
		}

		holder.nameText.setText(title);

		// Above 1000 m the value is shown in km to one decimal: 1234 gives 1234 / 1000 * 10 =
		// 12.34, which rounds to 12 and shows as 1.2km. Exactly 1000 still shows as 1000m.
		if (distance > 1000) {
			float km = distance;
			float value = Math.round(km / 1000 * 10) / 10f;
			holder.distanceText.setText(value + "km");
		} else {
			holder.distanceText.setText(distance + "m");
		}

		holder.addressText.setText(address);

		// getAuthor must hold a number string, because Float.parseFloat throws on null or
		// non-numeric text. setIsIndicator makes the bar display-only.
		holder.ratingBar.setRating(Float.parseFloat(((Record) items
				.get(position)).getAuthor()));
		holder.ratingBar.setIsIndicator(true);

		return convertView;
	}
}
