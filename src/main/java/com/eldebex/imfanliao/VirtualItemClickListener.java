/*
 * When a gift in VirtualActivity's grid is tapped, copies its name, credit cost and id into the
 * activity's buyWhat, moneyNeed and description fields, then opens the buy dialog if none is
 * showing.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.application.Gift;

final class VirtualItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VirtualMessageHandler handler;

    VirtualItemClickListener(VirtualMessageHandler virtualhandler) {
        handler = virtualhandler;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        handler.activity.buyWhat = ((Gift) handler.activity.items.get(i)).getName();
        handler.activity.moneyNeed = ((Gift) handler.activity.items.get(i)).getCreditNeed();
        handler.activity.description = ((Gift) handler.activity.items.get(i)).getId();
        System.out.println("====" + handler.activity.description);
        // The fields are overwritten even when a dialog is already open, so its pay button then
        // uses the most recently tapped gift.
        if (handler.activity.dialog == null) {
            VirtualActivity.showBuyDialog(handler.activity);
        }
    }
}
