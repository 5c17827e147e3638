/*
 * Confirms deletion of one album photo: the owner's slot is emptied, the album is rebuilt and sent
 * to the server, and a blocking dialog shows meanwhile.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class ConfirmDeleteClickListener2 implements DialogInterface.OnClickListener{

	final DeletePhotoLongClickListener owner;
	
	ConfirmDeleteClickListener2(DeletePhotoLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Sets the slot to an empty string instead of removing it, so the array keeps its length
		// and the positions held by other listeners still match.
		owner.activity.albumIds[owner.position] = "";
		MyInfoActivity.rebuildAlbumString(owner.activity);
		// The reply goes to the activity's handler under code 20004.
		new SimpleResultLoader(owner.activity.handler,
				20004,
				MyInfoActivity.buildAlbumUpdateParams(owner.activity)).start();
		owner.activity.loadingDialog = DialogHelper
				.showNonCancelableDialog(owner.activity, "正在更新");
		dialog.dismiss();
	}
	
}
