/*
 * Cancel action for the birthday picker dialog built by MyInfoBirthdayClickListener; it keeps a
 * reference to that dialog and dismisses it on click.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the picker without changing birthdayButton or pickedBirthday.
 */
final class MyInfoBirthdayCancelListener implements View.OnClickListener {

    final MyInfoBirthdayClickListener owner;
    private final Dialog dialog;

    MyInfoBirthdayCancelListener(MyInfoBirthdayClickListener ownerActivity, Dialog dialog) {
        this.dialog = dialog;
        owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
