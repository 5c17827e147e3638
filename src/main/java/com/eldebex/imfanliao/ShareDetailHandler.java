/*
 * Applies background results to the share detail screen on the UI thread, choosing the action by
 * message code. It replaces or appends the comment list and shows a server message toast. It sets
 * the liked and collected flags with their record ids and refreshes the icons, and it stores
 * record ids returned after a like or collect is added. LikeClickListener and
 * FavoriteClickListener need those record ids before they allow a removal.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.HashMap;
import java.util.List;

final class ShareDetailHandler extends Handler {

    final ShareDetailActivity activity;

    ShareDetailHandler(ShareDetailActivity act) {
        activity = act;
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
        case 10001:
        		@SuppressWarnings("unchecked")
				List<HashMap<String,Object>> comm = (List<HashMap<String,Object>>)paramMessage.obj;
        		// An empty first page leaves the current list untouched; the dialog is closed
        		// either way.
        		if (comm.size() != 0) {
					activity.comments.clear();
					activity.comments.addAll(comm);
					activity.commentAdapter.notifyDataSetChanged();
				}
            //// dismiss dialog
            DialogHelper.dismissDialog(activity.progressDialog);
            break;
        case 89:
            String ret = (String) paramMessage.obj;
            // Empty text means no toast.
            if (!ret.equals("")) {
                Toast.makeText(activity, ret, Toast.LENGTH_SHORT).show();
            }
            break;
        // A null payload means not liked. Otherwise the payload is the like record id, kept so the
        // user can remove the like later.
        case 10005:
            ////  判断照片是否已经被喜欢
            if (paramMessage.obj == null) {
                activity.liked = false;
            } else {
                activity.likeRecordId = (String) paramMessage.obj;
                activity.liked = true;
            }
            ShareDetailActivity.updateLikeIcon(activity);
            break;
        case 10007:
            if (paramMessage.obj == null) {
                ////  未收藏
                activity.collected = false;
            } else {
                ////  已收藏
                activity.collectRecordId = (String) paramMessage.obj;
                activity.collected = true;
            }
            ShareDetailActivity.updateCollectIcon(activity);
            break;
        case 10009:
            @SuppressWarnings("unchecked")
            HashMap<String, String> likeReply = (HashMap<String, String>) paramMessage.obj;
            // Only a success result stores the returned id. On any other result likeRecordId stays
            // null, because the listener cleared it before the request, so later removal taps are
            // ignored.
            String likeResult = likeReply.get("result");
            // 正常给值
            if (likeResult.equals("添加成功")) {
                activity.likeRecordId = likeReply.get("id");
            }
            break;
        // 收藏
        case 10011:
            @SuppressWarnings("unchecked")
            HashMap<String, String> collectReply = (HashMap<String, String>) paramMessage.obj;
            // Same rule as for likes: collectRecordId is set only on success.
            String collectResult = collectReply.get("result");
            // 正常给值
            if (collectResult.equals("添加成功")) {
                activity.collectRecordId = collectReply.get("id");
            }
            break;
        // Refresh reply: stops the pull-to-refresh indicator first, then replaces the list only if
        // the page is non-empty.
        case 10017:
			activity.commentList.stopRefresh();
			@SuppressWarnings("unchecked")
			List<HashMap<String,Object>> refreshComm = (List<HashMap<String,Object>>)paramMessage.obj;
			if(refreshComm.size() != 0) {
				activity.comments.clear();
				activity.comments.addAll(refreshComm);
				activity.commentAdapter.notifyDataSetChanged();
			}
			break;
        // Load-more reply appends. An empty page only stops the footer indicator, even though the
        // list listener already advanced pageNo.
        case 10019:
        	activity.commentList.stopLoadMore();
			@SuppressWarnings("unchecked")
			List<HashMap<String,Object>> moreComm = (List<HashMap<String,Object>>)paramMessage.obj;
			if(moreComm.size() != 0) {
				activity.comments.addAll(moreComm);
				activity.commentAdapter.notifyDataSetChanged();
			}
			break;
        default:
            break;
        }
    }
}
