/*
 * Text watcher for ShareNewActivity whose three callbacks all have empty bodies. Attaching it
 * changes nothing in the text or the activity.
 */
package com.eldebex.imfanliao;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
    final ShareNewActivity activity;

    EmptyTextWatcher(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
