/*
 * Handles the search button on the add-friend screen. An empty search field shows a short toast;
 * otherwise the typed text is sent to StrangerListActivity as the "content" extra.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class AddFriendSearchListener implements View.OnClickListener {
	
	final AddFriendActivity activity;
	
	AddFriendSearchListener(AddFriendActivity addFriendActivity){
		activity = addFriendActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Only the exact empty string is rejected, so input made only of spaces still starts a
		// search.
		if(activity.searchEdit.getText().toString().equals("")){
			Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		//点击搜索，则显示stranger页面。
		Intent intent = new Intent();
		intent.setClass(activity, StrangerListActivity.class);
		intent.putExtra("content", activity.searchEdit.getText().toString());
		activity.startActivity(intent);
	}
}
