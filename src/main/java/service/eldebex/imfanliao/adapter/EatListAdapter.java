/*
 * Binds a list of UserDetail objects to list_eat_item rows. getView reuses row views through an
 * EatViewHolder kept as the view's tag. It then fills each row from the item at that position:
 * name, age, distance, relative update time, height, star sign, remark and sex icons, with the
 * avatar loaded through ImageLoader2. Each avatar gets an EatItemClickListener, which reads this
 * adapter's list and context fields to open the profile screen.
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
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.util.ConstellationUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class EatListAdapter extends BaseAdapter {

	/**
	 * Raw list whose items getView and EatItemClickListener both cast to UserDetail;
	 * package-private so the listener can read it.
	 */
	List list;

	private LayoutInflater inflater;

	private ImageLoader2 imageLoader;

	public EatListAdapter(List list, Context context) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		imageLoader = new ImageLoader2(context, 2);
	}

	public List getList() {
		return list;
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
		return list.get(postion);

	}

	@Override
	public long getItemId(int postion) {
		// The position doubles as the item id, so ids follow list order rather than the user.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EatViewHolder eatViewHolder;
		// A null convertView means no recycled row: inflate one and cache its child views in a
		// holder tag; otherwise the cached holder is reused so findViewById runs once per row
		// view.
		if (convertView == null) {
			eatViewHolder = new EatViewHolder();
			convertView = inflater.inflate(R.layout.list_eat_item, null);
			eatViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.eat_list_name);
			eatViewHolder.ageText = (TextView) convertView
					.findViewById(R.id.eat_list_age);
			eatViewHolder.trendsText = (TextView) convertView
					.findViewById(R.id.eat_list_trends);
			eatViewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.eat_list_distance);
			eatViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.eat_list_time);
			eatViewHolder.tallText = (TextView) convertView
					.findViewById(R.id.eat_list_tall);
			eatViewHolder.starSignText = (TextView) convertView
					.findViewById(R.id.eat_list_star_sign);
			eatViewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.eat_list_avatar);
			eatViewHolder.sexView = (ImageView) convertView
					.findViewById(R.id.eat_list_sex);
			eatViewHolder.sexBgView = (ImageView) convertView
					.findViewById(R.id.eat_list_sex_bg);
			convertView.setTag(eatViewHolder);
		} else {
			eatViewHolder = (EatViewHolder) convertView.getTag();
		}

		// A null or empty avatar path falls back to the default head drawable; otherwise the path
		// is appended to ApiClient.downloadUrl.
		if (((UserDetail) list.get(position)).getAvatar() != null
				&& !((UserDetail) list.get(position)).getAvatar().equals("")) {
			imageLoader.displayImage(ApiClient.downloadUrl
					+ ((UserDetail) list.get(position)).getAvatar(),
					eatViewHolder.avatarView);
		} else {
			eatViewHolder.avatarView.setImageResource(R.drawable.head);
		}

		// A new listener is made on every bind so a click uses this row's position, not the one
		// the recycled view was first built for.
		eatViewHolder.avatarView
				.setOnClickListener(new EatItemClickListener(this, position));
		eatViewHolder.nameText.setText(((UserDetail) list.get(position))
				.getNickName());
		eatViewHolder.ageText.setText(((UserDetail) list.get(position)).getAge()
				+ "岁");

		if (((UserDetail) list.get(position)).getDistance() != null
				&& !((UserDetail) list.get(position)).getDistance().equals("")) {
			String distance = ((UserDetail) list.get(position)).getDistance();
			// Drops the last two characters; from four characters on, the number is divided by
			// 1000 and cut after one decimal, so 12345 gives "12.3km" (truncated, not rounded),
			// 2500 gives "2.5km" and 850 gives "850m".
			distance = distance.substring(0, distance.length() - 2);

			if (distance.length() >= 4) {
				distance = String
						.valueOf(Double.parseDouble(distance) / 1000.0);
				distance = distance.substring(0, distance.lastIndexOf(".") + 2)
						+ "km";
			} else {
				distance = distance + "m";
			}

			eatViewHolder.distanceText.setText(distance);
		} else {
			eatViewHolder.distanceText.setText("");
		}

		// 计算时间
		String time = ((UserDetail) list.get(position)).getUpdateTime()
				.substring(0,
						((UserDetail) list.get(position)).getUpdateTime()
								.length() - 2);

		// If parsing fails, updateMillis stays 0, so the elapsed time runs from the epoch and the
		// row shows "30天前".
		long currentTime = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long updateMillis = 0;
		try {
			updateMillis = format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Whole minutes first: 45 minutes shows "45分钟前"; 90 minutes is not below 60, so hours = 1
		// and the text is "1小时前"; 3 days shows "1天前", 10 days "7天前", 45 days "30天前".
		long elapsed = (currentTime - updateMillis) / (60 * 1000);
		if (elapsed < 60) {
			eatViewHolder.timeText.setText((currentTime - updateMillis)
					/ (60 * 1000) + "分钟前");
		} else {
			elapsed = ((currentTime - updateMillis) / (60 * 60 * 1000));
			if (elapsed < 24)
				eatViewHolder.timeText.setText((currentTime - updateMillis)
						/ (60 * 60 * 1000) + "小时前");
			else {
				elapsed = (currentTime - updateMillis) / (24 * 60 * 60 * 1000);
				if (elapsed <= 7)
					eatViewHolder.timeText.setText("1天前");
				else if (elapsed <= 30)
					eatViewHolder.timeText.setText("7天前");
				else
					eatViewHolder.timeText.setText("30天前");

			}
		}

		// getHeight must not be null; the empty case still sets text so a recycled row drops the
		// previous height.
		if (!((UserDetail) list.get(position)).getHeight().equals("")) {
			eatViewHolder.tallText.setText(((UserDetail) list.get(position))
					.getHeight() + "cm");
		} else {
			eatViewHolder.tallText.setText("");
		}
		eatViewHolder.starSignText.setText(ConstellationUtil
				.getConstellation(((UserDetail) list.get(position))
						.getConstellation()));
		eatViewHolder.trendsText.setText(((UserDetail) list.get(position))
				.getRemark());

		// Sex "0" picks the female icon and background, any other value picks male; getSex must
		// not be null.
		if (((UserDetail) list.get(position)).getSex().equals("0")) {
			eatViewHolder.sexView.setImageResource(R.drawable.female);
			eatViewHolder.sexBgView.setImageResource(R.drawable.female_bg);
		} else {
			eatViewHolder.sexView.setImageResource(R.drawable.male);
			eatViewHolder.sexBgView.setImageResource(R.drawable.male_bg);
		}
		return convertView;
	}

	/**
	 * Package-private so EatItemClickListener can start activities from it.
	 */
	Context context;
}
