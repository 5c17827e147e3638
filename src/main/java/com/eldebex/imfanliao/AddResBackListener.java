/*
 * Closes the owning add-restaurant screen when the bound view is clicked, by calling finish on it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class AddResBackListener implements View.OnClickListener{
	final AddResActivity activity;
	
    AddResBackListener(AddResActivity activity) {
        this.activity = activity;
	}
    
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
