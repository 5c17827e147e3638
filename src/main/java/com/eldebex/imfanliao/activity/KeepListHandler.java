/*
 * On message 0, posted by KeepLoadThread after loading, builds a fresh RestaurantListAdapter over
 * MyKeep's collectList. It installs the adapter on the list view and closes the loading dialog;
 * other message codes are ignored.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.adapter.RestaurantListAdapter;

final class KeepListHandler extends Handler {
    final MyKeep owner;

    KeepListHandler(MyKeep myKeep) {
		owner = myKeep;
	}

    @Override
    public final void handleMessage(Message paramMessage) {
      if (paramMessage.what == 0) {
        owner.listAdapter = new RestaurantListAdapter(owner.activity, owner.collectList);
        owner.listView.setAdapter(owner.listAdapter);
        owner.loadingDialog.dismiss();
     }
    }
}
