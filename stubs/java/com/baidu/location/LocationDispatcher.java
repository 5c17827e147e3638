/*
 * Part of the stand-in for the Baidu location SDK (com.baidu.location): hands one fix to
 * LocationClient's listeners on the main thread.
 */
package com.baidu.location;

final class LocationDispatcher implements Runnable {
	final LocationClient client;
	private final BDLocation location;

	LocationDispatcher(LocationClient client, BDLocation location) {
		this.client = client;
		this.location = location;
	}

	@Override
	public void run() {
		client.dispatch(location);
	}
}
