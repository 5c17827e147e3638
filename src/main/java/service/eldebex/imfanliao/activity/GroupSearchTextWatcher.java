/*
 * Filters the group list by group name while the user types; of the three watcher callbacks, only
 * onTextChanged does any work.
 */
package service.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

import service.eldebex.imfanliao.model.DisGroup;

import java.util.ArrayList;
import java.util.List;

final class GroupSearchTextWatcher implements TextWatcher {

    final GroupListActivity activity;

    GroupSearchTextWatcher(GroupListActivity groupListActivity) {
        activity = groupListActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence,
            int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start,
            int before, int count) {
        // For non-empty text, every group whose name contains the text as a case-sensitive
        // substring is copied into a new list, and that list becomes the adapter's list; for
        // example "ab" matches "Cab" but not "AB". Empty text puts the full groups list back on
        // the adapter.
        if (!String.valueOf(sequence).equals("")) {
            List matches = new ArrayList();
            new ArrayList();
            for (int i = 0;; i++) {
                // The loop ends only through this branch, after every group has been checked.
                if (i >= activity.groups.size()) {
                    activity.adapter.setList(matches);
                    activity.adapter.notifyDataSetChanged();
                    break;
                }
                if (((DisGroup) activity.groups.get(i)).getGroupName().contains(
                        sequence))
                    matches.add((DisGroup) activity.groups.get(i));
            }
        } else {
            activity.adapter.setList(activity.groups);
            activity.adapter.notifyDataSetChanged();
        }

    }

}
