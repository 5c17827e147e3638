/*
 * Closes the dish search screen without setting a result, so the caller gets RESULT_CANCELED
 * unless a result was set earlier.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ShareFoodSearchActivity activity;

    CloseClickListener(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void onClick(final View layout) {
        activity.finish();
    }
}
