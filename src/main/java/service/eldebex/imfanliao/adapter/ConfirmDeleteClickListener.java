/*
 * Deletes the long-pressed comment. It scans every trend in the owning TrendsAdapter for a comment
 * with the same id and removes it from that trend's list. It then refreshes the adapter and starts
 * a SimpleResultLoader with the delete parameters built from the removed comment's id.
 */
package service.eldebex.imfanliao.adapter;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	private final AdapterView parent;
	private final int position;
	final CommentLongClickListener owner;
	ConfirmDeleteClickListener(CommentLongClickListener owner,AdapterView parent, int position) {
		this.owner = owner;
		this.parent = parent;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String commentId = "";
		// Matching is done by comment id across all trends, because the pressed row only gives a
		// position within one comment list.
		for (int i = 0; i < owner.adapter.items.size(); i++) {  // 所有的说说项
			for (int j = 0; j < ((com.eldebex.imfanliao.v2.model.Trends) owner.adapter.items
					.get(i))
					.getCommentsList().size(); j++) // 说说的所有评论项
			{
				if (((com.eldebex.imfanliao.v2.model.TrendsComment) ((com.eldebex.imfanliao.v2.model.Trends) owner.adapter.items
						.get(i)).getCommentsList().get(j))
						.getCommentId().equals(
								((com.eldebex.imfanliao.v2.model.TrendsComment) parent
										.getItemAtPosition(position))
										.getCommentId())) {
					commentId = String
							.valueOf(((com.eldebex.imfanliao.v2.model.TrendsComment) ((com.eldebex.imfanliao.v2.model.Trends) owner.adapter.items
									.get(i)).getCommentsList().get(j))
									.getCommentId());
					((com.eldebex.imfanliao.v2.model.Trends) owner.adapter.items
							.get(i)).getCommentsList().remove(j);
				}
			}
		}
		// The local removal and refresh happen before the loader starts, so the row disappears
		// without waiting for the request.
		owner.adapter.notifyDataSetChanged();
		Handler handler = owner.adapter.handler;
		// The loader is given the adapter's handler, the code 19998 and the parameters built from
		// commentId.
		new SimpleResultLoader(handler,
				19998, TrendsAdapter
				.buildDeleteCommentParams(commentId)).start();
		dialog.dismiss();
	}
}
