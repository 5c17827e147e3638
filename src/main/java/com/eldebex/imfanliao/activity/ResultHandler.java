/*
 * Updates AroundResActivity's views according to the message code, on the thread of the Looper the
 * handler was created on. Codes 0 and 1 install the area ChoiceAdapter and the sub-area
 * TextListAdapter. Code 2 dismisses the loading dialog and installs a new AroundAdapter over
 * resultList. Code 3 refreshes the existing adapter, code 4 rebuilds it, and both end with onLoad.
 * Any other code changes nothing.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.bean.Memo;
import com.eldebex.imfanliao.listview.AroundAdapter;

final class ResultHandler extends Handler {
   final AroundResActivity activity;

   ResultHandler(AroundResActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      int index = 0;
      if(message.what == 0) {

         // Each area item's memo is logged under the tag "name" before the adapter is built; the
         // list itself is not altered.
         while(index < this.activity.areaItems.size()) {
            String memo = this.activity.areaItems.get(index).getMemo();
            Log.v("name", memo);
            ++index;
         }

         this.activity.popupAdapter = new ChoiceAdapter(this.activity, this.activity.areaItems);
         this.activity.areaListView.setAdapter(this.activity.popupAdapter);
      }

      if(message.what == 1) {
         this.activity.subAreaAdapter = new TextListAdapter(this.activity, this.activity.subAreaItems);
         this.activity.subAreaListView.setAdapter(this.activity.subAreaAdapter);
      }

      if(message.what == 2) {
         this.activity.loadingDialog.dismiss();
         // Both branches install the same adapter, so an empty result still clears the old rows;
         // the empty case only adds a long toast.
         if(this.activity.resultList.size() == 0) {
            Toast.makeText(this.activity, "\u6ca1\u6709\u627e\u5230\u9910\u5385", Toast.LENGTH_LONG).show();
            this.activity.refreshHelper = new AroundAdapter(this.activity.self, this.activity.resultList);
            this.activity.resListView.setAdapter(this.activity.refreshHelper);
         } else {
            this.activity.refreshHelper = new AroundAdapter(this.activity.self, this.activity.resultList);
            this.activity.resListView.setAdapter(this.activity.refreshHelper);
         }
      } else {
         if(message.what == 3) {
            // Expects refreshHelper to already hold an adapter; only the backing data changed, so
            // the rows are redrawn without building a new adapter.
            this.activity.refreshHelper.notifyDataSetChanged();
            AroundResActivity.onLoad(this.activity);
         } else if(message.what == 4) {
            // A new adapter is built because a reload such as ResLoadThread assigns a new list to
            // resultList before sending code 4.
            this.activity.refreshHelper = new AroundAdapter(this.activity.self, this.activity.resultList);
            this.activity.resListView.setAdapter(this.activity.refreshHelper);
            this.activity.refreshHelper.notifyDataSetChanged();
            AroundResActivity.onLoad(this.activity);
         }
      }

   }
}
