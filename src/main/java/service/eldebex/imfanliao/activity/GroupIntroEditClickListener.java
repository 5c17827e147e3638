/*
 * Lets only the group host edit the group introduction. A click compares the group's hostId with
 * the current userId and shows a toast to anyone else. For the host it opens a content dialog
 * whose sure and cancel buttons go to GroupIntroSaveListener and GroupIntroCancelListener.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.R;

final class GroupIntroEditClickListener implements View.OnClickListener {

    final GroupInfoActivity activity;

    GroupIntroEditClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // getHostId() must be non-null, since equals is called on it; any mismatch with userId,
        // including a null userId, shows the toast.
        if (!activity.group.getHostId().equals(activity.userId)) {
            Toast.makeText(activity, "群主才能修改群介绍！", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.setContentView(R.layout.dialog_get_content);
            EditText contentEdit = (EditText) dialog
                    .findViewById(R.id.edit_dialog_get_content);
            Button sureButton = (Button) dialog
                    .findViewById(R.id.button_dialog_get_content_sure);
            Button cancelButton = (Button) dialog
                    .findViewById(R.id.button_dialog_get_content_cancel);
            sureButton
                    .setOnClickListener(new GroupIntroSaveListener(this, contentEdit, dialog));
            cancelButton
                    .setOnClickListener(new GroupIntroCancelListener(this, dialog));
            dialog.show();
        }
    }

}
