/*
 * Closes the OrderActivity it was built with when the attached view is clicked, by calling finish.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class OrderBackClickListener implements View.OnClickListener{
    final OrderActivity activity;

    OrderBackClickListener(OrderActivity activity) { this.activity=activity;}

    @Override
    public final void onClick(View paramView) {
        activity.finish();
    }
}
