/*
 * Opens DinnerPartyDetail for a tapped list row. It passes the matching item from the shared
 * AppState.items list as a serializable extra, along with the comment display flag.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

final class TakepartinItemClickListener implements AdapterView.OnItemClickListener {
    final takepartinActivity activity;
    
    TakepartinItemClickListener(takepartinActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DinnerPartyDetail.class);
        // Positions are shifted by one: position 1 maps to item 0, both for the id extra and the
        // list lookup. A tap at position 0 would give -1.
        intent.putExtra("id", position-1);
        intent.putExtra("commentshow", 1);
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", AppState.items.get(position-1));
        intent.putExtras(bundle);
        
        activity.startActivity(intent);
	}
}
