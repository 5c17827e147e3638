/*
 * Background worker that loads page "1" of the restaurant's dishes with an empty name filter. It
 * then posts what 1 so FoodSearchHandler replaces the list or shows a no-dishes toast.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class FirstPageThread extends Thread {
    final ShareFoodSearchActivity activity;

    FirstPageThread(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void run() {
        activity.loadDishes(activity.resId, "", "1");
        final Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
