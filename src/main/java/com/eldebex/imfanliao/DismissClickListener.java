/*
 * Click handler that only dismisses the dialog it was built with. The ShareNewActivity that owns
 * the dialog stays on screen.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    private final Dialog dialog;

    DismissClickListener(ShareNewActivity shareNewActivity, Dialog dialog2) {
        activity = shareNewActivity;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View layout) {
        dialog.dismiss();
    }
}
