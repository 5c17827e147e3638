package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row views of a VisitedAdapter item so a recycled row can be filled again without
 * looking up each view.
 */
final class ContactViewHolder {
    final VisitedAdapter adapter;
    ImageView avatarView;
    TextView ageView;
    TextView nameView;
    TextView timeView;
    ImageView sexBgView;
    ImageView sexView;

    ContactViewHolder(VisitedAdapter adapter) {
        this.adapter = adapter;
        return;
    }
}
