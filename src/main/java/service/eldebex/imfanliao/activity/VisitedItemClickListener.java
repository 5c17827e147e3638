/*
 * Opens a chat with the tapped visitor. It sends the activity's user id as the sender and the
 * visitor's id, avatar and nick name as the receiver.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import service.eldebex.imfanliao.model.Visited;

final class VisitedItemClickListener implements AdapterView.OnItemClickListener {

	final VisitedListActivity activity;
	
	VisitedItemClickListener(VisitedListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("userid", activity.userId);
		// Each clicked position is one above the adapter index, so position 1 reads item 0.
		intent.putExtra("receviceid", ((Visited)activity.adapter.getItem(position-1)).getUserId());
		intent.putExtra("receviceavatar", ((Visited)activity.adapter.getItem(position-1)).getUserAvatar());
		intent.putExtra("recevicenickname", ((Visited)activity.adapter.getItem(position-1)).getUserNickName());
		activity.startActivity(intent);
	}
	
}
