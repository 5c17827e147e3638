/*
 * Caches one list_group_item row's child views for GroupListAdapter's reuse.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {

	ImageView avatarView;
	TextView nameText;
	TextView introText;
	ImageView levelView;
	TextView memberText;
	TextView distanceText;
}
