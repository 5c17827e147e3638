package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GroupAvatarAlbumListener implements View.OnClickListener {
  GroupAvatarAlbumListener(GroupAvatarEditListener this0, Dialog dialog1) {
    owner = this0;
    dialog = dialog1;
  }

  @Override
  public final void onClick(View v) {
    // Opens the gallery for request code 1, the album case of onActivityResult, then closes the
    // chooser dialog.
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    owner.activity.startActivityForResult(intent, 1);
    dialog.dismiss();
  }

  final GroupAvatarEditListener owner;
  private final Dialog dialog;
}
