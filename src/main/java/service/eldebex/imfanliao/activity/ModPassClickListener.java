/*
 * Opens the change-password screen from settings only when a username is stored in preferences.
 * Without one, the user counts as not logged in and gets a toast instead.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.activity.ModPass;

final class ModPassClickListener implements View.OnClickListener{
	
	final SetActivity activity;
	
	ModPassClickListener(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.prefs.getString("username", null) == null) {
			Toast.makeText(activity, "您还未登录", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity.context, ModPass.class);
			activity.startActivity(intent);
		}
		
	}
}
