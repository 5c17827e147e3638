/*
 * Opens CityListActivity with startActivityForResult and request code 1001, so any result it sets
 * is delivered to this EatListActivity's onActivityResult under that code.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

/**
 * 打开城市列表的事件响应类
 */
final class OpenCityListListener implements View.OnClickListener {

    OpenCityListListener(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CityListActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    final EatListActivity activity;
}
