/*
 * Opens DinnerPartyDetail for a tapped row of enteredforActivity's list. It passes the row index,
 * a commentshow flag set to 1, and the matching UserProfile from the shared AppState.items list as
 * a serializable extra.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

final class EnteredForItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final enteredforActivity activity;

    EnteredForItemClickListener(enteredforActivity enteredforactivity) {
        activity = enteredforactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent;
        Bundle bundle;
        UserProfile userProfile;
        intent = new Intent(activity, DinnerPartyDetail.class);
        // Positions are offset by one for the list header
        intent.putExtra("id", i - 1);
        intent.putExtra("commentshow", 1);
        bundle = new Bundle();
        // The same i - 1 index picks the profile, so a tap on position 1 sends id 0 together with
        // AppState.items.get(0).
        userProfile = AppState.items.get(i - 1);
        bundle.putSerializable("info", userProfile);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
