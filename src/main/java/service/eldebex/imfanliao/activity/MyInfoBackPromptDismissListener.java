/*
 * Dismisses the back prompt dialog it was built with and leaves MyInfoActivity open; it is the
 * button1 action of MyInfoBackPromptClickListener.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class MyInfoBackPromptDismissListener implements View.OnClickListener {

    final MyInfoBackPromptClickListener owner;
    private final Dialog dialog;

    MyInfoBackPromptDismissListener(MyInfoBackPromptClickListener ownerActivity,
            Dialog dialog) {
        this.dialog = dialog;
        this.owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
