/*
 * Runs the first half of dish comment submission in the background. Each of four fixed temp photo
 * files on external storage that exists is uploaded through MyDishCom.uploadFile, and the returned
 * id goes into the matching photoUuid field. Afterwards it posts message 1 to the activity's
 * handler, which CommentResultHandler treats as the signal to build and send the comment. The
 * paths match the ones PhotoSourceListener passes to the camera.
 */
package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

final class ImagePrepareThread extends Thread {
	
	final SubmitCommentListener owner;

	ImagePrepareThread(SubmitCommentListener submitCommentListener) {
		owner = submitCommentListener;
	}

	@Override
	public final void run() {
	  // The paths are rebuilt on every run, so the four fields always point at temp1.jpg to
	  // temp4.jpg under the storage root.
	  owner.owner.tempPhotoFile1 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp1.jpg");
	  owner.owner.tempPhotoFile2 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp2.jpg");
	  owner.owner.tempPhotoFile3 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp3.jpg");
	  owner.owner.tempPhotoFile4 = new File(Environment.getExternalStorageDirectory().getPath() + "/temp4.jpg");
      // A missing file is skipped and leaves that photoUuid as it was. A failed upload is only
      // logged, so submission still goes ahead.
      if (owner.owner.tempPhotoFile1.exists())
        try {
          // Each slot passes its own fixed file name to uploadFile along with the file.
          owner.owner.photoUuid1 = MyDishCom.uploadFile(owner.owner.tempPhotoFile1, "linuxfrh1.jpg");
          Log.v("uuid1", owner.owner.photoUuid1);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.tempPhotoFile2.exists())
        try {
          owner.owner.photoUuid2 = MyDishCom.uploadFile(owner.owner.tempPhotoFile2, "linuxfrh2.jpg");
          Log.v("uuid2", owner.owner.photoUuid2);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.tempPhotoFile3.exists())
        try {
          owner.owner.photoUuid3 = MyDishCom.uploadFile(owner.owner.tempPhotoFile3, "linuxfrh3.jpg");
          Log.v("uuid3", owner.owner.photoUuid3);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      if (owner.owner.tempPhotoFile4.exists())
        try {
          owner.owner.photoUuid4 = MyDishCom.uploadFile(owner.owner.tempPhotoFile4, "linuxfrh4.jpg");
          Log.v("uuid4", owner.owner.photoUuid4);
        } catch (HttpException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      // Message 1 is sent whether or not any upload succeeded, so a comment without photos goes
      // through the same path.
      Message localMessage = new Message();
      localMessage.what = 1;
      owner.owner.handler.sendMessage(localMessage);
	}
}
