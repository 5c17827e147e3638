/*
 * Closes the NoticeActivity it was built with when the attached view is clicked, by calling
 * finish.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class NoticeBackClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeBackClickListener(NoticeActivity activity) { this.activity=activity;}

    @Override
    public final void onClick(View paramView) {
        activity.finish();
    }
}
