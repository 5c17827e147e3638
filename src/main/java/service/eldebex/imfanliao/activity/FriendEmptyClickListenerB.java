/*
 * Keeps a FriendActivity reference with an empty onClick, so any view it is attached to ignores
 * clicks.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class FriendEmptyClickListenerB implements View.OnClickListener {
  FriendEmptyClickListenerB(FriendActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
  }

  final FriendActivity activity;
}
