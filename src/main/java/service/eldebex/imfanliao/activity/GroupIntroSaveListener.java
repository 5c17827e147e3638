/*
 * Saves an edited group introduction. An empty entry only shows a toast and leaves the dialog
 * open. Otherwise introduceText shows the new text at once, an update request is started and the
 * dialog closes.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class GroupIntroSaveListener implements View.OnClickListener {

     final GroupIntroEditClickListener owner;
    private final EditText contentEdit;
    private final Dialog dialog;

    GroupIntroSaveListener(GroupIntroEditClickListener ownerActivity, EditText contentEdit,
            Dialog dialog) {
        this.contentEdit = contentEdit;
        this.dialog = dialog;
        owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        if (contentEdit.getText().toString().equals("")) {
            Toast.makeText(owner.activity, "说点什么吧", Toast.LENGTH_SHORT).show();
        } else {
            owner.activity.introduceText.setText(contentEdit.getText().toString());
            // The update params are built with "2", and the reply is posted to the activity's
            // handler with what = 10014.
            new SimpleResultLoader(owner.activity.handler, 10014,
                    owner.activity.getUpdateParams("2")).start();
            dialog.dismiss();
        }
    }

}
