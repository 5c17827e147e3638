/*
 * Drives press-and-hold voice messages in ChatActivity through the shared static recordState. A
 * press starts the recorder, the record dialog and the timer thread. A release stops recording and
 * discards clips shorter than the minimum. Otherwise it renames the recorder's output to a
 * timestamped .mp3, zips it and passes the zip to a FileUploadThread that reports to
 * chatMessageHandler. Because the timer thread and RecordTimerHandler read and change the same
 * state, a release that comes after a timed-out stop finds no RECORDING state and does nothing.
 */
package service.eldebex.imfanliao.activity;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.eldebex.imfanliao.network.FileUploadThread;
import com.eldebex.imfanliao.util.ZipUtil;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

final class VoiceRecordTouchListener implements View.OnTouchListener {

    final ChatActivity chatActivity;

    VoiceRecordTouchListener(ChatActivity chatactivity) {
        chatActivity = chatactivity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        // Other actions, such as moves, change nothing.
        default:
            break;

        case MotionEvent.ACTION_DOWN:
        	// A press while already recording is ignored.
        	if(ChatActivity.recordState!=ChatActivity.STATE_RECORDING){
        		ChatActivity.recordState = ChatActivity.STATE_RECORDING;
        		chatActivity.showRecordDialog();
        		try {
        			chatActivity.audioRecorder.start();
        			chatActivity.recordButton.setText("正在录音");
        		} catch (IOException e) {
        			// If the recorder cannot start, the state goes back to IDLE and no timer
        			// thread is started.
        			ChatActivity.recordState = ChatActivity.STATE_IDLE;
        			chatActivity.recordDialog.dismiss();
        			break;
        		}
        		chatActivity.startRecordThread();
        	}
            break;
        case MotionEvent.ACTION_UP:
        	if(ChatActivity.recordState ==  ChatActivity.STATE_RECORDING){
        		// Moving to STOPPING first ends the timer loop and stops it from posting more
        		// volume updates.
        		ChatActivity.recordState = ChatActivity.STATE_STOPPING;
        		if(chatActivity.recordDialog.isShowing()){
        			chatActivity.recordButton.setText("按住开始录音");
        			chatActivity.recordDialog.dismiss();
        		}
        		// Recordings shorter than minRecordSeconds are cancelled, not sent, and the state
        		// returns to IDLE; otherwise it stays STOPPING, which still allows a new press.
        		if(ChatActivity.elapsedSeconds < ChatActivity.minRecordSeconds){
        			chatActivity.audioRecorder.stop();
        			chatActivity.cancelRecording();
        			ChatActivity.recordState = ChatActivity.STATE_IDLE;
        			break;
        		}
        		try {
        			chatActivity.audioRecorder.stop();
        			// 文件路径
        			String voiceDir = (new StringBuilder(String
        					.valueOf(Environment.getExternalStorageDirectory()
        							.getAbsolutePath()))).append("/FanLiaoYuYin")
        					.toString();

        			// 时间戳
        			String time = (new StringBuilder(String.valueOf(System
        					.currentTimeMillis()))).toString();
        			// zip名字
        			File zipFile = new File(
        					(new StringBuilder(String.valueOf(voiceDir))).append("/").append(time)
        					.append("_mp3.zip").toString());

        			// The zip and the mp3 share one millisecond timestamp T, giving the files
        			// T_mp3.zip and T.mp3 inside the FanLiaoYuYin folder.
        			ZipOutputStream zipoutputstream = new ZipOutputStream(
        					new FileOutputStream((new StringBuilder(String.valueOf(voiceDir)))
        							.append("/").append(time).append("_mp3.zip")
        							.toString()));
        			File mp3File = new File(
        					(new StringBuilder(String.valueOf(voiceDir))).append("/").append(time)
        					.append(".mp3").toString());
        			try {
        				// 重命名文件
        				if (!chatActivity.audioRecorder.outputFile.renameTo(mp3File)) {
        					throw new IOException("rename failed");
        				}
        				// 压缩文件
        				ZipUtil.addToZip(mp3File, zipoutputstream, "");
        				zipoutputstream.finish();
        			} catch (IOException e) {
        				// The partial zip is deleted and the error is rethrown to the outer catch,
        				// which only prints it, so nothing is uploaded.
        				zipFile.delete();
        				throw e;
        			} finally {
        				// The stream is closed on both success and failure.
        				zipoutputstream.close();
        			}
        			chatActivity.progressDialog = DialogHelper.showCancelableDialog(
        					chatActivity, "正在发送语音");
        			chatActivity.progressDialog.show();
        			// 上传
        			(new FileUploadThread(chatActivity.chatMessageHandler, zipFile, zipFile.getName()))
        					.start();
        			ChatActivity.soundLevel = 0.0D;
        		} catch (IOException ioexception) {
        			ioexception.printStackTrace();
        		}
        	}
            break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
