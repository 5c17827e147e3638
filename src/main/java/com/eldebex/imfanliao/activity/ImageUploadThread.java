/*
 * Runs off the main thread because each upload is a blocking network call. Slots are tried one
 * after another in order 1 to 4, and the handler message is sent only after the last attempt. As a
 * result, CommentHandler sees every id that was obtained at the same moment.
 */
package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

/**
 * Uploads each of the four temp photos that exists and stores the returned value in photoUuid1..4.
 * It then sends what 1 so ratings are collected and the comment is submitted.
 */
final class ImageUploadThread extends Thread {
    final CommentClickListener clickListener;

    ImageUploadThread(CommentClickListener clickListener) {
        super();
        this.clickListener=clickListener;
    }

    @Override
    public final void run() {

        // The File objects are kept on the activity, where CommentHandler later deletes them. The
        // paths match the temp names PhotoSourceListener2 gives the camera as output.
        clickListener.activity.photoFile1 = new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp1.jpg");
        clickListener.activity.photoFile2 = new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp2.jpg");
        clickListener.activity.photoFile3 = new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp3.jpg");
        clickListener.activity.photoFile4 = new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp4.jpg");


        // A missing file or a failed upload leaves its photoUuid unchanged. The comment is still
        // submitted without that image.
        if (clickListener.activity.photoFile1.exists())
            try {
                // The second argument is a fixed name for each slot, not derived from the current
                // user.
                clickListener.activity.photoUuid1 = MyRestCom.uploadFile(clickListener.activity.photoFile1,
                        "exampleuser1.jpg");
                Log.v("uuid1", clickListener.activity.photoUuid1);
            } catch (HttpException e) {
                // Exceptions are only printed, so one failed upload does not stop the remaining
                // slots from being tried.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        // Each slot is independent. For example, with only temp3.jpg present, only photoUuid3 is
        // set.
        if (clickListener.activity.photoFile2.exists())
            try {
                clickListener.activity.photoUuid2 = MyRestCom.uploadFile(clickListener.activity.photoFile2,
                        "exampleuser2.jpg");
                Log.v("uuid2", clickListener.activity.photoUuid2);
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (clickListener.activity.photoFile3.exists())
            try {
                clickListener.activity.photoUuid3 = MyRestCom.uploadFile(clickListener.activity.photoFile3,
                        "exampleuser3.jpg");
                Log.v("uuid3", clickListener.activity.photoUuid3);
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (clickListener.activity.photoFile4.exists())
            try {
                clickListener.activity.photoUuid4 = MyRestCom.uploadFile(clickListener.activity.photoFile4,
                        "exampleuser4.jpg");
                Log.v("uuid4", clickListener.activity.photoUuid4);
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        // Sent even when no temp file existed, so the comment is still submitted without photos in
        // that case.
        Message message = new Message();
        message.what = 1;
        clickListener.activity.handler.sendMessage(message);
    }
}
