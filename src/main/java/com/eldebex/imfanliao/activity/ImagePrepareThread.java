package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

/**
 * Uploads up to four photos from the tempN.jpg files, then posts what 1 so CommentResultHandler
 * can build and send the comment.
 */
final class ImagePrepareThread extends Thread {
	
	final SubmitCommentListener owner;

	ImagePrepareThread(SubmitCommentListener submitCommentListener) {
		owner = submitCommentListener;
	}

	@Override
	public final void run() {
	  // These paths must match the camera output in PhotoSourceListener: slot 1 is temp1.jpg and
	  // so on up to slot 4, temp4.jpg.
	  owner.owner.photoFile5 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp1.jpg");
	  owner.owner.photoFile6 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp2.jpg");
	  owner.owner.photoFile0 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp3.jpg");
	  owner.owner.photoFileExtra = new File(Environment.getExternalStorageDirectory().getPath() + "/temp4.jpg");
      // A missing file is skipped and leaves that remark as it was. A failed upload is only
      // logged, so submission still goes ahead.
      if (owner.owner.photoFile5.exists())
        try {
          owner.owner.remark1 = MyDishCom.uploadFile(owner.owner.photoFile5, "linuxfrh1.jpg");
          Log.v("uuid1", owner.owner.remark1);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.photoFile6.exists())
        try {
          owner.owner.remark2 = MyDishCom.uploadFile(owner.owner.photoFile6, "linuxfrh2.jpg");
          Log.v("uuid2", owner.owner.remark2);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.photoFile0.exists())
        try {
          owner.owner.remark3 = MyDishCom.uploadFile(owner.owner.photoFile0, "linuxfrh3.jpg");
          Log.v("uuid3", owner.owner.remark3);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.photoFileExtra.exists())
        try {
          owner.owner.remark4 = MyDishCom.uploadFile(owner.owner.photoFileExtra, "linuxfrh4.jpg");
          Log.v("uuid4", owner.owner.remark4);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      // what 1 is sent whether or not any upload succeeded, so the comment step and the dialog
      // dismissal still happen.
      Message localMessage = new Message();
      localMessage.what = 1;
      owner.owner.handler.sendMessage(localMessage);
	}
}
