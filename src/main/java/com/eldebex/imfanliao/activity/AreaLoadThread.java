/*
 * Loads the sub-areas of one tapped area row on a background thread. The current province picks
 * the data set, the row's memo is the key, and what 1 goes to uiHandler at the end.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class AreaLoadThread extends Thread {
	final AreaItemClickListener listener;
	private final int position;

	AreaLoadThread(final AreaItemClickListener listener, final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			// Only two provinces have sub-area data. Any other province leaves subAreaItems
			// unchanged.
			if (listener.activity.province.equals("北京")) {
				listener.activity.subAreaItems = listener.activity.dataHelper
						.loadDistricts("beijing", listener.activity.areaItems.get(position).getMemo());
			} else if (listener.activity.province.equals("赤峰")) {
				listener.activity.subAreaItems = listener.activity.dataHelper
						.loadDistricts("chifeng", listener.activity.areaItems.get(position).getMemo());
			}
		} catch (XmlPullParserException e) {
			// Parse and read failures are only printed. The what 1 message is still sent, so the
			// UI refreshes with whatever subAreaItems held before.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Message msg = new Message();
		msg.what = 1;
		listener.activity.uiHandler.sendMessage(msg);
	}
}
