/*
 * Stores the index of the tapped dialog item in selectedChoice, where PhotoSourceListener2 reads
 * it when acting on the choice.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class SourceChoiceListener implements DialogInterface.OnClickListener {
    final MyRestCom activity;

    SourceChoiceListener(MyRestCom activity) {
        this.activity=activity;
    }


        @Override
        public final void onClick(DialogInterface dialog, int which) {
            activity.selectedChoice = which;
        }


}
