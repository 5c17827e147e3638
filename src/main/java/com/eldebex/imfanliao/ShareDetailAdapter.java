/*
 * List adapter for the comments on a share. Each row shows the commenter's avatar, nickname, how
 * long ago the comment was made and its text. Tapping the avatar opens that user's profile through
 * FriendInfoClickListener2. Rows are reused through a DetailViewHolder kept in the view's tag, and
 * ImageLoader fetches avatars from ApiClient.downloadUrl plus the stored path.
 */
package com.eldebex.imfanliao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.v2.model.ShareComment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

final class ShareDetailAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Read by FriendInfoClickListener2 at tap time. Each element must be a ShareComment.
     */
    List items;
    final ShareDetailActivity activity;

    public ShareDetailAdapter(final ShareDetailActivity activity, List comments) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = comments;
        this.imageLoader = new ImageLoader(activity);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(final int index) {
        return index;
    }

    @Override
    public final View getView(final int index, View layout, ViewGroup viewGroup) {
        DetailViewHolder viewHolder = new DetailViewHolder(activity);
        // Only a fresh row looks up its child views; a recycled row brings its holder back from
        // its tag.
        if (layout == null) {
            layout = inflater.inflate(R.layout.item_detail, null);
            viewHolder.avatarView = (ImageView) layout.findViewById(R.id.name_picture);
            viewHolder.nameView = (TextView) layout.findViewById(R.id.name);
            viewHolder.timeView = (TextView) layout.findViewById(R.id.time);
            viewHolder.contentView = (TextView) layout.findViewById(R.id.content);
            layout.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) layout.getTag();
        }
        // A null or empty avatar path shows the bundled head image, which also replaces a recycled
        // row's old avatar.
        if (((ShareComment) items.get(index)).getAvatar() == null
                || ((ShareComment) items.get(index)).getAvatar().equals("")) {
            viewHolder.avatarView.setImageResource(R.drawable.head);
        } else {
            // The path is read from activity.comments at the same index, so that list must line up
            // with items.
            imageLoader.displayImage(ApiClient.downloadUrl + ((ShareComment) activity.comments.get(index)).getAvatar(), viewHolder.avatarView);
        }

        viewHolder.avatarView.setOnClickListener(new FriendInfoClickListener2(this, index));
        viewHolder.nameView.setText(((ShareComment) items.get(index)).getNickName());
        viewHolder.timeView.setText(formatTimeAgo(((ShareComment) items.get(index)).getCreateTime(), System.currentTimeMillis()));
        viewHolder.contentView.setText(((ShareComment) items.get(index)).getContent());
        return layout;
    }

    /**
     * Turns a timestamp into an age with a Chinese suffix for minutes, hours or days ago, using
     * floor division at each step. The last two characters are cut off before parsing as
     * yyyy-MM-dd HH:mm:ss. If parsing fails, the time stays 0, so the age is counted from the
     * epoch.
     */
    private static String formatTimeAgo(String time, long currentTime) {
        String createTime = time.substring(0, time.length() - 2);
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long createTimeValue = 0;
        try {
            createTimeValue = simpleFormat.parse(createTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: 150 minutes becomes 2 with the hours suffix. 3000 minutes is 50 hours, which
        // becomes 2 with the days suffix.
        long minutes = (currentTime - createTimeValue) / (60 * 1000);
        if (minutes < 60) {
            String result = new StringBuilder(String.valueOf(minutes)).append("分钟前").toString();
            return result;
        }
        long hours = minutes / 60;
        if (hours < 24) {
            String result = new StringBuilder(String.valueOf(hours)).append("小时前").toString();
            return result;
        }
        long days = hours / 24;
        String result = new StringBuilder(String.valueOf(days)).append("天前").toString();
        return result;
    }
}
