/*
 * Reacts to edits of the new-share name field by switching nameImage between store_y and store_n.
 */
package com.eldebex.imfanliao;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
    final ShareNewActivity activity;

    TextChangeWatcher(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Text made only of spaces counts as empty. A non-empty name sets canType to "1", but
        // clearing the name does not set canType back.
        if (activity.nameEdit.getText().toString().trim().length() > 0) {
            activity.nameImage.setImageResource(R.drawable.store_y);
            activity.canType = "1";
        } else {
            activity.nameImage.setImageResource(R.drawable.store_n);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
