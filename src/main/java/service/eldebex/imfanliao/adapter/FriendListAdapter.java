/*
 * Binds FriendInfo records to friend_list_item rows, reusing row views through a FriendViewHolder
 * tag. The type string chooses which side of each record is shown. "3" reads the user* getters for
 * nickname, age, avatar, sex and id; any other value reads the friend* getters. Remark, trends,
 * distance, star, height and update time are read the same way in both cases. Each avatar gets a
 * FriendClickListener with the record id and the shown person's id, and the listener reads type
 * and context from this adapter.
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
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.v2.util.ConstellationUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import service.eldebex.imfanliao.model.FriendInfo;

public final class FriendListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Every item is cast to FriendInfo in getView.
	 */
	private List list;

	private ImageLoader2 imageLoader;

	/**
	 * Package-private; FriendClickListener passes it on as the "type" extra, and getView compares
	 * it with equals, so it must not be null.
	 */
	String type;

	public FriendListAdapter(Context context, List list, String type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
		imageLoader = new ImageLoader2(context);
	}

	public void setList(List list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion - 1);
	}

	@Override
	public long getItemId(int postion) {
		// The position doubles as the item id.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder friendViewHolder;

		// A null convertView means no recycled row: inflate and cache child views in a holder tag;
		// otherwise reuse the holder stored on the view.
		if (convertView == null) {
			friendViewHolder = new FriendViewHolder();
			convertView = inflater.inflate(R.layout.friend_list_item, null);
			friendViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.friend_list_name);
			friendViewHolder.remarkText = (TextView) convertView
					.findViewById(R.id.friend_list_remark);
			friendViewHolder.ageText = (TextView) convertView
					.findViewById(R.id.friend_list_age);
			friendViewHolder.trendsText = (TextView) convertView
					.findViewById(R.id.friend_list_trends);
			friendViewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.friend_list_distance);
			friendViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.friend_list_time);
			friendViewHolder.tallText = (TextView) convertView
					.findViewById(R.id.friend_list_tall);
			friendViewHolder.starSignText = (TextView) convertView
					.findViewById(R.id.friend_list_star_sign);
			friendViewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.friend_list_avatar);
			friendViewHolder.sexView = (ImageView) convertView
					.findViewById(R.id.friend_list_sex);
			friendViewHolder.sexBgView = (ImageView) convertView
					.findViewById(R.id.friend_list_sex_bg);
			convertView.setTag(friendViewHolder);
		} else {
			friendViewHolder = (FriendViewHolder) convertView.getTag();
		}

		// Only the exact string "3" selects the user-side fields; every other value falls to the
		// friend-side branch.
		if (type.equals("3")) {
			// A non-empty remark is shown in parentheses next to the nickname, so remark "x" reads
			// "(x)"; an empty one clears remarkText so a recycled row drops the old remark.
			// getRemark must not be null.
			if (!((FriendInfo) list.get(position)).getRemark().equals("")) {
				friendViewHolder.nameText
						.setText(((FriendInfo) list.get(position))
								.getUserNickName());
				friendViewHolder.remarkText
						.setText("("
								+ ((FriendInfo) list.get(position)).getRemark()
								+ ")");
			} else {
				friendViewHolder.nameText
						.setText(((FriendInfo) list.get(position))
								.getUserNickName());
				friendViewHolder.remarkText.setText("");
			}

			// The age gets the 岁 suffix, so 25 shows "25岁".
			friendViewHolder.ageText
					.setText(((FriendInfo) list.get(position)).getUserAge()
							+ "岁");
			friendViewHolder.trendsText
					.setText(((FriendInfo) list.get(position)).getTrends());

			// No empty check here: the distance needs at least two characters or substring throws.
			// With those two removed, 2500 gives "2.5km" and 999 gives "999m".
			String distance = ((FriendInfo) list.get(position)).getDistance();
			distance = distance.substring(0, distance.length() - 2);

			if (distance.length() >= 4) {
				distance = String
						.valueOf(Double.parseDouble(distance) / 1000.0);
				// Keeps one digit after the point by cutting: 12.345 becomes "12.3km".
				distance = distance.substring(0, distance.lastIndexOf(".") + 2)
						+ "km";
			} else {
				distance = distance + "m";
			}
			friendViewHolder.distanceText.setText(distance);

			friendViewHolder.starSignText.setText(ConstellationUtil
					.getConstellation(((FriendInfo) list.get(position)).getStar()));

			// getTall must not be null; empty clears the field, otherwise "170" shows "170cm".
			if (!((FriendInfo) list.get(position)).getTall().equals("")) {
				friendViewHolder.tallText
						.setText(((FriendInfo) list.get(position)).getTall()
								+ "cm");
			} else {
				friendViewHolder.tallText.setText("");
			}
			// An empty update time shows no time. Otherwise the last two characters are dropped
			// so the rest fits the pattern below.
			if (!((FriendInfo) list.get(position)).getUpdateTime().equals("")) {
				// 跟新时间
				String time = ((FriendInfo) list.get(position)).getUpdateTime();
				time = time.substring(0, time.length() - 2);
				// Buckets match EatListAdapter: under 60 minutes shows minutes, under 24 hours
				// shows hours, then 1 to 7 days shows "1天前", 8 to 30 "7天前", more "30天前".
				long currentTime = System.currentTimeMillis();
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				long updateMillis = 0;
				try {
					// A failed parse is only logged; updateMillis stays 0, so the row shows
					// "30天前".
					updateMillis = format.parse(time).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Example: 300 minutes is not below 60, so hours = 5 and the text is "5小时前".
				long elapsed = (currentTime - updateMillis) / (60 * 1000);
				if (elapsed < 60) {
					friendViewHolder.timeText
							.setText((currentTime - updateMillis) / (60 * 1000)
									+ "分钟前");
				} else {
					elapsed = ((currentTime - updateMillis) / (60 * 60 * 1000));
					if (elapsed < 24)
						friendViewHolder.timeText.setText((currentTime - updateMillis)
								/ (60 * 60 * 1000)
								+ "小时前");
					else {
						elapsed = (currentTime - updateMillis) / (24 * 60 * 60 * 1000);
						if (elapsed <= 7)
							friendViewHolder.timeText.setText("1天前");
						else if (elapsed <= 30)
							friendViewHolder.timeText.setText("7天前");
						else
							friendViewHolder.timeText.setText("30天前");

					}
				}
			} else {
				// Cleared so a recycled row does not keep the previous time.
				friendViewHolder.timeText.setText("");
			}

			// A null or empty user avatar shows the default head drawable; otherwise the path is
			// appended to ApiClient.downloadUrl.
			if (((FriendInfo) list.get(position)).getUserAvatar() != null
					&& !((FriendInfo) list.get(position)).getUserAvatar()
							.equals("")) {
				imageLoader.displayImage(
						ApiClient.downloadUrl
								+ ((FriendInfo) list.get(position))
										.getUserAvatar(),
						friendViewHolder.avatarView);
			} else {
				friendViewHolder.avatarView.setImageResource(R.drawable.head);
			}
			// On this side the click opens the user's profile: the record id plus getUserId.
			friendViewHolder.avatarView
					.setOnClickListener(new FriendClickListener(this,
							((FriendInfo) list.get(position)).getId(),
							((FriendInfo) list.get(position)).getUserId()));
			// Sex "0" sets the female drawables as backgrounds; any other value sets male.
			// getUserSex must not be null.
			if (((FriendInfo) list.get(position)).getUserSex().equals("0")) {
				friendViewHolder.sexBgView
						.setBackgroundResource(R.drawable.female_bg);
				friendViewHolder.sexView
						.setBackgroundResource(R.drawable.female);
			} else {
				friendViewHolder.sexBgView.setBackgroundResource(R.drawable.male_bg);
				friendViewHolder.sexView.setBackgroundResource(R.drawable.male);
			}
		} else {
			// Same layout as above, filled from the friend-side getters.
			if (!((FriendInfo) list.get(position)).getRemark().equals("")) {
				friendViewHolder.nameText
						.setText(((FriendInfo) list.get(position))
								.getFriendNickName());
				friendViewHolder.remarkText
						.setText("("
								+ ((FriendInfo) list.get(position)).getRemark()
								+ ")");
			} else {
				friendViewHolder.nameText
						.setText(((FriendInfo) list.get(position))
								.getFriendNickName());
				friendViewHolder.remarkText.setText("");
			}

			friendViewHolder.ageText
					.setText(((FriendInfo) list.get(position)).getFriendAge()
							+ "岁");
			friendViewHolder.trendsText
					.setText(((FriendInfo) list.get(position)).getTrends());

			// Same distance rule as the user branch: at least two characters are needed, and four
			// or more are shown in km with one truncated decimal.
			String distance = ((FriendInfo) list.get(position)).getDistance();
			distance = distance.substring(0, distance.length() - 2);

			if (distance.length() >= 4) {
				distance = String
						.valueOf(Double.parseDouble(distance) / 1000.0);
				distance = distance.substring(0, distance.lastIndexOf(".") + 2)
						+ "km";
			} else {
				distance = distance + "m";
			}
			friendViewHolder.distanceText.setText(distance);

			friendViewHolder.starSignText.setText(ConstellationUtil
					.getConstellation(((FriendInfo) list.get(position)).getStar()));

			if (!((FriendInfo) list.get(position)).getTall().equals("")) {
				friendViewHolder.tallText.setText(((FriendInfo) list
						.get(position)).getTall() + "cm");
			} else {
				friendViewHolder.tallText.setText("");
			}
			// Same empty check and elapsed-time buckets as the user branch.
			if (!((FriendInfo) list.get(position)).getUpdateTime().equals("")) {
				// 跟新时间
				String time = ((FriendInfo) list.get(position)).getUpdateTime();
				time = time.substring(0, time.length() - 2);
				long currentTime = System.currentTimeMillis();
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				long updateMillis = 0;
				try {
					updateMillis = format.parse(time).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				long elapsed = (currentTime - updateMillis) / (60 * 1000);
				if (elapsed < 60) {
					friendViewHolder.timeText
							.setText((currentTime - updateMillis) / (60 * 1000)
									+ "分钟前");
				} else {
					elapsed = ((currentTime - updateMillis) / (60 * 60 * 1000));
					if (elapsed < 24)
						friendViewHolder.timeText.setText((currentTime - updateMillis)
								/ (60 * 60 * 1000)
								+ "小时前");
					else {
						elapsed = (currentTime - updateMillis) / (24 * 60 * 60 * 1000);
						if (elapsed <= 7)
							friendViewHolder.timeText.setText("1天前");
						else if (elapsed <= 30)
							friendViewHolder.timeText.setText("7天前");
						else
							friendViewHolder.timeText.setText("30天前");

					}
				}
			} else {
				friendViewHolder.timeText.setText("");
			}

			// A null or empty friend avatar falls back to the head drawable.
			if (((FriendInfo) list.get(position)).getFriendAvatar() != null
					&& !((FriendInfo) list.get(position)).getFriendAvatar().equals("")) {
				imageLoader.displayImage(
						ApiClient.downloadUrl
								+ ((FriendInfo) list.get(position))
										.getFriendAvatar(),
						friendViewHolder.avatarView);
			} else {
				friendViewHolder.avatarView.setImageResource(R.drawable.head);
			}
			// On this side the click opens the friend's profile: the record id plus getFriendId.
			friendViewHolder.avatarView
					.setOnClickListener(new FriendClickListener(this,
							((FriendInfo) list.get(position)).getId(),
							((FriendInfo) list.get(position)).getFriendId()));
			// Sex "0" picks the female backgrounds, anything else male; getFriendSex must not be
			// null.
			if (((FriendInfo) list.get(position)).getFriendSex().equals("0")) {
				friendViewHolder.sexBgView.setBackgroundResource(R.drawable.female_bg);
				friendViewHolder.sexView.setBackgroundResource(R.drawable.female);
			} else {
				friendViewHolder.sexBgView
						.setBackgroundResource(R.drawable.male_bg);
				friendViewHolder.sexView.setBackgroundResource(R.drawable.male);
			}

		}
		return convertView;
	}

	/**
	 * Package-private so FriendClickListener can start activities from it.
	 */
	Context context;
}
