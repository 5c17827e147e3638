/*
 * Opens PhotoActivity on the tapped album picture, passing the activity's URL list and an index
 * derived from the listener's stored position.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.PhotoActivity;

final class FriendInfoPhotoListener implements View.OnClickListener {
  public FriendInfoPhotoListener(FriendInfoActivity activity1, int id) {
    activity = activity1;
    position = id;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, PhotoActivity.class);
    // Positions below 8 are mirrored, so 0 becomes 7 and 7 becomes 0. Positions 8 and above pass
    // through unchanged.
    if (position < 8) {
      intent.putExtra("ID", 7 - position);
    } else {
      intent.putExtra("ID", position);
    }
    intent.putStringArrayListExtra("imagelist", activity.albumUrlList);
    activity.startActivity(intent);
  }

  final FriendInfoActivity activity; // 实例
  private int position;
}
