package com.eldebex.imfanliao;

import android.view.View;

/**
 * Each click starts a new SearchThread that searches with the current contents of editText1.
 */
final class SearchClickListener implements View.OnClickListener {
    final ShareFoodSearchActivity activity;

    SearchClickListener(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void onClick(final View view) {
        // A search shows its first page; load more goes on from there.
        activity.page = 1;
        new SearchThread(this).start();
    }
}
