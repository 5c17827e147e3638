/*
 * Caches one participant row's views for TakePartAdapter. getView fills these fields when a row is
 * inflated and reads them back from the row tag when the row is recycled.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

 final class TakePartViewHolder {
    ImageView avatarView;
    TextView dateView;
    ImageView genderView;
    TextView distanceView;
    ImageView whereView;
	TextView nameView;
	Button statusButton;
	TextView titleView;
	Button agreeButton;
    final TakePartAdapter adapter;

    TakePartViewHolder(TakePartAdapter adapter) {
    	this.adapter = adapter;
        return;
    }
}
