/*
 * Holds a FriendActivity reference, but its onClick has an empty body, so clicks on the view it is
 * set on do nothing.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class FriendEmptyClickListenerA implements View.OnClickListener {
  FriendEmptyClickListenerA(FriendActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
  }

  final FriendActivity activity;
}
