/*
 * Closes the MyVip activity it was built with when the attached view is clicked.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class VipBackClickListener implements View.OnClickListener {

    final MyVip activity;

    VipBackClickListener(MyVip activity) { this.activity=activity;}

    @Override
    public final void onClick(View paramView) {
        activity.finish();
    }
}
