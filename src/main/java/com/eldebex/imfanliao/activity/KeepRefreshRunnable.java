/*
 * Moves to the next page, rebuilds the adapter over collectList and hides the loading indicator.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.adapter.RestaurantListAdapter;

final class KeepRefreshRunnable implements Runnable {
    final MyKeep owner;

    KeepRefreshRunnable(MyKeep myKeep) {
		owner = myKeep;
	}

	@Override
	public final void run() {
	  MyKeep myKeep = owner;
	  // pageCounter is static, so it carries across MyKeep instances; starting from 2, both it and
	  // pageNumber become 3.
	  int i = MyKeep.pageCounter + 1;
	  MyKeep.pageCounter = i;
	  myKeep.pageNumber = i;
      owner.listAdapter = new RestaurantListAdapter(owner.activity, owner.collectList);
      owner.listView.setAdapter(owner.listAdapter);
      MyKeep.dismissLoading(owner);
    }
}
