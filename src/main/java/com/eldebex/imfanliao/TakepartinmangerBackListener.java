/*
 * Closes the participant-management screen when the bound view is clicked, by calling finish on
 * it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class TakepartinmangerBackListener implements View.OnClickListener {
    final takepartinmanger manager;
    
    TakepartinmangerBackListener(takepartinmanger manager) {
        this.manager = manager;
    }
    
	@Override
	public final void onClick(View v) {
		manager.finish();
	}
}
