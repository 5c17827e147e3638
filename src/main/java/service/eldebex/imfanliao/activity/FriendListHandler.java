/*
 * Applies friend-list results sent to FriendActivity. Code 10001 is a plain load, and code 10003
 * is a refresh that also stops the list view's refresh indicator. An empty result only toggles the
 * no-friend view and keeps the list already shown. A non-empty result replaces friends, rewrites
 * the stored copy through FriendDao and makes cachedFriends match. Both codes clear the activity's
 * loading flag first.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldebex.imfanliao.v2.c.FriendDao;

import java.util.List;

final class FriendListHandler extends Handler {
	
	final FriendActivity activity;
	
	FriendListHandler(FriendActivity friendActivity) {
		activity = friendActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10001:
			activity.loading = false;
			// msg.obj must be a List, because size() is called on it right away.
			List loadedFriends = (List) msg.obj;
			if(loadedFriends.size() == 0) {
                // The no-friend view is shown only for the follow list when nothing is cached. A
                // non-empty cache hides it, and in any other case its visibility is left
                // unchanged.
                if(activity.isFollowList && activity.cachedFriends.size()==0){
                	activity.noFriendLayout.setVisibility(View.VISIBLE);
                }
                
                if(activity.cachedFriends.size()!=0){
                	activity.noFriendLayout.setVisibility(View.GONE);
                }
            }else{
            	activity.noFriendLayout.setVisibility(View.GONE);
    			activity.friends.clear();
    			activity.friends.addAll(loadedFriends);
    			
    			// The deletes must come before insertFriends, since loadedFriends is among what they
    			// remove.
    			FriendDao.deleteFriends( activity, activity.cachedFriends );
    			FriendDao.deleteFriends( activity, loadedFriends );
    			FriendDao.insertFriends( activity, loadedFriends );
    			// The cache and the adapter are refreshed, since a same-size list can hold other
    			// entries.
    			activity.cachedFriends.clear();
    			activity.cachedFriends.addAll(activity.friends);
    			activity.adapter.notifyDataSetChanged();
			}
			break;
		case 10003:
			activity.loading = false;
			// stopRefresh runs before the result is examined, so the refresh indicator ends even
			// when the result is empty.
			activity.listView.stopRefresh();
			List refreshList = (List) msg.obj;

            if(refreshList.size() == 0) {
                if(activity.isFollowList && activity.cachedFriends.size()==0){
                	activity.noFriendLayout.setVisibility(View.VISIBLE);
                }
                
                if( activity.cachedFriends.size() != 0 ){
                	activity.noFriendLayout.setVisibility(View.GONE);
                }
            }else{
            	activity.noFriendLayout.setVisibility(View.GONE);
    			activity.friends.clear();
    			activity.friends.addAll(refreshList);
    			
    			FriendDao.deleteFriends( activity, activity.cachedFriends );
    			FriendDao.deleteFriends( activity, refreshList );
    			FriendDao.insertFriends( activity, refreshList );
    			
    			// As for code 10001, a refresh replaces the cache and redraws.
    			activity.cachedFriends.clear();
    			activity.cachedFriends.addAll(activity.friends);
                activity.adapter.notifyDataSetChanged();
            }
			break;
		// Any other code is ignored and leaves the loading flag as it was.
		default:
			break;
		}
	}

}
