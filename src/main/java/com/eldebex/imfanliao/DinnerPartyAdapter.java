/*
 * Binds a list of UserProfile objects to dinner-party rows and uses the profile getters to carry
 * party fields. For example, getCity holds the payment mode, getSchool the wanted sex, getAlbum a
 * distance in metres and getCompany the party kind. Rows are recycled through a
 * DinnerPartyViewHolder kept in the view tag. Avatars load through ImageLoader2 from
 * ApiClient.downloadUrl plus the avatar path, and tapping one opens FriendInfoActivity through
 * FriendInfoClickListener.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.v2.model.UserProfile;

import java.text.DecimalFormat;
import java.util.List;

public final class DinnerPartyAdapter extends BaseAdapter {
	/**
	 * FriendInfoClickListener reads context and items to start the profile screen and to look up
	 * the tapped row.
	 */
	Context context;
	List items;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;

	public DinnerPartyAdapter(Context paramContext, List paramList) {
		this.context = paramContext;
		this.items = paramList;
		this.inflater = LayoutInflater.from(paramContext);
		this.imageLoader = new ImageLoader2(paramContext, 1);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		DinnerPartyViewHolder dinnerPartyViewHolder;
		// A new row inflates the layout and caches every child view in the holder. A recycled row
		// reuses the holder from its tag, so every field below must be set on every call.
		if (paramView == null) {
			dinnerPartyViewHolder = new DinnerPartyViewHolder(this);
			paramView = this.inflater.inflate(R.layout.dinner_party_list_item,
					null);
			dinnerPartyViewHolder.nameText = ((TextView) paramView
					.findViewById(R.id.name_textview));
			dinnerPartyViewHolder.headPicture = ((ImageView) paramView
					.findViewById(R.id.headpicture));
			dinnerPartyViewHolder.nickNameText = ((TextView) paramView
					.findViewById(R.id.nick_name));
			dinnerPartyViewHolder.sexAgeText = ((TextView) paramView
					.findViewById(R.id.sexage));
			dinnerPartyViewHolder.eatWayText = ((TextView) paramView
					.findViewById(R.id.eatway));
			dinnerPartyViewHolder.whoCanEatText = ((TextView) paramView
					.findViewById(R.id.whocaneat));
			dinnerPartyViewHolder.scoreText = ((TextView) paramView
					.findViewById(R.id.score));
			dinnerPartyViewHolder.hotelNameText = ((TextView) paramView
					.findViewById(R.id.hotelname));
			dinnerPartyViewHolder.distanceText = ((TextView) paramView
					.findViewById(R.id.distance));
			dinnerPartyViewHolder.timeText = ((TextView) paramView
					.findViewById(R.id.time));
			dinnerPartyViewHolder.takePartInWayText = ((TextView) paramView
					.findViewById(R.id.takepartinway2));
			dinnerPartyViewHolder.remarkText = ((TextView) paramView
					.findViewById(R.id.remark));
			dinnerPartyViewHolder.visitText = ((TextView) paramView
					.findViewById(R.id.visit));
			dinnerPartyViewHolder.enterNumText = ((TextView) paramView
					.findViewById(R.id.enter_num));
			dinnerPartyViewHolder.commentNumText = ((TextView) paramView
					.findViewById(R.id.comment_num));
			paramView.setTag(dinnerPartyViewHolder);
		} else {
			dinnerPartyViewHolder = (DinnerPartyViewHolder) paramView.getTag();
		}
		// A null or empty avatar falls back to the bundled head drawable, which is set as both
		// background and image.
		if (((UserProfile) this.items.get(paramInt)).getAvatar() != null
				&& !((UserProfile) this.items.get(paramInt))
						.getAvatar().equals("")) {
			this.imageLoader.displayImage(
					ApiClient.downloadUrl
							+ ((UserProfile) this.items.get(paramInt))
									.getAvatar(),
					dinnerPartyViewHolder.headPicture);
		} else {
			dinnerPartyViewHolder.headPicture
					.setBackgroundResource(R.drawable.head);
			dinnerPartyViewHolder.headPicture.setImageResource(R.drawable.head);
			dinnerPartyViewHolder.headPicture
					.setImageDrawable(dinnerPartyViewHolder.headPicture
							.getResources().getDrawable(R.drawable.head));
		}
		// The listener is rebuilt on each bind so that it carries this row's index.
		dinnerPartyViewHolder.headPicture
				.setOnClickListener(new FriendInfoClickListener(this, paramInt));
		// The getter names differ from how they are used here: getBirthday fills the name view,
		// getSex the nick name view, and getId the age label, which is shown with a 岁 suffix.
		dinnerPartyViewHolder.nameText
				.setText(((UserProfile) this.items.get(paramInt))
						.getBirthday());
		dinnerPartyViewHolder.nickNameText
				.setText(((UserProfile) this.items.get(paramInt))
						.getSex());
		dinnerPartyViewHolder.sexAgeText.setText(String
				.valueOf(((UserProfile) this.items.get(paramInt)).getId())
				+ "岁");
		// Payment mode: '1' shows 我请客, '2' shows AA制, and any other value shows 求请客. getCity must
		// not be null.
		String eatType = ((UserProfile) this.items.get(paramInt)).getCity();
		if (eatType.equals("1"))
			dinnerPartyViewHolder.eatWayText.setText("我请客");
		else if (eatType.equals("2"))
			dinnerPartyViewHolder.eatWayText.setText("AA制");
		else
			dinnerPartyViewHolder.eatWayText.setText("求请客");
		// Wanted sex: '1' maps to 男士, '2' to 女士, and anything else to 性别不限. It is followed by the
		// getProvince count with a 位 suffix.
		String targetSex = ((UserProfile) this.items.get(paramInt)).getSchool();
		if (targetSex.equals("1"))
			targetSex = "男士";
		else if (targetSex.equals("2"))
			targetSex = "女士";
		else
			targetSex = "性别不限";
		dinnerPartyViewHolder.whoCanEatText.setText(targetSex + "  "
				+ ((UserProfile) this.items.get(paramInt)).getProvince() + "位");
		((UserProfile) this.items.get(paramInt)).getState().equals("0");
		dinnerPartyViewHolder.scoreText
				.setText(((UserProfile) this.items.get(paramInt))
						.getEducation());
		dinnerPartyViewHolder.hotelNameText
				.setText(((UserProfile) this.items.get(paramInt))
						.getEmailCheck());
		// A null getAlbum hides the distance. Otherwise the value must parse as a double, or
		// parseDouble throws.
		if (((UserProfile) this.items.get(paramInt)).getAlbum() != null) {
			dinnerPartyViewHolder.distanceText.setVisibility(View.VISIBLE);
			// distances above 1000 m are shown in kilometres
			if (Double
					.parseDouble(((UserProfile) this.items.get(paramInt))
							.getAlbum()) > 1000.0D) {
				// Example: '1500' exceeds 1000, so 1.5 is formatted with '#.00' to '1.50km'. A
				// value of '800', or exactly '1000', is shown unchanged as '800m' or '1000m'.
				DecimalFormat localDecimalFormat = new DecimalFormat(
						"#.00");
				dinnerPartyViewHolder.distanceText.setText(localDecimalFormat
						.format(Double
								.parseDouble(((UserProfile) this.items
										.get(paramInt)).getAlbum())
								/ 1000.0D)
						+ "km");
			} else {
				dinnerPartyViewHolder.distanceText
						.setText(((UserProfile) this.items.get(paramInt))
								.getAlbum() + "m");
			}
		} else {
			dinnerPartyViewHolder.distanceText.setVisibility(View.GONE);
		}
		// The time text drops the last five characters of getRemark, so a 21-character value keeps
		// its first 16. A value shorter than five characters makes substring throw.
		dinnerPartyViewHolder.timeText
				.setText(((UserProfile) this.items.get(paramInt))
						.getRemark().substring(
								0,
								((UserProfile) this.items.get(paramInt))
										.getRemark().length() - 5));
		dinnerPartyViewHolder.remarkText
				.setText(((UserProfile) this.items.get(paramInt))
						.getMobile());
		// getHeight, getConstellation and getProfession supply the visit, enrolled and comment
		// counts; the enrolled count gets a 人报名 suffix.
		dinnerPartyViewHolder.visitText.setText(String
				.valueOf(((UserProfile) this.items.get(paramInt))
						.getHeight()));
		dinnerPartyViewHolder.enterNumText.setText((String
				.valueOf(((UserProfile) this.items.get(paramInt))
						.getConstellation()) + "人报名"));
		dinnerPartyViewHolder.commentNumText.setText((String
				.valueOf(((UserProfile) this.items.get(paramInt))
						.getProfession()) + ""));
		// Party kind: only '1' shows 约会; every other value shows 聚餐.
		if (((UserProfile) this.items.get(paramInt)).getCompany().equals(
				"1"))
			dinnerPartyViewHolder.takePartInWayText.setText("约会");
		else
			dinnerPartyViewHolder.takePartInWayText.setText("聚餐");
		return paramView;
	}
}
