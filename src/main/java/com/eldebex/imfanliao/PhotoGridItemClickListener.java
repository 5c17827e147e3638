/*
 * Handles taps on AddFoodActivity's photo grid. The cell just after the last photo opens a picker
 * dialog with camera and album buttons, but only when fewer than four photos exist and external
 * storage is mounted. Any other tap, or a tap on that cell once four photos exist, opens
 * PhotoActivity at the tapped position.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

final class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final AddFoodActivity activity;

    PhotoGridItemClickListener(AddFoodActivity addFoodActivity) {
        activity = addFoodActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View layout, int position, long rowId) {

        // Hides the soft keyboard first, whichever branch follows.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // 加号,点击添加照片
        if (position == activity.bitmaps.size()) {

            // Example: with two photos, position 2 is the extra cell and opens the picker. With
            // four photos, position 4 goes to PhotoActivity instead.
            if (activity.bitmaps.size() < 4) {

                String state = Environment.getExternalStorageState();

                // Without mounted external storage the picker is not offered, and only a toast
                // appears.
                if (Environment.MEDIA_MOUNTED.equals(state)) {

                    Dialog dialog = new Dialog(activity, R.style.MyDialog);
                    dialog.setContentView(R.layout.dialog_way_pic);

                    Button photographButton = (Button) dialog.findViewById(R.id.bt_camera);
                    Button photoalbumButton = (Button) dialog.findViewById(R.id.bt_album);

                    photographButton.setOnClickListener(new DialogConfirmListener(this, dialog));
                    photoalbumButton.setOnClickListener(new AlbumClickListener(this, dialog));
                    dialog.show();

                } else {
                    Toast.makeText(activity.getApplicationContext(), "sdcard error!",
                            Toast.LENGTH_SHORT).show();
                }

            } else {

                Intent intent = new Intent(activity, PhotoActivity.class);
                // ID carries the grid position, which here equals the photo count.
                intent.putExtra("ID", position);
                activity.startActivity(intent);

            }

        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
