/*
 * Opens a chat with the tapped stranger. It passes the logged-in user name as the sender and the
 * item's id, avatar and nick name as the receiver.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.api.AppContext;
import com.eldebex.imfanliao.v2.model.UserDetail;

final class StrangerItemClickListener implements AdapterView.OnItemClickListener{

	final StrangerListActivity activity;

	StrangerItemClickListener(StrangerListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The tapped position indexes the adapter directly, unlike the visited list, which
		// subtracts one.
		Intent intent = new Intent(activity, ChatActivity.class);
		// The sender extra takes AppContext's user name, not an id.
		intent.putExtra("userid", AppContext.getUserName());
		intent.putExtra("receviceid",
				((UserDetail) activity.adapter.getItem(position)).getId());
		intent.putExtra("receviceavatar",
				((UserDetail) activity.adapter.getItem(position)).getAvatar());
		intent.putExtra("recevicenickname",
				((UserDetail) activity.adapter.getItem(position)).getNickName());
		activity.startActivity(intent);
	}
	
}
