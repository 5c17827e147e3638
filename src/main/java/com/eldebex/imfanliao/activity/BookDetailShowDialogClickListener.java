/*
 * Calls BookDetail.showDialog(0) on any click, so the dialog comes from that activity's
 * onCreateDialog for id 0.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BookDetailShowDialogClickListener implements View.OnClickListener {
    final BookDetail detail;

    BookDetailShowDialogClickListener(BookDetail paramBookDetail) {
        detail = paramBookDetail;
    }

    public final void onClick(View paramView) {
        detail.showDialog(0);
    }
}
