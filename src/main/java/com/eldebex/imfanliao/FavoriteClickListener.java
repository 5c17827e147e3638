package com.eldebex.imfanliao;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.MapQueryThread;
import com.eldebex.imfanliao.v2.net.StatusMapQueryThread;

final class FavoriteClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    FavoriteClickListener(ShareDetailActivity act) {
        activity = act;
    }

    /**
     * The icon, flag and count flip at once, before any server reply, and each tap toggles them
     * again, except that a removal is ignored until the collect record id has arrived.
     */
    public final void onClick(View paramView) {
    	 
        if (!activity.collected) {
            activity.collectCountView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.mark1), null, null, null);
            activity.collected = true;
            activity.collectCount +=1;
            activity.collectCountView.setText(" " + activity.collectCount +"人收藏");
            Toast.makeText(activity, "已添加到收藏", 2).show();
            // The id needed to remove this collect later comes back through the handler and is
            // kept in collectRecordId.
            activity.collectRecordId = null;
            new MapQueryThread(activity.handler, ShareDetailActivity.buildFavoriteUrl(activity)).start();
        } else {
            if (TextUtils.isEmpty(activity.collectRecordId)) {
                return;
            }
            activity.collectCountView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.mark), null, null, null);
            activity.collected = false;
            activity.collectCount -=1;
            Toast.makeText(activity, "已删除收藏", 2).show();
            activity.collectCountView.setText(" " +activity.collectCount +"人收藏");
            // Removal uses the record id held in collectRecordId, not a title.
            new StatusMapQueryThread(activity.handler, ShareDetailActivity.buildDeleteShareUrl(activity.collectRecordId)).start();
        }
    }
}
