/*
 * Asks before leaving MyInfoActivity. Each click builds and shows a new prompt dialog: button1
 * dismisses it and button2 finishes the activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.R;

final class MyInfoBackPromptClickListener implements View.OnClickListener {

    final MyInfoActivity activity;

    MyInfoBackPromptClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is created on each click and handed to the dismiss listener, so each prompt
        // is closed by its own button.
        final Dialog dialog = new Dialog(activity,
                R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backnotice);
        ((Button) dialog.findViewById(R.id.button1))
                .setOnClickListener(new MyInfoBackPromptDismissListener(this, dialog));
        ((Button) dialog.findViewById(R.id.button2))
                .setOnClickListener(new MyInfoBackConfirmListener(this));
        dialog.show();
    }

}
