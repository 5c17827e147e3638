/*
 * Handles taps on the new-trend image grid after hiding the keyboard. The cell just past the last
 * bitmap opens a camera-or-album dialog while fewer than 8 images exist and external storage is
 * mounted. Every other tap opens PhotoActivity with the tapped position as "ID". The dialog's
 * buttons get CameraDialogListener and AlbumClickListener, and both hold this listener to reach
 * the activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;

final class PhotoPickItemListener implements OnItemClickListener {

	final AddTrendsActivity activity;
	
	PhotoPickItemListener(AddTrendsActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		InputMethodManager inputManager =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 
		
		// A position equal to the bitmap count is the trailing add cell that TrendsImageAdapter
		// shows while fewer than 8 bitmaps exist, for example position 3 with 3 bitmaps.
		if(position == activity.bitmaps.size()){
			if(activity.bitmaps.size()<8){
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					final Dialog dialog = new Dialog(activity, R.style.MyDialog);
					dialog.setContentView(R.layout.dialog_way_pic);
					Button camera = (Button) dialog.findViewById(R.id.bt_camera);
					Button add_album = (Button) dialog.findViewById(R.id.bt_album);
					camera.setOnClickListener(new CameraDialogListener(this, dialog));
					add_album.setOnClickListener(new AlbumClickListener(this,dialog));
					dialog.show();
				}else {
					// Without mounted external storage only a toast shows and no dialog opens.
					Toast.makeText(activity.getApplicationContext(), "sdcard error!",
							Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Intent intent=new Intent(activity,PhotoActivity.class);
				intent.putExtra("ID", position);
				activity.startActivity(intent);
			}
		}
		else
		{
			// Any existing image opens PhotoActivity at its own index.
			Intent intent=new Intent(activity,PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
