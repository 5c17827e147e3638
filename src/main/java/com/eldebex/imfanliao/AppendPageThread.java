/*
 * Background worker that loads page "1" of the restaurant's dishes with an empty name filter. It
 * then posts what 4 so FoodSearchHandler appends them to the shown list.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class AppendPageThread extends Thread {
    final ShareFoodSearchActivity activity;

    AppendPageThread(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void run() {
        activity.loadDishes(activity.resId, "", "1");
        final Message message = new Message();
        message.what = 4;
        activity.handler.sendMessage(message);
    }
}
