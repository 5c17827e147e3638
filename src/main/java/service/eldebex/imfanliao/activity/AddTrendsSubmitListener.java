/*
 * Validates a new trend by activity.type and then starts its upload. Type "0" needs text, "1"
 * needs at least one image path, and "2" needs a link that passes isValidLink. When the checks
 * pass, a cancelable progress dialog opens. Images go through ImageUploadThread with code 10000,
 * and every other type goes through SimpleMessageThread using the activity's own type.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.SimpleMessageThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class AddTrendsSubmitListener implements OnClickListener {

	final AddTrendsActivity activity;
	
	AddTrendsSubmitListener(AddTrendsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		
		// Each check applies to one type only, so a type outside "0", "1" and "2" skips validation
		// and goes straight to upload.
		if (activity.type.equals("0")&&activity.contentEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请说点什么吧", Toast.LENGTH_SHORT).show();
		} else if ((activity.type.equals("1")&&AddTrendsActivity.imagePaths.size()==0)) {
			Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
		} else if ((activity.type.equals("2")) && !isValidLink(activity.linkEdit.getText().toString())) {
			if(activity.linkEdit.getText().toString().equals("")){
				Toast.makeText(activity, "请添加链接", Toast.LENGTH_SHORT).show();
			}
			if(activity.linkEdit.getText().toString().startsWith(".")){
				Toast.makeText(activity, "请输入正确的网址", Toast.LENGTH_SHORT).show();
			}
			if(activity.linkEdit.getText().toString().endsWith(".")){
				Toast.makeText(activity, "请输入正确的网址", Toast.LENGTH_SHORT).show();
			}
			if(!activity.linkEdit.getText().toString().contains(".")){
				Toast.makeText(activity, "请输入正确的网址", Toast.LENGTH_SHORT).show();
			}
		}else{
			// The dialog is stored on the activity so AddTrendsHandler can dismiss it when a
			// result arrives.
			activity.progressDialog = DialogHelper.showCancelableDialog(activity, "正在上传");
			if (activity.type.equals("1")) {
				new ImageUploadThread(activity.handler, 10000, AddTrendsActivity.imagePaths).start();
			} else {
				new SimpleMessageThread(activity.handler, AddTrendsActivity.buildShareQuery(activity, activity.type)).start();
			}
		}
	}

	// A link must contain a dot and must neither start nor end with one
	private static boolean isValidLink(String link) {
		// For example "a.b" passes, while "", "ab", ".ab" and "ab." fail.
		return !link.equals("") && !link.startsWith(".") && !link.endsWith(".") && link.contains(".");
	}
}
