package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailCheckedTextListener implements CompoundButton.OnCheckedChangeListener {

    final BookDetail detail;

    BookDetailCheckedTextListener(BookDetail paramBookDetail) {
        detail = paramBookDetail;
    }

    /**
     * Only checking writes gender, here from maleLabelView. Unchecking leaves the value as
     * it is.
     */
    public final void onCheckedChanged(CompoundButton paramButton, boolean paramBoolean) {
        if (paramBoolean) {
            detail.gender = detail.maleLabelView.getText().toString();
        }
    }
}
