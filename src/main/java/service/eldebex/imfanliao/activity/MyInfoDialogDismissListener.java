/*
 * Generic close action for a MyInfoActivity dialog: a click dismisses the dialog passed to the
 * constructor and changes nothing else.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class MyInfoDialogDismissListener implements View.OnClickListener {

     final MyInfoActivity activity;
    private final Dialog dialog;

    MyInfoDialogDismissListener(MyInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
