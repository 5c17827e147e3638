/*
 * Filters the chat list as the search text changes. A non-blank trimmed keyword is passed to
 * loadChats, while blank input reloads the full list.
 */
package service.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatListSearchWatcher implements TextWatcher {
	
	final ChatListActivity activity;
	
	ChatListSearchWatcher(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence keyword, int start, int before,
			int count) {
		// Surrounding spaces are trimmed first, so input of only spaces counts as blank.
		if(keyword.toString().trim().length() > 0) {
            activity.loadChats(keyword.toString().trim());
        }else{
        	ChatListActivity.reloadChats(activity);
        }
	}

}
