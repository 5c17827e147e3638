/*
 * Starts ShareNewActivity from the food tab screen with an Intent that carries no extras, without
 * finishing FoodTabActivity.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

/**
 * 打开分享的事件响应类
 */
final class OpenShareClickListener implements View.OnClickListener {

    OpenShareClickListener(FoodTabActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ShareNewActivity.class);
        activity.startActivity(intent);
    }

    final FoodTabActivity activity;
}
