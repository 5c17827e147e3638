/*
 * Receives stranger search results on the main thread. Message 50340 carries a list of UserDetail
 * that replaces the list being shown.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.List;

final class SearchResultHandler extends Handler{
	
	final StrangerListActivity activity;
	
	SearchResultHandler(StrangerListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 50340:

			// The progress dialog is dismissed before the list is read, whatever the result.
			DialogHelper.dismissDialog(activity.progressDialog);

			if (((List<UserDetail>) msg.obj).size() != 0) {
				activity.strangerList.clear();
				activity.strangerList.addAll((List<UserDetail>) msg.obj);
				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty result keeps the previous list and only shows a no-match toast.
				Toast.makeText(activity, "没有搜索到匹配结果",
						Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

	}
}
