/*
 * Click handler that finishes the activity reached through its PublishBackNoticeClickListener
 * owner, rather than only closing a dialog.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class FinishOwnerListener implements View.OnClickListener
{
    final PublishBackNoticeClickListener owner;

    FinishOwnerListener(final PublishBackNoticeClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View v) {
        this.owner.activity.finish();
    }
}
