/*
 * On click, asks OrderActivity to show its popup window anchored to the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class OrderFilterClickListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderFilterClickListener(OrderActivity activity) { this.activity=activity;}

    @Override
    public final void onClick(View anchor) {
        activity.showPopupWindow(anchor);
    }
}
