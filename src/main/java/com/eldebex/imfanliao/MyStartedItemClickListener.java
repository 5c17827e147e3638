/*
 * Opens DinnerPartyDetail for a tapped row of mystartedActivity's list, passing the row index, a
 * commentshow flag of 0 and the matching UserProfile from AppState.items.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

final class MyStartedItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final mystartedActivity activity;

    MyStartedItemClickListener(mystartedActivity mystartedactivity) {
        activity = mystartedactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, DinnerPartyDetail.class);
        // Position i maps to index i - 1, so position 1 sends id 0; this screen sets commentshow
        // to 0 where the other list screens set it to 1.
        intent.putExtra("id", i - 1);
        intent.putExtra("commentshow", 0);
        Bundle bundle = new Bundle();
        UserProfile userprofile = AppState.items.get(i - 1);
        bundle.putSerializable("info", userprofile);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
