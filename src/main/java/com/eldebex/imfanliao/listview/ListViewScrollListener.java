/*
 * Declares nothing beyond AbsListView.OnScrollListener; it only gives scroll listeners their own
 * named type.
 */
package com.eldebex.imfanliao.listview;

import android.widget.AbsListView;

public interface ListViewScrollListener extends AbsListView.OnScrollListener {
}
