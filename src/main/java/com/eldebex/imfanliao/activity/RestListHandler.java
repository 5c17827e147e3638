package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.AroundAdapter;

/**
 * Binds branch restaurants on message 0 by wrapping resList in a new AroundAdapter and setting it
 * on listView. An empty list gets the same adapter after a 没有分店 toast. Other message codes are
 * ignored.
 */
final class RestListHandler extends Handler {
	final OtherRest activity;

	RestListHandler(OtherRest otherRest) {
		activity = otherRest;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (activity.resList.size() == 0) {
				Toast.makeText(activity, "没有分店", Toast.LENGTH_LONG).show();
				activity.adapter = new AroundAdapter(activity.self,
						activity.resList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter = new AroundAdapter(activity.self, activity.resList);
				activity.listView.setAdapter(activity.adapter);

			}
		}
	}

}
