/*
 * Opens takepartinmanger for a tapped row of mycollectActivity's list, passing the matching
 * collected item's user id as the id extra.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.model.UserProfile;

final class MyCollectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final mycollectActivity activity;

    MyCollectItemClickListener(mycollectActivity mycollectactivity) {
        activity = mycollectactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, takepartinmanger.class);
        // Position i maps to element i - 1, so a tap on position 1 reads collectedItems.get(0).
        intent.putExtra("id", ((UserProfile) mycollectActivity.collectedItems.get(i - 1)).getUserId());
        activity.startActivity(intent);
    }
}
