/*
 * Opens SearchActivity when the attached view is clicked, using the AccountManage activity given
 * at construction as both the context and the launcher.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class AccountSearchClickListener implements View.OnClickListener {
    final AccountManage activity;

    AccountSearchClickListener(AccountManage activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
