package com.eldebex.imfanliao;

import android.os.Message;
import android.widget.EditText;

/**
 * Searches page "1" with the text of editText1 through loadDishesByName, then posts what 1. The
 * handler then replaces the list, or shows a toast when there are no results.
 */
final class SearchThread extends Thread {
    final SearchClickListener listener;

    SearchThread(final SearchClickListener searchclicklistener) {
        listener = searchclicklistener;
    }

    @Override
    public final void run() {
        final EditText editText = (EditText) listener.activity.findViewById(R.id.editText1);
        listener.activity.loadDishesByName(listener.activity.resId, editText.getText().toString(), "1");
        final Message message = new Message();
        message.what = 1;
        listener.activity.handler.sendMessage(message);
    }
}
