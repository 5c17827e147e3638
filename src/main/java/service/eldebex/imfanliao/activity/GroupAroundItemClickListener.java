/*
 * Opens GroupInfoActivity for the tapped nearby group, passing its id and a type of false.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import service.eldebex.imfanliao.model.DisGroup;

final class GroupAroundItemClickListener implements AdapterView.OnItemClickListener {
  GroupAroundItemClickListener(GroupAroundActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent();
    intent.setClass(activity, GroupInfoActivity.class);
    // The list position is shifted down by one before indexing the adapter, so position 1 reads
    // item 0.
    intent.putExtra("id", ((DisGroup) activity.adapter.getItem(position - 1)).getId());
    intent.putExtra("type", false);
    activity.startActivity(intent);
  }

  final GroupAroundActivity activity;
}
