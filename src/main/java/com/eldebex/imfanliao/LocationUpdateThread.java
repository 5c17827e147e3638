/*
 * Sends the listener's latest latitude and longitude, converted to strings, together with the
 * activity's userId through the static EatListActivity.sendRequest, off the main thread.
 */
package com.eldebex.imfanliao;

/**
 * 更新当前位置服务的线程
 */
final class LocationUpdateThread extends Thread {

    LocationUpdateThread(EatListLocationListener locationListener) {
        super();

        this.listener = locationListener;
    }

    @Override
    public final void run() {
        EatListActivity activity = listener.activity;
		EatListActivity.sendRequest(listener.activity.userId,
				String.valueOf(listener.latitude),
				String.valueOf(listener.longitude));
    }

    final EatListLocationListener listener;
}
