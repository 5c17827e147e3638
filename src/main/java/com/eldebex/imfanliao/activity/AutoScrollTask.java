/*
 * Moves the start screen's banner on by one ad, wrapping back to the first ad after the last, and
 * asks bannerHandler to show it.
 */
package com.eldebex.imfanliao.activity;

final class AutoScrollTask implements Runnable {
	final StartActivity activity;

	private AutoScrollTask(final StartActivity activity) {
		this.activity = activity;
	}

	AutoScrollTask(final StartActivity activity, final byte unused) {
		this(activity);
	}

	@Override
	public final void run() {
		synchronized (activity.viewPager) {
			System.out.println("currentItem: " + activity.currentAd);
			// For example, with 3 ads, currentAd 2 becomes 0.
			activity.currentAd = (activity.currentAd + 1) % activity.adViews.size();
			activity.bannerHandler.obtainMessage().sendToTarget();
		}
	}
}
