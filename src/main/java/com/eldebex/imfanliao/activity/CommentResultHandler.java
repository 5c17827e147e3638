package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Two-phase reply handler. what 1 comes from ImagePrepareThread after the uploads and starts
 * CommentSubmitThread. what 0 comes from CommentSubmitThread and reports resultFlag.
 */
final class CommentResultHandler extends Handler {
	
	final MyDishCom owner;
    CommentResultHandler(MyDishCom myDishCom) {
		owner = myDishCom;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
      if (paramMessage.what == 0)
        if (owner.resultFlag == 0)
          Toast.makeText(owner, "评论成功", Toast.LENGTH_LONG).show();
        else
          Toast.makeText(owner, "评论失败", Toast.LENGTH_LONG).show();
      if (paramMessage.what == 1) {
        owner.loadingDialog.dismiss();
        // The temp files are removed after upload, because ImagePrepareThread uploads whichever of
        // them exist.
        if (owner.photoFile5.exists())
          owner.photoFile5.delete();
        if (owner.photoFile6.exists())
          owner.photoFile6.delete();
        if (owner.photoFile0.exists())
          owner.photoFile0.delete();
        if (owner.photoFileExtra.exists())
          owner.photoFileExtra.delete();
        owner.rating = owner.totalRatingBar.getRating();
        owner.comment = owner.commentEdit.getText().toString();
        // Uploaded ids are joined with commas. With only remark2 and remark3 set, the result is
        // ",b,c".
        if (owner.remark1 != null)
          owner.buffer = owner.buffer.append(owner.remark1);
        if (owner.remark2 != null)
          owner.buffer.append(",").append(owner.remark2);
        if (owner.remark3 != null)
          owner.buffer.append(",").append(owner.remark3);
        if (owner.remark4 != null)
          owner.buffer.append(",").append(owner.remark4);
        new CommentSubmitThread(this).start();
      }
    }
}
