package com.eldebex.imfanliao;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 餐聚列表项视图
 */
final class DinnerPartyViewHolder {

    /**
     * Caches one row's views so findViewById runs only when the row is first inflated.
     */
    DinnerPartyViewHolder(DinnerPartyAdapter adapter) {
    }

    ImageView headPicture;// 发起人的头像
    TextView nameText;// 活动主题
    TextView nickNameText;// 发起人的昵称
    TextView sexAgeText;// 发起人的年龄
    TextView eatWayText;// 付费方式
    TextView whoCanEatText;// 对象和人数
    TextView scoreText;// 评分
    TextView hotelNameText;// 场地名称
    TextView distanceText;// 距离
    TextView timeText;// 档期
    TextView takePartInWayText;// 活动类型
    TextView remarkText;// 备注
    TextView visitText;// 浏览数
    TextView enterNumText;// 报名数
    TextView commentNumText;// 评论数
}
