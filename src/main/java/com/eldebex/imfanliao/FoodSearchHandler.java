/*
 * Runs on the looper thread it was created on and applies results that worker threads left in
 * activity.dishes, then ends the loading state. Code 1 replaces the list or shows a toast when it
 * is empty. Code 2 replaces the list only when it is non-empty, and code 4 appends to it. Other
 * codes are ignored.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FoodSearchHandler extends Handler {
    final ShareFoodSearchActivity activity;

    FoodSearchHandler(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        if (message.what == 1) {
            // Takes the list by reference, so foodItems and the adapter built from it share the
            // same storage as dishes.
            activity.foodItems = activity.dishes;
            if (activity.foodItems.size() == 0) {
                Toast.makeText(activity, "没有菜品", Toast.LENGTH_LONG).show();
            } else {
                activity.adapter = new FoodSearchAdapter(activity, activity, activity.foodItems);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
            ShareFoodSearchActivity.finishLoading(activity);
        } else if (message.what == 2) {
            activity.foodItems = activity.dishes;
            if (activity.foodItems.size() > 0) {
                activity.adapter = new FoodSearchAdapter(activity, activity, activity.foodItems);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
            ShareFoodSearchActivity.finishLoading(activity);
        } else if (message.what == 4) {
            // Needs an adapter created by an earlier code 1 or 2. Appending to foodItems reaches
            // that adapter because the adapter was built on the same list.
            activity.foodItems.addAll(activity.dishes);
            activity.adapter.notifyDataSetChanged();
            ShareFoodSearchActivity.finishLoading(activity);
        }
    }
}
