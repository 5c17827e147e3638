/*
 * Each click builds a new GroupInfoPopup for the activity's groupId and toggles it against
 * operateMoreLayout, so no popup instance is kept between clicks.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.popup.GroupInfoPopup;

final class GroupInfoActionClickListener implements View.OnClickListener {

    final GroupInfoActivity activity;

    GroupInfoActionClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GroupInfoPopup popup = new GroupInfoPopup(
                activity, activity.groupId);
        popup.toggle(activity.operateMoreLayout);
    }

}
