/*
 * Starts AddGroupStepOne from the group list; that screen begins the flow that
 * AddGroupNextClickListener continues into AddGroupStepTwo.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class GroupListAddClickListener implements View.OnClickListener {

    final GroupListActivity activity;

    GroupListAddClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, AddGroupStepOne.class);
        activity.startActivity(intent);
    }

}
