/*
 * Opens the AddGroupStepTwo screen on top of AddGroupStepOne when the bound view is clicked, using
 * an explicit Intent that carries no extras.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class AddGroupNextClickListener implements View.OnClickListener {

    final AddGroupStepOne activity;

    AddGroupNextClickListener(AddGroupStepOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, AddGroupStepTwo.class);
        activity.startActivity(intent);
    }

}
