package com.eldebex.imfanliao;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.DetailMapQueryThread;
import com.eldebex.imfanliao.v2.net.DetailMapThread;

final class LikeClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    LikeClickListener(ShareDetailActivity act) {
        activity = act;
    }

    /**
     * The icon, flag and count flip at once, before any server reply, and each tap toggles them
     * again, except that a removal is ignored until the like record id has arrived.
     */
    public final void onClick(View paramView) {
    	 
        if (!activity.liked) {
            activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.like1), null, null, null);
            activity.liked = true;
            activity.likeCount +=1;
            activity.likeCountView.setText(" " + activity.likeCount +"人喜欢");
            Toast.makeText(activity, "已添加到'我喜欢'", 2).show();
            // The id needed to remove this like later comes back through the handler and is kept
            // in likeRecordId.
            activity.likeRecordId = null;
            new DetailMapThread(activity.handler, ShareDetailActivity.buildLikeUrl(activity)).start();
        } else {
            if (TextUtils.isEmpty(activity.likeRecordId)) {
                return;
            }
            activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.like), null, null, null);
            activity.liked = false;
            activity.likeCount -=1;
            Toast.makeText(activity, "已从'我喜欢'删除", 2).show();
            activity.likeCountView.setText(" " +activity.likeCount +"人喜欢");
            // Removal uses the like record id held in likeRecordId.
            new DetailMapQueryThread(activity.handler, ShareDetailActivity.buildDeleteShareUrl(activity.likeRecordId)).start();
        }
    }
}
