/*
 * Opens RestInfo for the tapped collected restaurant, passing that restaurant's code as the
 * rest_id extra.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Record;

final class RestItemClickListener2 implements AdapterView.OnItemClickListener {
    final MyKeep owner;

    RestItemClickListener2(MyKeep myKeep) {
		owner = myKeep;
	}

	@Override
	public final void onItemClick(AdapterView parent, View paramView, int paramInt, long id) {
      // List positions run one ahead of collectList indices, so tapping position 1 opens item 0;
      // position 0 would give index -1 and throw.
      paramInt -= 1;
      Intent localIntent = new Intent();
      localIntent.putExtra("rest_id", ((Record)owner.collectList.get(paramInt)).getCode());
      Log.v("rest_id", "" + ((Record)owner.collectList.get(paramInt)).getCode());
      localIntent.setClass(owner, RestInfo.class);
      owner.startActivity(localIntent);
    }
}
