/*
 * Click handler that finishes the AroundResActivity it holds, which closes that screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	
	final AroundResActivity activity;
	
	CloseClickListener(final AroundResActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
