package com.eldebex.imfanliao;

import android.os.Message;
import android.widget.EditText;

/**
 * Loads page activity.page for the current restaurant, of the name search when the name field
 * holds text, then posts what 4 so the handler appends the page.
 */
final class NextPageThread extends Thread {
    final ShareFoodSearchActivity activity;

    NextPageThread(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void run() {
        final EditText editText = (EditText) activity.findViewById(R.id.editText1);
        if (!editText.getText().toString().equals("")) {
            activity.loadDishesByName(activity.resId, editText.getText().toString(), String.valueOf(activity.page));
        } else {
            activity.loadDishes(activity.resId, "", String.valueOf(activity.page));
        }
        final Message message = new Message();
        message.what = 4;
        activity.handler.sendMessage(message);
    }
}
