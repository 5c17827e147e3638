/*
 * Copies the header content's height into the list view's pullRefreshHeight during a global layout
 * pass, when that height has been measured, then unregisters itself so later layout passes don't
 * repeat the copy.
 */
package com.eldebex.imfanliao.listview;

import android.view.ViewTreeObserver;

final class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onGlobalLayout() {
        listView.pullRefreshHeight = listView.headerContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        return;
    }
}
