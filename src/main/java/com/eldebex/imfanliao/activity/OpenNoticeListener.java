/*
 * Opens NoticeActivity from MoreActivity on click, but only when NetworkUtil reports a connection.
 * Otherwise it shows the network dialog instead, and no new screen is started.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.util.NetworkUtil;

final class OpenNoticeListener implements View.OnClickListener {
	
	final MoreActivity owner;

    OpenNoticeListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View arg) {
      if (!NetworkUtil.isNetworkConnected(owner.self))
        NetworkUtil.showNetworkDialog(owner.self, owner);
      else {
        Intent localIntent = new Intent();
        localIntent.setClass(owner, NoticeActivity.class);
        owner.startActivity(localIntent);
      }
    }
}
