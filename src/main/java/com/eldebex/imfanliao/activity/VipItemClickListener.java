/*
 * Opens RestInfo for the tapped VIP entry, passing the entry's code as rest_id.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class VipItemClickListener implements AdapterView.OnItemClickListener {

    final MyVip activity;

    VipItemClickListener(MyVip activity) {
        this.activity=activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1,
                                  int arg2, long arg3) {
        // The position is shifted down by one, so row 1 reads vipList.get(0). For example,
        // position 4 opens vipList.get(3).
        int index = arg2 - 1;

        Intent intent=new Intent();
        intent.putExtra("rest_id", activity.vipList.get(index).getCode());
        Log.v("rest_id",""+ activity.vipList.get(index).getCode());
        intent.setClass(activity, RestInfo.class);
        activity.startActivity(intent);
    }
}
