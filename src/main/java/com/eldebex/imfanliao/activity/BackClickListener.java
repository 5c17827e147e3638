/*
 * Closes the MyRestCom activity it was built with when the attached view is clicked, by calling
 * finish.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MyRestCom activity;

    BackClickListener(MyRestCom activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
