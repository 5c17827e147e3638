/*
 * List adapter showing NoticeActivity's notices, one row per entry with a name, a time and a read
 * or unread icon. At construction it fills the activity's noticeMap from each notice's status.
 * getView reads the icon from that map, so a row can switch to read by updating the map and
 * calling notifyDataSetChanged.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Notice;

import java.util.HashMap;
import java.util.List;

final class NoticeAdapter extends BaseAdapter {

    private Activity context;
    private List<Notice> notices;
    final NoticeActivity activity;

    public NoticeAdapter(NoticeActivity activity, Activity context,
                         List<Notice> notices) {
        super();
        this.activity=activity;
        this.context = context;
        this.notices = notices;
        this.buildReadStates();
    }

    /**
     * Replaces any earlier map. Status 0 maps to the unread icon and every other value to the read
     * icon, keyed by list position.
     */
    private void buildReadStates() {
        activity.noticeMap = new HashMap<>();

        for (int i = 0; i < notices.size(); ++i) {
            if (notices.get(i).getStatus() == 0) {
                activity.noticeMap.put(i, R.drawable.notice_unread);
            } else {
                activity.noticeMap.put(i, R.drawable.notice_read);
            }
        }
    }


    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int arg0) {
        return notices.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.notice_item, null);

        TextView name=(TextView) view.findViewById(R.id.notice_name);
        name.setText(notices.get(arg0).getNoticeName());

        TextView time=(TextView)view.findViewById(R.id.notice_time);
        time.setText(notices.get(arg0).getCreateTime());

        ImageView iv = (ImageView) view.findViewById(R.id.notice_drawable);
        // Needs a map entry for arg0. Entries exist for every position that was present when the
        // adapter was built.
        iv.setBackgroundResource(activity.noticeMap.get(arg0));

        return view;
    }
}
