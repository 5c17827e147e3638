/*
 * Registers a tapped search result as a restaurant on a background thread. It reads the record at
 * the stored position and passes it to addRestaurant together with the user id, province and city
 * id held by the activity.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.bean.Record;

final class PoiItemAddThread extends Thread {
	private final int position;
	final PoiItemClickListener listener;
	
	PoiItemAddThread(PoiItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public final void run() {
		// The url carries the address, and the tag and note carry the latitude and longitude
		// strings that PoiResultListener stored in the record.
		listener.adapter.activity.addRestaurant(
				listener.adapter.activity.userId, ((Record) listener.adapter.items.get(this.position)).getTitle(),
				((Record) listener.adapter.items.get(this.position)).getUrl(),
				listener.adapter.activity.province,
				listener.adapter.activity.cityId,
				((Record) listener.adapter.items.get(this.position)).getTag(),
				((Record) listener.adapter.items.get(this.position)).getNote()
		);
	}
}
