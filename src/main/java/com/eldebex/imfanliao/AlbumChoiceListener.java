package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the picture gallery. The picked picture comes back as request code 118, whose result is
 * cropped into tempUri.
 */
final class AlbumChoiceListener implements View.OnClickListener {
    final ShareNewActivity activity;
    private final Dialog dialog;

    AlbumChoiceListener(ShareNewActivity shareNewActivity, Dialog dialog2) {
        activity = shareNewActivity;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View layout) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 118);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        dialog.dismiss();
    }
}
