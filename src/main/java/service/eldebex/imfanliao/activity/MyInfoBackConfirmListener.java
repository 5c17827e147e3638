/*
 * Confirm button of the back prompt built by MyInfoBackPromptClickListener; a click finishes the
 * owning MyInfoActivity.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class MyInfoBackConfirmListener implements View.OnClickListener {

    final MyInfoBackPromptClickListener owner;

    MyInfoBackConfirmListener(MyInfoBackPromptClickListener ownerActivity) {
        this.owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }

}
