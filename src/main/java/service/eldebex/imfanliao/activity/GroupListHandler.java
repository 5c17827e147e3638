/*
 * Applies group-list results on the UI thread; both handled messages carry a List of DisGroup in
 * obj. Each one clears loadingFromNetwork, and 10003 also stops the list's refresh animation. An
 * empty result leaves groups, cache and adapter as they were, and shows noGroupLayout only when
 * cachedGroups is empty too. A non-empty result replaces groups, passes the list and userId to
 * FriendDao, copies it into cachedGroups and notifies the adapter.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldebex.imfanliao.v2.c.FriendDao;

import service.eldebex.imfanliao.model.DisGroup;

import java.util.List;

final class GroupListHandler extends Handler {

    final GroupListActivity activity;

    GroupListHandler(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 10001:
            // This flag is cleared before any other step, even for an empty result, so the next
            // pull-to-refresh is not blocked by GroupListRefreshListener's guard.
            activity.loadingFromNetwork = false;
            // Example: an empty result while two groups are cached hides noGroupLayout and keeps
            // both groups on screen.
            if (((List<DisGroup>) message.obj).size() == 0)
                if (activity.cachedGroups.size() == 0)
                    activity.noGroupLayout.setVisibility(View.VISIBLE);
                else
                    activity.noGroupLayout.setVisibility(View.GONE);
            else {
                activity.noGroupLayout.setVisibility(View.GONE);
                // groups is refilled before the cache copy below, so cachedGroups ends up equal to
                // the new result.
                activity.groups.clear();
                activity.groups.addAll((List) message.obj);
                // clearGroups runs before insertGroups, so the clear cannot remove the rows that
                // are written next.
                FriendDao.clearGroups(activity);
                FriendDao.insertGroups(activity, activity.userId,
                        (List<DisGroup>) message.obj);
                // Cache and adapter are refreshed, since a result of the same size can hold other
                // groups.
                activity.cachedGroups.clear();
                activity.cachedGroups.addAll(activity.groups);
                activity.adapter.notifyDataSetChanged();
            }
            break;
        // For 10003, the pull-to-refresh animation also stops. A non-empty result refreshes the
        // cache and adapter, as for 10001.
        case 10003:
            activity.loadingFromNetwork = false;
            activity.listView.stopRefresh();
            if (((List<DisGroup>) message.obj).size() == 0) {
                if (activity.cachedGroups.size() == 0)
                    activity.noGroupLayout.setVisibility(View.VISIBLE);
                else
                    activity.noGroupLayout.setVisibility(View.GONE);
            } else {
                activity.noGroupLayout.setVisibility(View.GONE);
                activity.groups.clear();
                activity.groups.addAll((List) message.obj);
                FriendDao.clearGroups(activity);
                FriendDao.insertGroups(activity, activity.userId,
                        (List<DisGroup>) message.obj);
                activity.cachedGroups.clear();
                activity.cachedGroups.addAll(activity.groups);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
