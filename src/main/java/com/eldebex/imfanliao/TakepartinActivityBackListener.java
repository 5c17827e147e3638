/*
 * Closes the joined-activities screen when the bound view is clicked, by calling finish on it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class TakepartinActivityBackListener implements View.OnClickListener {
    final takepartinActivity activity;
    
    TakepartinActivityBackListener(takepartinActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
