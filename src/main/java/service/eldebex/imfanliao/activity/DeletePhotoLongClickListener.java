/*
 * Asks for confirmation on a long press before deleting the album photo at position.
 */
package service.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeletePhotoLongClickListener implements View.OnLongClickListener {
	final MyInfoActivity activity;

	/**
	 * Index into activity.albumIds that the confirm listener blanks.
	 */
	int position;

	public DeletePhotoLongClickListener(MyInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * 长按时实现相片的删除。
	 */
	@Override
	public final boolean onLongClick(View v) {
		if (v == null)
			return false;

		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setTitle("确定要删除吗？");
		// The positive button carries the cancel label and listener, and the negative button
		// confirms.
		builder.setPositiveButton("取消",
				new CancelDeleteClickListener2(this));

		builder.setNegativeButton("确定",
				new ConfirmDeleteClickListener2(this));

		builder.show();

		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
