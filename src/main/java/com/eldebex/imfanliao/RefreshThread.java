package com.eldebex.imfanliao;

import android.os.Message;

/**
 * Reloads page "1" with an empty keyword for the current restaurant off the main thread, then
 * posts what 2, so the handler replaces the list only when the reload found dishes.
 */
final class RefreshThread extends Thread {
    final ShareFoodSearchActivity activity;

    RefreshThread(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void run() {
        activity.loadDishes(activity.resId, "", "1");
        final Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
