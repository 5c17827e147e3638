/*
 * Two callbacks, onRefresh and onLoadMore, that an implementer supplies to react when a refresh or
 * a load of more items is requested.
 */
package com.eldebex.imfanliao.listview;

public interface ListViewListener {
	public abstract void onRefresh();
	public abstract void onLoadMore();
    
}
