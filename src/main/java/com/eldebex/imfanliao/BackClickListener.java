/*
 * Finishes the EatListActivity it was built with whenever the bound back view is clicked.
 */
package com.eldebex.imfanliao;

import android.view.View;

/**
 * 后退按钮的事件响应类
 */
final class BackClickListener implements View.OnClickListener {

    BackClickListener(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final EatListActivity activity;
}
