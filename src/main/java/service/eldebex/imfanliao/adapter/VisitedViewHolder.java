package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so findViewById runs once per inflated row, not once per bind.
 */
final class VisitedViewHolder {
    final VisitedAdapter adapter;
    ImageView avatarView;
    TextView nameView;
    TextView titleView;
    TextView timeView;
    ImageView genderView;
    ImageView locationView;

    VisitedViewHolder(VisitedAdapter adapter) {
        this.adapter = adapter;
        return;
    }
}
