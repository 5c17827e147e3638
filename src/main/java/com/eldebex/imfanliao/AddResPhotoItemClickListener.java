/*
 * Handles taps on the add-restaurant photo grid after hiding the soft keyboard. A tap on the add
 * cell, while fewer than four photos exist and external storage is mounted, opens a dialog
 * offering camera or album. Both buttons get this listener and the dialog. A tap on any other cell
 * opens PhotoActivity at that grid position.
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

final class AddResPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final AddResActivity activity;
	
	AddResPhotoItemClickListener(AddResActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
	    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is dereferenced here, so this step needs some view in the activity to
		// hold focus.
		manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		
		if (index == activity.bitmaps.size()) {
            if (activity.bitmaps.size() < 4) {
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Without it, the picker
                // dialog is not offered and a toast shows instead.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        			dialog.setContentView(R.layout.dialog_way_pic);
        			final Button camera = (Button) dialog.findViewById(R.id.bt_camera);
        			Button album = (Button) dialog.findViewById(R.id.bt_album);
        			// The camera and album listeners reach the activity through this object and
        			// close the dialog passed to them.
        			camera.setOnClickListener(new AddResCameraListener(this, dialog));
        			album.setOnClickListener(new AlbumClickListener(this, dialog));
        			dialog.show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "sdcard error!",
                    		Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent photoIntent = new Intent(activity,
                		PhotoActivity.class);
                // ID carries the grid position, which is also the index into the bitmap list.
                photoIntent.putExtra("ID", index);
                activity.startActivity(photoIntent);
            }
        } else {
            Intent photoIntent = new Intent(activity,
            		PhotoActivity.class);
            photoIntent.putExtra("ID", index);
            activity.startActivity(photoIntent);
        }
	}
}
