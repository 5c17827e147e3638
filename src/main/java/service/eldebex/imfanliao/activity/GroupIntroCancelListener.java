/*
 * Cancel action for the introduction dialog built by GroupIntroEditClickListener; it only
 * dismisses that dialog, so introduceText keeps its text and no request is sent.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class GroupIntroCancelListener implements View.OnClickListener {

     final GroupIntroEditClickListener owner;
    private final Dialog dialog;

    GroupIntroCancelListener(GroupIntroEditClickListener ownerActivity, Dialog dialog) {
        this.dialog = dialog;
        owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
