/*
 * Opens GroupInfoActivity for a tapped group, passing the group's id under "id" and true under
 * "type".
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import service.eldebex.imfanliao.model.DisGroup;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {

    final GroupListActivity activity;

    GroupListItemClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupInfoActivity.class);
        // The adapter is read at position - 1, so a tap at list position 1 opens adapter item 0.
        intent.putExtra("id",
                ((DisGroup) activity.adapter.getItem(position - 1)).getId());
        intent.putExtra("type", true);
        activity.startActivity(intent);
    }

}
