/*
 * Caches one friend_list_item row's child views, including remarkText, for FriendListAdapter's
 * reuse.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {

	ImageView avatarView;
	TextView nameText, remarkText;
	TextView ageText;
	TextView trendsText;
	TextView distanceText;
	TextView timeText;
	TextView tallText;
	TextView starSignText;
	ImageView sexView;
	ImageView sexBgView;
}
