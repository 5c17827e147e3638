/*
 * Cancel button of the leave-screen dialog built by BackNoticeClickListener. A click only
 * dismisses the dialog and leaves the activity open.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
        private final Dialog dialog;
        final BackNoticeClickListener parent;

        DialogDismissListener(BackNoticeClickListener backClick, Dialog dialog2) {
            parent = backClick;
            dialog = dialog2;
        }

        @Override
        public final void onClick(View layout) {
            dialog.dismiss();
        }
    }
