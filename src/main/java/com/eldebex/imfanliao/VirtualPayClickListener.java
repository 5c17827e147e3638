/*
 * Pay button handler for VirtualActivity's buy dialog. It builds an MD5 signature over the current
 * gift's cost and id, then starts a ListQueryThread carrying the signature, id and cost, and that
 * thread reports back to the activity's handler.
 */
package com.eldebex.imfanliao;

import android.view.View;

import com.eldebex.imfanliao.network.ListQueryThread;
import com.eldebex.imfanliao.util.Md5Util;

final class VirtualPayClickListener implements android.view.View.OnClickListener {
    /**
     * Holds the most recent digest; each click computes it again.
     */
    private String signature;
    final VirtualActivity activity;

    VirtualPayClickListener(VirtualActivity virtualactivity) {
        activity = virtualactivity;
    }

    /**
     * Reads moneyNeed and description when the click happens, so the request always describes the
     * last gift tapped in the grid.
     */
    @Override
    public final void onClick(View view) {
        // Sign the purchase request before sending it
        signature = Md5Util.md5((new StringBuilder("82")).append(activity.moneyNeed).append("minus").append(activity.description)
                .append("SIGNING_SALT_PLACEHOLDER").toString());
        (new ListQueryThread(activity.handler, signature, activity.description, activity.moneyNeed)).start();
    }
}
