/*
 * Checks the comment text. If it passes, shows a cancelable progress dialog and starts a
 * background request whose reply goes to the activity's handler.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.ResultOnlyMapThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class CommentSubmitClickListener implements View.OnClickListener {

    final ShareCommentActivity activity;

    CommentSubmitClickListener(ShareCommentActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        // Trimmed, so input of only whitespace counts as empty.
        if (activity.contentInput.getText().toString().trim().equals("")){
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ////  限制字数
        if(activity.contentInput.getText().toString().trim().length() > 500){
        	// The limit is on trimmed length: 501 characters after trimming are rejected, and
        	// exactly 500 pass.
        	Toast.makeText(activity, "评论字数请限制在500字以内！", Toast.LENGTH_SHORT).show();
        	return;
        }
        // Stored on the activity so the result handler can dismiss it.
        activity.progressDialog = DialogHelper.showCancelableDialog(activity, "正在发表评论");
        new ResultOnlyMapThread(activity.handler, ShareCommentActivity.buildAddCommentUrl(activity)).start();
    }
}
