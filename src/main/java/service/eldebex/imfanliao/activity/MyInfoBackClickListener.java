/*
 * Closes MyInfoActivity as soon as the view is clicked by calling finish, with no confirmation
 * prompt.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class MyInfoBackClickListener implements View.OnClickListener {

    final MyInfoActivity activity;

    MyInfoBackClickListener(MyInfoActivity myInfoActivity) {
        activity = myInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
