/*
 * Fills the rows of the comment list. Each row shows a user name, a rating bar, the comment text,
 * a date and up to four thumbnails, whose file names come from a comma-separated string on each
 * RestCom. Rows are reused through the convertView, so each branch sets the visibility of the
 * image slots to undo what an earlier comment left there. buildImageUrl makes every image URL, and
 * the four slot click listeners call it too when they open the full picture in BigPicActivity.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.RestCom;
import com.eldebex.imfanliao.util.ImageLoader;

import java.util.ArrayList;

/**
 * 餐厅评论适配器
 * 
 */
public final class RestCommentAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * Elements are cast to RestCom, so this list must hold only RestCom objects.
	 */
	private ArrayList comments;

	private ImageLoader imageLoader;

	public RestCommentAdapter(Activity activity, ArrayList comments) {
		this.activity = activity;
		this.comments = comments;
		this.imageLoader = new ImageLoader(activity);
	}

	static String buildImageUrl(String paramString) {
		return "http://" + System.getProperty("app.server", "203.0.113.10:8082") + "/app_api/download?filename="
				+ paramString + "&cmd=get_image";
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.comments.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int index, View view, ViewGroup paramViewGroup) {
		// A row is inflated only when none is reused, so the views below may still show another
		// comment until they are set again.
		if (view == null) {
			view = LayoutInflater.from(this.activity).inflate(
					R.layout.restcomment_item_listview, null);
		}

			final TextView usernameView = (TextView) view
					.findViewById(R.id.restcomment_username);
			final RatingBar ratingBar = (RatingBar) view
					.findViewById(R.id.ratingBar1);
			final TextView commentView = (TextView) view
					.findViewById(R.id.restcomment_comment);
			final TextView dateView = (TextView) view
					.findViewById(R.id.restcomment_date);
			final ImageView firstImage = (ImageView) view
					.findViewById(R.id.restcomment_img01);
			final ImageView secondImage = (ImageView) view
					.findViewById(R.id.restcomment_img02);
			final ImageView thirdImage = (ImageView) view
					.findViewById(R.id.restcomment_img03);
			final ImageView fourthImage = (ImageView) view
					.findViewById(R.id.restcomment_img04);

			// getImages must not return null, or equals throws. An empty string hides all four
			// slots.
			if (!((RestCom) this.comments.get(index)).getImages().equals("")) {
				final String imageNames = ((RestCom) this.comments.get(index))
						.getImages();
				if (imageNames.equals("")) {
					// GONE, so the unused slot takes no space in the row.
					firstImage.setVisibility(View.GONE);
					secondImage.setVisibility(View.GONE);
					thirdImage.setVisibility(View.GONE);
					fourthImage.setVisibility(View.GONE);
				} else {
					// "a.jpg,b.jpg" splits into two names, so two slots are shown and two are
					// hidden. String.split drops trailing empty parts, so "a.jpg," gives one name.
					final String[] imageNameArray = imageNames.split(",");
					// A string made only of commas, such as ",", splits into an empty array and
					// hides every slot.
					if (imageNameArray.length == 0) {
						firstImage.setVisibility(View.GONE);
						secondImage.setVisibility(View.GONE);
						thirdImage.setVisibility(View.GONE);
						fourthImage.setVisibility(View.GONE);
					} else if (imageNameArray.length == 1) {
						// VISIBLE, as a reused row may have the slot hidden.
						firstImage.setVisibility(View.VISIBLE);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[0]),
								firstImage);
						secondImage.setVisibility(View.GONE);
						thirdImage.setVisibility(View.GONE);
						fourthImage.setVisibility(View.GONE);
					} else if (imageNameArray.length == 2) {
						firstImage.setVisibility(View.VISIBLE);
						secondImage.setVisibility(View.VISIBLE);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[0]),
								firstImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[1]),
								secondImage);
						thirdImage.setVisibility(View.GONE);
						fourthImage.setVisibility(View.GONE);
					} else if (imageNameArray.length == 3) {
						firstImage.setVisibility(View.VISIBLE);
						secondImage.setVisibility(View.VISIBLE);
						thirdImage.setVisibility(View.VISIBLE);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[0]),
								firstImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[1]),
								secondImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[2]),
								thirdImage);
						fourthImage.setVisibility(View.GONE);
					} else if (imageNameArray.length == 4) {
						firstImage.setVisibility(View.VISIBLE);
						secondImage.setVisibility(View.VISIBLE);
						thirdImage.setVisibility(View.VISIBLE);
						fourthImage.setVisibility(View.VISIBLE);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[0]),
								firstImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[1]),
								secondImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[2]),
								thirdImage);
						this.imageLoader.displayImage(buildImageUrl(imageNameArray[3]),
								fourthImage);
					}

					// Each listener reads a fixed index of the shared array. A GONE slot cannot be
					// tapped, so a listener runs only when its slot is shown.
					firstImage.setOnClickListener(new FirstImageClickListener(
							this, imageNameArray));

					secondImage.setOnClickListener(new SecondImageClickListener(
							this, imageNameArray));

					thirdImage.setOnClickListener(new ThirdImageClickListener(
							this, imageNameArray));
					fourthImage.setOnClickListener(new FourthImageClickListener(
							this, imageNameArray));
				}
			} else {
				// This also hides the slots that a reused row had shown.
				firstImage.setVisibility(View.GONE);
				secondImage.setVisibility(View.GONE);
				thirdImage.setVisibility(View.GONE);
				fourthImage.setVisibility(View.GONE);
			}
			final String username = ((RestCom) this.comments.get(index))
					.getUserName();
			final String comment = ((RestCom) this.comments.get(index))
					.getComment();
			final String date = ((RestCom) this.comments.get(index)).getDate();
			usernameView.setText(username);
			// The rating string is parsed as a float, so "4.5" gives four and a half stars. Text
			// that is not a number throws NumberFormatException.
			ratingBar.setRating(Float
					.parseFloat(((RestCom) this.comments.get(index)).getRating()));
			commentView.setText(comment);
			dateView.setText(date);
		return view;
	}

}
