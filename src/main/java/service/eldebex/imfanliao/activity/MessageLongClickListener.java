/*
 * Opens a delete confirmation dialog when a chat message row is long-pressed and hands the row
 * position to the confirm action.
 */
package service.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatActivity activity;

    MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要删除吗？");
        // The positive slot carries the cancel action and the negative slot carries the delete,
        // each matching its label.
        builder.setPositiveButton("取消", new CancelDeleteClickListener(this));
        builder.setNegativeButton("确定", new ConfirmDeleteClickListener(this, position));
        builder.show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
