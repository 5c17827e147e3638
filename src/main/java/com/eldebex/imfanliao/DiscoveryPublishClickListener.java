/*
 * Click handler that takes the user from the discovery screen to the publishing screen by starting
 * PublishActivity with a plain intent that carries no extras.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class DiscoveryPublishClickListener implements android.view.View.OnClickListener {
    final discovery_activity activity;

    DiscoveryPublishClickListener(discovery_activity discovery_activity1) {
        activity = discovery_activity1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PublishActivity.class);
        activity.startActivity(intent);
    }
}
