/*
 * Applies results posted back to the account screen's main thread to the shared fields of
 * accountnumber, with msg.what choosing the branch. A user detail list fills userInfo and avatar
 * and refreshes the screen. A result map shows its "message" entry as a toast. Bitmaps are rounded
 * into myPhotoView. A new avatar URL is saved to the "user" preferences, and then a
 * SimpleResultLoader starts that posts back to activity.handler with code 11000.
 */
package service.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import com.eldebex.imfanliao.v2.util.ImageRounder;

import java.util.HashMap;
import java.util.List;

final class AccountHandler extends Handler {

	final accountnumber activity;
	
	AccountHandler(accountnumber activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 10001:
				List<UserDetail> userDetails = (List<UserDetail>)msg.obj;
				// Only the first entry is used, and an empty list leaves the current user data as
				// it was.
				if (userDetails.size()!=0) {
					activity.userInfo = userDetails.get(0);
					activity.avatar = activity.userInfo.getAvatar();
					activity.refreshUserInfo();
				}
				break;
			case 11001:
				HashMap<String ,Object> resultMap = (HashMap<String ,Object>)msg.obj;
				if (resultMap!=null) {
					Toast.makeText(activity, (CharSequence)resultMap.get("message"), Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				Bitmap bitmap = (Bitmap)msg.obj;
				// The bitmap is rounded first, then passed to ImageRounder with 200, 200 and 0,
				// and invalidate forces the view to redraw.
				activity.myPhotoView.setImageBitmap(ImageRounder.createRoundedBitmap(200, 200, accountnumber.toRoundBitmap(bitmap),0));
				activity.myPhotoView.invalidate();
				break;
			case 10005:
				activity.avatarUrl = (String)msg.obj;
				activity.avatar = activity.avatarUrl;
				// The avatar is written to preferences before the change request starts, so the
				// stored value is updated whether or not that request succeeds.
				SharedPreferences sp = activity.context.getSharedPreferences(
						"user", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("avatar", activity.avatar);
				editor.commit();
				new SimpleResultLoader(
						activity.handler,
						11000,
						accountnumber.buildAvatarChangeParams(activity))
						.start();
				break;
			case 10003:
				 Bitmap bm=(Bitmap)msg.obj;
				 // A null bitmap leaves the current photo unchanged.
				 if(bm!=null){
					 Bitmap roundedBitmap = accountnumber.toRoundBitmap(ImageRounder.createRoundedBitmap(200, 200, bm,0));
					 activity.myPhotoView.setImageBitmap(ImageRounder.createRoundedBitmap(roundedBitmap.getWidth(), roundedBitmap.getHeight(), accountnumber.toRoundBitmap(roundedBitmap),0));
				 }
				break;
		}
	}
}
