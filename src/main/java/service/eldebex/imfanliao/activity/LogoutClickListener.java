/*
 * Logs the user out from settings by nulling the stored profile keys and the in-memory AppContext
 * ids, then replaces the settings screen with the login screen. Without a stored username, it only
 * shows a not-logged-in toast.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.api.AppContext;

final class LogoutClickListener implements View.OnClickListener{

	final SetActivity activity;
	
	LogoutClickListener(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.prefs.getString("username", null) != null) {

			// Writing null to each of the eight keys clears them; any other keys in the
			// preferences are left alone.
			SharedPreferences.Editor edit = activity.prefs.edit();
			edit.putString("username", null);// 帐号
			edit.putString("userid", null);
			edit.putString("nick_name", null);
			edit.putString("avatar", null);
			edit.putString("sex", null);
			edit.putString("age", null);
			edit.putString("constellation", null);
			edit.putString("remark", null);

			// commit writes synchronously, so the keys are cleared before the login screen opens.
			edit.commit();// 提交修改
			AppContext.setUserId(null);
			AppContext.setUserName(null);
			Toast.makeText(activity, "已注销", Toast.LENGTH_LONG).show();

			Intent intent = new Intent(activity, LoginActivity.class);

			activity.startActivity(intent);
			// Finishing here takes the settings screen off the back stack, so back from login does
			// not return to it.
			activity.finish();
		} else if (activity.prefs.getString("username", null) == null) {
			Toast.makeText(activity, "您还未登录", Toast.LENGTH_LONG).show();
		}
	}
	
}
