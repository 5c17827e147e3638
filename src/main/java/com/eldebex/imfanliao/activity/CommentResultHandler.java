/*
 * Drives the second half of dish comment submission on the handler's thread. Message 1 arrives
 * once ImagePrepareThread has finished its uploads. It closes the loading dialog, removes the
 * temporary photos, gathers the rating, text and uploaded ids into MyDishCom's fields, and then
 * starts CommentSubmitThread. Message 0 arrives after that thread finishes, and the handler
 * reports success or failure from owner.resultFlag.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommentResultHandler extends Handler {
	
	final MyDishCom owner;
    CommentResultHandler(MyDishCom myDishCom) {
		owner = myDishCom;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
      // Success means resultFlag equals 0; this handler only reads that field and never sets it.
      if (paramMessage.what == 0)
        if (owner.resultFlag == 0)
          Toast.makeText(owner, "评论成功", Toast.LENGTH_LONG).show();
        else
          Toast.makeText(owner, "评论失败", Toast.LENGTH_LONG).show();
      if (paramMessage.what == 1) {
        owner.loadingDialog.dismiss();
        // All uploads are done before message 1 arrives, so deleting the temp files now clears the
        // four slots for the next comment.
        if (owner.tempPhotoFile1.exists())
          owner.tempPhotoFile1.delete();
        if (owner.tempPhotoFile2.exists())
          owner.tempPhotoFile2.delete();
        if (owner.tempPhotoFile3.exists())
          owner.tempPhotoFile3.delete();
        if (owner.tempPhotoFile4.exists())
          owner.tempPhotoFile4.delete();
        owner.rating = owner.totalRatingBar.getRating();
        owner.comment = owner.commentEdit.getText().toString();
        // Uploaded ids are joined with commas. With only photoUuid2 and photoUuid3 set, the result
        // is ",b,c".
        if (owner.photoUuid1 != null)
          owner.buffer = owner.buffer.append(owner.photoUuid1);
        if (owner.photoUuid2 != null)
          owner.buffer.append(",").append(owner.photoUuid2);
        if (owner.photoUuid3 != null)
          owner.buffer.append(",").append(owner.photoUuid3);
        if (owner.photoUuid4 != null)
          owner.buffer.append(",").append(owner.photoUuid4);
        new CommentSubmitThread(this).start();
      }
    }
}
