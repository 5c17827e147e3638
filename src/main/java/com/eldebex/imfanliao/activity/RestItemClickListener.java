/*
 * Opens RestInfo for a tapped restaurant row by converting the row position to a results index. A
 * missing network shows the dialog instead. The intent carries the record's code and the
 * activity's coordinates.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.util.NetworkUtil;

final class RestItemClickListener implements AdapterView.OnItemClickListener {
   final AroundActivity activity;

   RestItemClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // 列表第一项为头部，需减一
      position += -1;
      if(!NetworkUtil.isNetworkConnected(this.activity.activity)) {
         NetworkUtil.showNetworkDialog(this.activity.activity, this.activity);
      } else {
         Intent intent = new Intent();
         // With the shift applied, the second row on screen reads results.get(0).
         intent.putExtra("rest_id", ((Record)(this.activity.results.get(position))).getCode());
         // Appending an empty string turns each double into text, so RestInfo receives locallat
         // and locallon as strings.
         intent.putExtra("locallat", this.activity.latitude + "");
         intent.putExtra("locallon", this.activity.longitude + "");
         intent.setClass(this.activity, RestInfo.class);
         this.activity.startActivity(intent);
      }

   }
}
