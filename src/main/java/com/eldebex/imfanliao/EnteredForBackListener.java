/*
 * Back button handler for enteredforActivity: a click finishes the activity, and Android then
 * returns to the screen beneath it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class EnteredForBackListener implements android.view.View.OnClickListener {
    final enteredforActivity activity;

    EnteredForBackListener(enteredforActivity enteredforactivity) {
        activity = enteredforactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
