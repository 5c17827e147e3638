/*
 * Background thread that calls loadUserInfo on the registration activity for its userId, keeping
 * that request off the handler's thread.
 */
package com.eldebex.imfanliao;

final class UserInfoFetchThread extends Thread
{
    final RegisterHandler owner;

    UserInfoFetchThread(final RegisterHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.activity.loadUserInfo(this.owner.activity.userId);
    }
}
