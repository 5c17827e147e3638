/*
 * Opens SearchActivity from MoreActivity on click with an explicit intent, carrying no extras and
 * needing no network check first.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenSearchListener2 implements View.OnClickListener {
    final MoreActivity owner;

    OpenSearchListener2(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      Intent localIntent = new Intent();
      localIntent.setClass(owner, SearchActivity.class);
      owner.startActivity(localIntent);
    }
}
