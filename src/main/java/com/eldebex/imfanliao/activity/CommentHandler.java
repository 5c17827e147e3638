/*
 * Runs on the main thread and drives the two stages of posting a comment from MyRestCom. Message
 * what 1 follows the photo uploads. It clears the dialog and temp files, copies the ratings and
 * text into activity fields, builds the photo id list and starts CommentSubmitThread2. That thread
 * then sends what 0, which either opens RestInfo for restId or shows a failure toast.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommentHandler extends Handler {

    final MyRestCom activity;

    CommentHandler(MyRestCom activity) { super(); this.activity=activity;}

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            // A resultFlag of 0 counts as success, and any other value shows the failure toast
            // instead.
            if(activity.resultFlag==0){
                Toast.makeText(activity, "评论成功", Toast.LENGTH_LONG).show();

                Intent intent=new Intent();
                intent.setClass(activity, RestInfo.class);
                intent.putExtra("rest_id", activity.restId);
                activity.startActivity(intent);
            }else{
                Toast.makeText(activity, "评论失败", Toast.LENGTH_LONG).show();
            }
        }
        if(message.what==1){
            activity.loadingDialog.dismiss();
            // The upload attempts have finished by now, so each temp copy is removed whether or
            // not its upload succeeded. Files that were never taken are skipped.
            if (activity.photoFile1.exists()) {
                activity.photoFile1.delete();
            }
            if (activity.photoFile2.exists()) {
                activity.photoFile2.delete();
            }
            if (activity.photoFile3.exists()) {
                activity.photoFile3.delete();
            }
            if (activity.photoFile4.exists()) {
                activity.photoFile4.delete();
            }

            activity.ratingValue = activity.totalRatingBar.getRating();
            // Sub-scores are cast to int, which drops any fraction (e.g. 3.5 becomes 3). The total
            // rating keeps its float value.
            activity.tasteScore = (int) activity.tasteRatingBar.getRating();
            activity.serviceScore = (int) activity.serviceRatingBar.getRating();
            activity.environmentScore = (int) activity.environmentRatingBar.getRating();
            activity.comment = activity.commentEdit.getText().toString();



            // photoUuid1..4 stay null when a photo is missing. The others are comma-joined, e.g.
            // "a,b,c". If photoUuid1 is null and photoUuid2 is not, the text starts with a comma.
            if(activity.photoUuid1!=null) activity.buffer = activity.buffer.append(activity.photoUuid1);

            if (activity.photoUuid2 != null) {
                activity.buffer.append(",").append(activity.photoUuid2);
            }
            if (activity.photoUuid3 != null) {
                activity.buffer.append(",").append(activity.photoUuid3);
            }
            if (activity.photoUuid4 != null) {
                activity.buffer.append(",").append(activity.photoUuid4);
            }
            // Submission runs on a worker thread, which reads the fields set above.
            new CommentSubmitThread2(this).start();
        }
    }
}
