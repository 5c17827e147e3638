/*
 * Cancel action for the notice dialog built by GroupNoticeEditClickListener; it only dismisses
 * that dialog, so noticeText keeps its text and no request is sent.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class GroupNoticeCancelListener implements View.OnClickListener {

     final GroupNoticeEditClickListener owner;
    private final Dialog dialog;

    GroupNoticeCancelListener(GroupNoticeEditClickListener ownerActivity, Dialog dialog) {
        this.dialog = dialog;
        owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
