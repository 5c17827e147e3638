/*
 * Opens DinnerPartyDetail for a tapped row. It passes the matching UserProfile as the serializable
 * "info" extra, its index as "id", and commentshow set to 1.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.model.UserProfile;

final class DinnerPartyItemClickListener implements AdapterView.OnItemClickListener {

	final DinnerPartyActivity dinnerPartyActivity;

	DinnerPartyItemClickListener(final DinnerPartyActivity activity) {
		this.dinnerPartyActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(dinnerPartyActivity, DinnerPartyDetail.class);
		// The list position is one ahead of the activityList index, so position 3 maps to item 2.
		// Both extras use the same shifted index.
		intent.putExtra("id", position - 1);
		intent.putExtra("commentshow", 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info",
				(UserProfile) DinnerPartyActivity.activityList.get(position - 1));
		intent.putExtras(bundle);
		dinnerPartyActivity.startActivity(intent);
	}
}
