/*
 * Opens AddFoodActivity from the dish search screen. It passes the search's restaurant id as
 * res_id and waits for a result under request code 10000.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class AddFoodClickListener implements View.OnClickListener {
    final ShareFoodSearchActivity activity;

    AddFoodClickListener(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void onClick(final View layout) {
        final Intent intent = new Intent(activity, AddFoodActivity.class);
        intent.putExtra("res_id", activity.resId);
        activity.startActivityForResult(intent, 10000);
    }
}
