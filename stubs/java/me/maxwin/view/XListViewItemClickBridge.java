/*
 * Part of the stand-in for the waterfall library's XListView (me.maxwin.view): passes item clicks
 * on to the library's listener with the list position, which counts the header row. Clicks on the
 * header and footer rows are not items and are not passed on.
 */
package me.maxwin.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huewu.pla.lib.internal.m;

final class XListViewItemClickBridge implements AdapterView.OnItemClickListener {
	private final m listener;

	XListViewItemClickBridge(m listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView list = (ListView) parent;
		int index = position - list.getHeaderViewsCount();
		if (index >= 0 && index < list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()) {
			listener.a(position);
		}
	}
}
