/*
 * Click handler that closes its AddFoodActivity by calling finish on it each time the attached
 * view is clicked.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class AddFoodCloseListener implements View.OnClickListener
{
    final AddFoodActivity activity;

    AddFoodCloseListener(final AddFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
