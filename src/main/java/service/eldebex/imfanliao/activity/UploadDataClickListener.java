/*
 * Saves the edited profile. Without loaded user info it shows a network error toast; otherwise it
 * sends the save request and closes the screen.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class UploadDataClickListener implements View.OnClickListener{

	final MyInfoActivity activity;
	
	UploadDataClickListener(MyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.userInfo == null) {
			Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The dialog and the request reply, code 20004, both go to this activity, which
			// finishes right after the request starts.
			activity.loadingDialog = DialogHelper.showCancelableDialog(activity,
					"正在上传数据");
			new SimpleResultLoader(activity.handler,
					20004, MyInfoActivity
							.buildSaveInfoParams(activity)).start();
			activity.finish();
		}

	}
	
}
