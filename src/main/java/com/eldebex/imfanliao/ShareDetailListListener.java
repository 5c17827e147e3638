/*
 * Reacts to pull gestures on the comment list by setting the activity's page number and starting a
 * comment load. Refresh uses code 10016 from page 1, and load-more uses 10018 on the next page.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.ShareCommentLoader;

final class ShareDetailListListener implements ListViewListener {

    final ShareDetailActivity activity;

    ShareDetailListListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onLoadMore() {
        activity.pageNo += 1;
        new ShareCommentLoader(activity.handler, 10018, activity.buildCommentListUrl()).start();
    }

    public final void onRefresh() {
        activity.pageNo = 1;
        new ShareCommentLoader(activity.handler, 10016, activity.buildCommentListUrl()).start();
    }
}
