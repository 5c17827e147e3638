/*
 * Starts dish comment submission. It shows a loading dialog that the back button can cancel,
 * storing it on MyDishCom so CommentResultHandler can close it later, and then starts
 * ImagePrepareThread to upload the photos.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.common.LoadingDialog;

final class SubmitCommentListener implements View.OnClickListener {
	
	final MyDishCom owner;

    SubmitCommentListener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(View paramView) {
      owner.loadingDialog = new LoadingDialog(owner, "评论中......");
      owner.loadingDialog.setCancelable(true);
      owner.loadingDialog.setCanceledOnTouchOutside(false);
      owner.loadingDialog.show();
      new ImagePrepareThread(this).start();
    }
}
