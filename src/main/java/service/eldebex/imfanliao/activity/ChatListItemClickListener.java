/*
 * Opens ChatActivity for the tapped conversation. It passes the current user id and the partner's
 * id, nickname and avatar, taken from the chat item's getExtra(), getTag() and getIntro() values.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.model.Banner;

final class ChatListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChatListActivity activity;
	
	ChatListItemClickListener(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent chat = new Intent(activity, ChatActivity.class);
		chat.putExtra("userid", activity.userId);
		System.out.println("user_id:"+activity.userId);
		// The tapped position is reduced by one before indexing chatItems, so position 1 reads
		// index 0.
		chat.putExtra("receviceid",((Banner) activity.chatItems.get(position-1)).getExtra());
		System.out.println("user_id:"+((Banner) activity.chatItems.get(position-1)).getExtra());
		chat.putExtra("recevicenickname", ((Banner) activity.chatItems.get(position-1)).getTag());
		chat.putExtra("receviceavatar", ((Banner) activity.chatItems.get(position-1)).getIntro());
		activity.startActivity(chat);
	}

}
