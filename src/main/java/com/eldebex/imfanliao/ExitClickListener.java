/*
 * Exit button of the leave-screen dialog. It finishes the ShareNewActivity reached through the
 * BackNoticeClickListener that created it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final BackNoticeClickListener parent;

    ExitClickListener(BackNoticeClickListener backClick) {
        parent = backClick;
    }

    @Override
    public final void onClick(View layout) {
        parent.activity.finish();
    }
}
