/*
 * Caches the four child views of one item_detail row, so DinnerPartyAdapter2 looks them up once
 * when the row is inflated and reuses them through the row's tag.
 */
package com.eldebex.imfanliao;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 餐聚详情列表项视图
 */
final class DinnerPartyViewHolder2 {

    private DinnerPartyViewHolder2(DinnerPartyDetail activity) {
        super();
        this.owner = activity;
    }

    DinnerPartyViewHolder2(DinnerPartyDetail activity, byte dummy) {
        this(activity);
    }

    ImageView avatar;// 参与者的头像
    TextView name;// 参与者的昵称
    TextView time;// 参与者点评的时间
    TextView content;// 参与者点评的内容
    final DinnerPartyDetail owner;
}
