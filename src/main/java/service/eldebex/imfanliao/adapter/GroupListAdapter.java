/*
 * Binds DisGroup records to list_group_item rows, reusing row views through a GroupViewHolder tag.
 * Each row shows the group name and its avatar, loaded through ImageLoader. The numeric group rank
 * gives a level icon and the member-count text, and the row also shows a distance and the
 * introduction or a placeholder. It keeps no context and attaches no click listener.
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
import com.eldebex.imfanliao.image.ImageLoader;

import java.util.List;

import service.eldebex.imfanliao.model.DisGroup;

public final class GroupListAdapter extends BaseAdapter {

	private List list;

	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	public GroupListAdapter(Context context, List list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		imageLoader = new ImageLoader(context);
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
		// The position doubles as the item id.
		return postion;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		// A null convertView means no recycled row: inflate and cache child views in a holder tag;
		// otherwise reuse the stored holder.
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.list_group_item, null);
			groupViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.group_list_name);
			groupViewHolder.introText = (TextView) convertView
					.findViewById(R.id.group_list_trends);
			groupViewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.group_list_avatar);
			groupViewHolder.levelView = (ImageView) convertView
					.findViewById(R.id.group_list_level);
			groupViewHolder.memberText = (TextView) convertView
					.findViewById(R.id.group_list_member);
			groupViewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.group_list_distance);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		groupViewHolder.nameText.setText(((DisGroup) list.get(position))
				.getGroupName());
		// A null or empty group avatar shows the head drawable; otherwise the path is appended to
		// ApiClient.downloadUrl.
		if (((DisGroup) list.get(position)).getGroupAvatar()!=null&&!((DisGroup) list.get(position)).getGroupAvatar().equals("")) {
			imageLoader.displayImage(ApiClient.downloadUrl
					+ ((DisGroup) list.get(position)).getGroupAvatar(), groupViewHolder.avatarView);
		} else {
			groupViewHolder.avatarView.setImageResource(R.drawable.head);
		}

		// member limit for the group's rank; stays null for an unknown rank
		String memberLimit = null;
		// Integer.parseInt throws on a rank that is not a number; ranks 1 to 9 give a limit of ten
		// times the rank and the matching group_level icon, so rank 3 gives "30".
		switch (Integer.parseInt(((DisGroup) list.get(position))
				.getGroupRank())) {

		case 1:
			memberLimit = "10";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level1);
			break;
		case 2:
			memberLimit = "20";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level2);
			break;
		case 3:
			memberLimit = "30";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level3);
			break;
		case 4:
			memberLimit = "40";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level4);
			break;
		case 5:
			memberLimit = "50";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level5);
			break;
		case 6:
			memberLimit = "60";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level6);
			break;
		case 7:
			memberLimit = "70";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level7);
			break;
		case 8:
			memberLimit = "80";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level8);
			break;
		case 9:
			memberLimit = "90";
			groupViewHolder.levelView
					.setImageResource(R.drawable.group_level9);
			break;
		// Any other rank, such as 0 or 10, shows the head drawable as the level icon and leaves
		// memberLimit null.
		default:
			groupViewHolder.levelView.setImageResource(R.drawable.head);

		}

		// With memberLimit still null, string concatenation prints "null", so a count of 5 reads
		// "5/null".
		groupViewHolder.memberText.setText(((DisGroup) list.get(position))
				.getMemberNumber()
				+ "/" + memberLimit);

		// getDistance must not be null; an empty distance shows "∞".
		String distance = ((DisGroup) list.get(position)).getDistance();
		if (distance.equals("")) {
			distance = "∞";
		} else {
			// Drops the last two characters; from four characters on, the number is divided by
			// 1000 with no truncation, so 2500 gives "2.5km", 12345 gives "12.345km" and 850 gives
			// "850m".
			distance = distance.substring(0, distance.length() - 2);

			if (distance.length() >= 4) {
				distance = String
						.valueOf(Double.parseDouble(distance) / 1000.0);

				distance += "km";
			} else {
				distance = distance + "m";
			}
		}
		groupViewHolder.distanceText.setText(distance);

		// An empty introduction shows "暂无介绍" (no introduction yet); getIntroduce must not be null.
		if (!((DisGroup) list.get(position)).getIntroduce().equals("")) {
			groupViewHolder.introText.setText(((DisGroup) list.get(position))
					.getIntroduce());
		} else {
			groupViewHolder.introText.setText("暂无介绍");
		}

		return convertView;
	}

}
