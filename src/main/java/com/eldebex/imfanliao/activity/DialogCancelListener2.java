/*
 * Dialog listener that only cancels the dialog it belongs to. The stored activity is not used.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final MyRestCom activity;

    DialogCancelListener2(MyRestCom activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
