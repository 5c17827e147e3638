/*
 * Dispatches network replies for VirtualActivity by message code, on the handler's thread. Code
 * 10001 carries the gift list for the grid, 10003 carries a purchase result, and 10005 a reply
 * that is only printed; other codes are ignored. The grid's item listener is built around this
 * handler and reaches the activity through its activity field.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.network.StringRequestThread;
import com.eldebex.imfanliao.v2.application.ResultFlag;

import service.eldebex.imfanliao.adapter.VirtualListAdapter;

import java.util.List;

final class VirtualMessageHandler extends Handler {
    final VirtualActivity activity;

    VirtualMessageHandler(VirtualActivity virtualactivity) {
        super();
        activity = virtualactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        // The progress dialog may be null here, so it is checked before dismissing.
        case 10001:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            // Clearing first means a repeated 10001 reply replaces the gift list instead of
            // appending duplicates to it.
            activity.items.clear();
            activity.items.addAll((List) message.obj);
            VirtualListAdapter virtuallistadapter = new VirtualListAdapter(activity, activity.items);
            // Every list reply builds a fresh adapter and attaches a new item click listener to
            // the grid.
            activity.gridView.setAdapter(virtuallistadapter);
            virtuallistadapter.notifyDataSetChanged();
            activity.gridView.setOnItemClickListener(new VirtualItemClickListener(this));
            break;
        case 10003:
            activity.selectedItems.clear();
            activity.selectedItems.addAll((List) message.obj);
            // Only the first ResultFlag in the reply is examined. Flags "3" and "4" show the
            // reply's message and close the dialog, and "0" counts as success. Any other flag
            // leaves the dialog open and shows nothing.
            if (((ResultFlag) activity.selectedItems.get(0)).getResultFlag().equals("3")) {
                Toast.makeText(activity, ((ResultFlag) activity.selectedItems.get(0)).getMessage(), Toast.LENGTH_SHORT).show();
                activity.dialog.dismiss();
            } else {
                if (((ResultFlag) activity.selectedItems.get(0)).getResultFlag().equals("0")) {
                    // On success a StringRequestThread is started with the activity's handler,
                    // code "8" and the bought gift's id from description. After that the toast is
                    // shown and the dialog is closed.
                    new StringRequestThread(activity.handler, "8", activity.description, "0").start();
                    Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    return;
                }
                if (((ResultFlag) activity.selectedItems.get(0)).getResultFlag().equals("4")) {
                    Toast.makeText(activity, ((ResultFlag) activity.selectedItems.get(0)).getMessage(), Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    return;
                }
            }
            break;
        case 10005:
            System.out.println("=====" + message.obj.toString());
            // Returning here has the same effect as break, since nothing follows the switch.
            return;
        }
    }
}
