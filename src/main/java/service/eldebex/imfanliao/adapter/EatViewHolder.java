/*
 * Caches the child views of one list_eat_item row so EatListAdapter looks each up only once.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EatViewHolder {
	
	ImageView avatarView;
	TextView nameText;
	TextView ageText;
	TextView trendsText;
	TextView distanceText;
	TextView timeText;
	TextView tallText;
	TextView starSignText;
	ImageView sexView;
	ImageView sexBgView;
}
