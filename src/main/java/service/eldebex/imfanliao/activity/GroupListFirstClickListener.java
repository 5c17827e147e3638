/*
 * Click handler bound to a GroupListActivity whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class GroupListFirstClickListener implements View.OnClickListener {

    final GroupListActivity activity;

    GroupListFirstClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }

}
