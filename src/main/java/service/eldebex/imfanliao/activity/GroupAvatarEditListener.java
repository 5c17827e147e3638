/*
 * Lets only the group host change the group avatar, offering a dialog to pick a camera shot or an
 * album image when external storage is mounted.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.eldebex.imfanliao.R;

final class GroupAvatarEditListener implements View.OnClickListener {
  GroupAvatarEditListener(GroupInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    // A non-host gets a toast and no dialog.
    if (!activity.group.getHostId().equals(activity.userId)) {
      Toast.makeText(activity, "群主才能修改群头像！", Toast.LENGTH_SHORT).show();
    } else {
      String sdcardState = Environment.getExternalStorageState();
      // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other storage state shows an
      // error toast instead of the dialog.
      if ("mounted".equals(sdcardState)) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_way_pic);
        Button btnSetCamera = (Button) dialog.findViewById(R.id.bt_camera);
        Button btnSetPhoto = (Button) dialog.findViewById(R.id.bt_album);
        // Both button listeners receive this dialog so they can close it after a choice.
        btnSetCamera.setOnClickListener(new GroupAvatarCameraListener(this, dialog));
        btnSetPhoto.setOnClickListener(new AlbumClickListener(this, dialog));
        dialog.show();
      } else {
        Toast.makeText(activity.getApplicationContext(), "sdcard error!", Toast.LENGTH_SHORT).show();
      }
    }
  }

  final GroupInfoActivity activity; // 实例
}
