/*
 * Sends the location held by StartLocationListener, with the user's id, to
 * StartActivity.sendLocationUpdate on a background thread. No message reports back.
 */
package com.eldebex.imfanliao.activity;

final class LocationSearchThread extends Thread {
	final StartLocationListener listener;

	LocationSearchThread(final StartLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		StartActivity.sendLocationUpdate(
				listener.activity.userId,
				String.valueOf(listener.latitude),
				String.valueOf(listener.longitude));
	}
}
