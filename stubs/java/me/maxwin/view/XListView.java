/*
 * Stand-in for the waterfall library's XListView (me.maxwin.view). It builds on the project's own
 * pull-to-refresh list, com.eldebex.imfanliao.listview.XListView, which does the work; the members
 * here are the library's names for it: the adapter, item clicks (positions count the header row),
 * the refresh and load-more listener and their completion calls.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.m;

public class XListView extends com.eldebex.imfanliao.listview.XListView {

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Turns on pull-down refresh and pull-up load more.
	 */
	public void t() {
		enablePullRefresh();
		setPullLoadEnabled(true);
	}

	public void a(c listener) {
		setXListViewListener(new XListViewListenerBridge(listener));
	}

	public void a(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void a(m listener) {
		setOnItemClickListener(new XListViewItemClickBridge(listener));
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	public void onLoadMoreComplete() {
		stopLoadMore();
	}
}
