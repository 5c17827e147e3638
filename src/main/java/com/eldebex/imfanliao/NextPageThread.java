package com.eldebex.imfanliao;

import android.os.Message;

/**
 * Loads page activity.page for the current restaurant with an empty keyword, then posts what 4 so
 * the handler appends the page.
 */
final class NextPageThread extends Thread {
    final ShareFoodSearchActivity activity;

    NextPageThread(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void run() {
        activity.loadDishes(activity.resId, "", String.valueOf(activity.page));
        final Message message = new Message();
        message.what = 4;
        activity.handler.sendMessage(message);
    }
}
