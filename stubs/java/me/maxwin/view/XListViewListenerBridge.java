/*
 * Part of the stand-in for the waterfall library's XListView (me.maxwin.view): passes the project
 * list's refresh and load-more calls on to the library's listener.
 */
package me.maxwin.view;

import com.eldebex.imfanliao.listview.ListViewListener;

final class XListViewListenerBridge implements ListViewListener {
	private final c listener;

	XListViewListenerBridge(c listener) {
		this.listener = listener;
	}

	@Override
	public void onRefresh() {
		listener.a();
	}

	@Override
	public void onLoadMore() {
		listener.b();
	}
}
