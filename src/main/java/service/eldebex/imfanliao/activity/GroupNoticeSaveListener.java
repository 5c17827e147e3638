/*
 * Saves an edited group notice. An empty entry only shows a toast and leaves the dialog open.
 * Otherwise noticeText shows the new text at once, a publish request is started and the dialog
 * closes.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class GroupNoticeSaveListener implements View.OnClickListener {

     final GroupNoticeEditClickListener owner;
    private final EditText contentEdit;
    private final Dialog dialog;

    GroupNoticeSaveListener(GroupNoticeEditClickListener ownerActivity, EditText contentEdit,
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
            // noticeText is set before the request starts, so the screen shows the new notice
            // while the request is still pending.
            owner.activity.noticeText.setText(contentEdit.getText().toString());
            // If the latest notice has an empty id, getPublishParams gets "0", otherwise "1".
            // Neither getLatest() nor its id may be null. Both replies reach the handler as what =
            // 10014.
            if (owner.activity.group.getLatest().getPublicId().equals(""))
                new SimpleResultLoader(owner.activity.handler, 10014,
                        owner.activity.getPublishParams("0")).start();

            else
                new SimpleResultLoader(owner.activity.handler, 10014,
                        owner.activity.getPublishParams("1")).start();

            // The dialog closes as soon as the request has started, without waiting for its reply.
            dialog.dismiss();
        }
    }

}
