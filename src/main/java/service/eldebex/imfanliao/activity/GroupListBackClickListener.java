/*
 * Closes the group list screen when the bound back view is clicked, by calling finish on the
 * activity.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class GroupListBackClickListener implements View.OnClickListener {

    final GroupListActivity activity;

    GroupListBackClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
