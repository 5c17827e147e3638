/*
 * Lists the comments held in the static DinnerPartyDetail.commentList, one Attribute per row:
 * getName is shown as the nickname, getCode as the text, getType without its last five characters
 * as the time, and getValue as an avatar path under ApiClient.downloadUrl. A 19-character getType
 * value shows its first 14 characters, and one shorter than five makes substring throw. Rows keep
 * a DinnerPartyViewHolder2 in their tag, and each avatar opens a profile through
 * AvatarClickListener.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.model.Attribute;

/**
 * 餐聚详情列表适配器
 */
final class DinnerPartyAdapter2 extends BaseAdapter {

    private DinnerPartyAdapter2(DinnerPartyDetail activity) {
        super();

        this.host = activity;
    }

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a different
     * signature from the private one.
     */
    DinnerPartyAdapter2(DinnerPartyDetail activity, byte dummy) {
        this(activity);
    }

    @Override
    public int getCount() {
        // Count and items are read live from the static list, so changes there appear once
        // notifyDataSetChanged is called.
        return DinnerPartyDetail.commentList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return DinnerPartyDetail.commentList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DinnerPartyViewHolder2 holder;
        // 如果缓存convertView为空,则需要创建View
        if (convertView == null) {
            convertView = View.inflate(host, R.layout.item_detail, null);
            holder = new DinnerPartyViewHolder2(host, (byte) 0);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.name_picture);
            // 将每个行视图设置标志
            convertView.setTag(holder);
        } else {
            // 取得holder
            holder = ((DinnerPartyViewHolder2) convertView.getTag());
        }
        // 设置参与者昵称
        holder.name.setText(((Attribute) DinnerPartyDetail.commentList.get(position)).getName());
        // 设置参与者点评内容
        holder.content.setText(((Attribute) DinnerPartyDetail.commentList.get(position)).getCode());
        // 设置点评时间
        holder.time.setText(((Attribute) DinnerPartyDetail.commentList.get(position)).getType().substring(
                0, ((Attribute) DinnerPartyDetail.commentList.get(position)).getType().length() - 5));
        // 设置参与者头像
        if (((Attribute) DinnerPartyDetail.commentList.get(position)).getValue() != null
                && !((Attribute) DinnerPartyDetail.commentList.get(position)).getValue().equals("")) {
            host.imageLoader.displayImage(new StringBuilder(String.valueOf(ApiClient.downloadUrl)).append(((Attribute) DinnerPartyDetail.commentList.get(position)).getValue()).toString(), holder.avatar);
        } else {
            // A null or empty avatar path falls back to the head drawable, so a reused row does
            // not keep the picture of the comment it showed before.
            holder.avatar.setBackgroundResource(R.drawable.head);
            holder.avatar.setImageResource(R.drawable.head);
            holder.avatar.setImageDrawable(holder.avatar.getResources().getDrawable(R.drawable.head));
        }

        // A new listener is set on every bind because a recycled row may now stand for a different
        // position.
        holder.avatar.setOnClickListener(new AvatarClickListener(this, position));

        return convertView;
    }
    
    final DinnerPartyDetail host;
}
