/*
 * Close button handler for VirtualActivity's buy dialog: a click only dismisses activity.dialog,
 * so the dialog must exist when the button can be pressed.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class VirtualCloseClickListener implements android.view.View.OnClickListener {
    final VirtualActivity activity;

    VirtualCloseClickListener(VirtualActivity virtualactivity) {
        activity = virtualactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
