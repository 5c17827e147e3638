/*
 * Finishes the chat main screen when its back view is clicked.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class ChatMainBackListener implements View.OnClickListener {

    final ChatMainActivity activity;

    ChatMainBackListener(ChatMainActivity chatMainActivity) {
        activity = chatMainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
