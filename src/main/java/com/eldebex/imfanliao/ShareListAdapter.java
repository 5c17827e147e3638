/*
 * Feeds shared-food entries of type CanShare into a two-column list, filling each row with names,
 * content and counts and sizing its image to half the screen. The adapter owns its item list:
 * setItems replaces it for a refresh and addItems appends a page, and notifyDataSetChanged must
 * follow either call. Rows are recycled through a view holder kept in each row's tag.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.CanShare;

import java.util.ArrayList;
import java.util.List;

public final class ShareListAdapter extends BaseAdapter {
	final SharedListActivity activity;
	private Context context;
	private List items;

	public ShareListAdapter(SharedListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		items = new ArrayList();
	}
	
	/**
	 * Returns the live list, not a copy, so changes made through it show on the next redraw.
	 */
	public List getItems() {
		return items;
	}
	
	public void addItems(List itemList) {
		items.addAll(itemList);
	}

	/**
	 * The list is cleared before adding, so passing in the adapter's own list from getItems would
	 * leave it empty.
	 */
	public void setItems(List itemList) {
		items.clear();
		items.addAll(itemList);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CanShare rec = (CanShare) items.get(position);
		ShareListViewHolder holder;
		System.out.println("getView=== " + position);
		// Views are inflated and looked up only for new rows; a recycled row reuses the holder
		// cached in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.food_share_list_item, null);
			holder = new ShareListViewHolder(this);
			holder.headImage = (ScaleImageView) convertView.findViewById(R.id.imagehead);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.share_image_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_textview);
			holder.resNameText = (TextView) convertView.findViewById(R.id.res_name_textview);
			
			holder.shareContentText = (TextView) convertView.findViewById(R.id.share_content_textView);
			holder.commentNumText = (TextView) convertView.findViewById(R.id.comment_num_textView);
			holder.likeNumText = (TextView) convertView.findViewById(R.id.like_num_textView);
			holder.favoriteNumText = (TextView) convertView.findViewById(R.id.favorite_num_textView);
			holder.nickNameText = (TextView) convertView.findViewById(R.id.nick_name1);
			
			convertView.setTag(holder);
		} else {
			holder = (ShareListViewHolder) convertView.getTag();
		}
		holder.nameText.setText(rec.getCanName());
		holder.resNameText.setText(rec.getCanResName());
		holder.shareContentText.setText(rec.getShareContent());
		holder.commentNumText.setText(rec.getCommentNum());
		holder.likeNumText.setText(rec.getLikeNum());
		holder.favoriteNumText.setText(rec.getFavoriteNum());
		holder.nickNameText.setText(rec.getNickName());
		
		DisplayMetrics dm = new DisplayMetrics();
		// Screen width is read for each row; with a 1080-pixel screen the image width is 1080 / 2
		// - 3 = 537.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth=dm.widthPixels;
		
		// two columns: each image takes half the screen width
		if(!rec.getSharePics().equals("")) {
			activity.imageFetcher.a(ApiClient.downloadUrl + "?filename=" + rec.getSharePics(), holder.headImage, screenWidth / 2 - 3);
		} else {
			// With no picture, the placeholder drawable is given the same width value as a loaded
			// image.
			holder.headImage.setImageDrawable(holder.headImage.getResources().getDrawable(R.drawable.empty_photo));
			holder.headImage.a(screenWidth / 2 - 3);
		}

		return convertView;
	}

}
