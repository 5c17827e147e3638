/*
 * Click handler on the head image of TrendsAdapter's picture rows. It opens FriendInfoActivity
 * with an empty "id", the author's user id as "target_id", and "0" as "type". The trend is fetched
 * by its stored position only when clicked.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.Trends;
import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class PicHeadClickListener implements View.OnClickListener {

	private final int position;
	final TrendsAdapter adapter;
	
	PicHeadClickListener(TrendsAdapter trendsAdapter, int position) {
		adapter = trendsAdapter;
		this.position = position;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FriendInfoActivity.class);
		intent.putExtra("id", "");
		intent.putExtra("target_id", ((Trends) adapter.items.get(position)).getUserId());
		intent.putExtra("type", "0");
		adapter.context.startActivity(intent);
	}
}
