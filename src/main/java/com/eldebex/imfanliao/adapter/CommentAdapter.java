/*
 * Fills each comment row with the DishCom entry's user name, text and date, plus up to four
 * images. The images field is a comma-separated list of file names. Each name becomes a download
 * URL and is handed to one shared ImageLoader, which fills the matching ImageView, and the image
 * views left over are hidden.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.DishCom;
import com.eldebex.imfanliao.image.ImageLoader;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList comments;
	private ImageLoader imageLoader;

	public CommentAdapter(Activity act, ArrayList al) {
		activity = act;
		comments = al;
		// One ImageLoader, built with the activity as context, serves every row of this adapter.
		imageLoader = new ImageLoader(activity);
	}

	/**
	 * Builds the download URL for one image name. Host and port come from the app.server system
	 * property, or a built-in default when it is unset. For example, the name a.jpg gives a URL
	 * ending in download?filename=a.jpg&cmd=get_image.
	 */
	private static String buildImageUrl(String imageName) {
		return "http://" + System.getProperty("app.server", "203.0.113.10:8082") + "/app_api/download?filename=" + imageName + "&cmd=get_image";
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		View view;

		TextView commentUser;
		TextView commentText;
		TextView commentDate;

		ImageView img1;
		ImageView img2;
		ImageView img3;
		ImageView img4;

		// A recycled convertView is reused as is, and only a null one is inflated, so every child
		// view below must be set again on each call.
		view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.restcomment_item_listview, null);
		}
		{
			commentUser = (TextView) view
					.findViewById(R.id.restcomment_username);
			commentText = (TextView) view
					.findViewById(R.id.restcomment_comment);
			commentDate = (TextView) view.findViewById(R.id.restcomment_date);
			img1 = (ImageView) view.findViewById(R.id.restcomment_img01);
			img2 = (ImageView) view.findViewById(R.id.restcomment_img02);
			img3 = (ImageView) view.findViewById(R.id.restcomment_img03);
			img4 = (ImageView) view.findViewById(R.id.restcomment_img04);
			// All four start visible because a recycled row may still hide some of them from the
			// comment it showed before.
			img1.setVisibility(View.VISIBLE);
			img2.setVisibility(View.VISIBLE);
			img3.setVisibility(View.VISIBLE);
			img4.setVisibility(View.VISIBLE);

			// images holds comma-separated file names; an empty string hides all four image views.
			if (!((DishCom) this.comments.get(position)).getImages().equals("")) {
				String temp = ((DishCom) this.comments.get(position))
						.getImages();
				if (temp.equals("")) {
					img1.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					img3.setVisibility(View.GONE);
					img4.setVisibility(View.GONE);
				} else {
					// For example, "a.jpg,b.jpg" splits into two names, so img1 and img2 load
					// while img3 and img4 are hidden.
					String[] strtemp = temp.split(",");

					if (strtemp.length == 0) {
						img1.setVisibility(View.GONE);
						img2.setVisibility(View.GONE);
						img3.setVisibility(View.GONE);
						img4.setVisibility(View.GONE);

					} else if (strtemp.length == 1) {
						imageLoader.display(buildImageUrl(strtemp[0]), img1);

						img2.setVisibility(View.GONE);
						img3.setVisibility(View.GONE);
						img4.setVisibility(View.GONE);
					} else if (strtemp.length == 2) {
						imageLoader.display(buildImageUrl(strtemp[0]), img1);
						imageLoader.display(buildImageUrl(strtemp[1]), img2);

						img3.setVisibility(View.GONE);
						img4.setVisibility(View.GONE);
					} else if (strtemp.length == 3) {
						imageLoader.display(buildImageUrl(strtemp[0]), img1);
						imageLoader.display(buildImageUrl(strtemp[1]), img2);
						imageLoader.display(buildImageUrl(strtemp[2]), img3);

						img4.setVisibility(View.GONE);
					} else if (strtemp.length == 4) {
						imageLoader.display(buildImageUrl(strtemp[0]), img1);
						imageLoader.display(buildImageUrl(strtemp[1]), img2);
						imageLoader.display(buildImageUrl(strtemp[2]), img3);
						imageLoader.display(buildImageUrl(strtemp[3]), img4);
					}

				}
			} else {
				img1.setVisibility(View.GONE);
				img2.setVisibility(View.GONE);
				img3.setVisibility(View.GONE);
				img4.setVisibility(View.GONE);
			}

			// The text fields come from the same DishCom at this position and are set on every
			// call, so recycled rows never keep old text.
			String username = ((DishCom) comments.get(position)).getUsername();
			String comment = ((DishCom) comments.get(position)).getComment();
			String date = ((DishCom) comments.get(position)).getDate();

			commentUser.setText(username);
			commentText.setText(comment);
			commentDate.setText(date);
		}

		return view;
	}
}
