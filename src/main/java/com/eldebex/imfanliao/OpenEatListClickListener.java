/*
 * Opens EatListActivity from the home screen with the extra show=1, after setting the static
 * rankOrder to "1" so that EatListLoadListener builds rank URLs instead of nearby ones.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

/**
 * 打开餐友列表的事件响应类
 */
final class OpenEatListClickListener implements View.OnClickListener {

    OpenEatListClickListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EatListActivity.class);
        intent.putExtra("show", 1);
        EatListActivity.rankOrder = "1";
        activity.startActivity(intent);
    }

    final HomeActivity activity;
}
