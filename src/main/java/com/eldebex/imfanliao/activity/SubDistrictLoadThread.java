package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the sub-districts of the tapped district into subAreaItems. Posts message 1 even when
 * parsing fails.
 */
final class SubDistrictLoadThread extends Thread {
	final DistrictItemClickListener listener;
	private final int position;

	SubDistrictLoadThread(final DistrictItemClickListener listener,
			final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			// City must be exactly 北京 or 赤峰. Otherwise subAreaItems keeps its previous contents.
			if (listener.activity.city.equals("北京")) {
				// position indexes areaItems, so it must be inside that list's range.
				listener.activity.subAreaItems = listener.activity.xmlHelper
						.loadDistricts("beijing",
								listener.activity.areaItems.get(position)
										.getMemo());
			} else if (listener.activity.city.equals("赤峰")) {
				listener.activity.subAreaItems = listener.activity.xmlHelper
						.loadDistricts("chifeng",
								listener.activity.areaItems.get(position)
										.getMemo());
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Message msg=new Message();
		msg.what=1;
		listener.activity.uiHandler.sendMessage(msg);
	}
}
