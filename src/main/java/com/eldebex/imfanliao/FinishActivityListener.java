/*
 * Click handler that finishes the RegisterActivityOne it holds, closing the first registration
 * screen.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    FinishActivityListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
