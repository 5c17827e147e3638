/*
 * Tells MyKeep's existing adapter that its data changed, then hides the loading indicator; the
 * adapter must already exist.
 */
package com.eldebex.imfanliao.activity;

final class KeepNotifyRunnable implements Runnable {
    final MyKeep owner;

    KeepNotifyRunnable(MyKeep myKeep) {
		owner = myKeep;
	}

	@Override
	public final void run() {
      owner.listAdapter.notifyDataSetChanged();
      MyKeep.dismissLoading(owner);
    }
}
