/*
 * Click listener that closes the AddFriendActivity passed to its constructor by calling finish()
 * on it whenever the attached view is tapped.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final AddFriendActivity activity;

    FinishOnClickListener(AddFriendActivity addfriendactivity) {
        activity = addfriendactivity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
