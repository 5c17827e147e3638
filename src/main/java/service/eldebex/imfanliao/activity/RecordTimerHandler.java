/*
 * Handles the two messages posted by RecordTimerRunnable on the thread whose Looper was current
 * when the handler was built, so that ChatActivity's dialog and button are changed there rather
 * than on the polling thread.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

final class RecordTimerHandler extends Handler {

    final RecordTimerRunnable timer;

    RecordTimerHandler(RecordTimerRunnable recordtimerrunnable) {
        timer = recordtimerrunnable;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Message 0 means the time limit was reached; it acts only while still RECORDING, so a
        // release that already stopped recording makes later copies of the message do nothing.
        case 0:
            if (ChatActivity.recordState == ChatActivity.STATE_RECORDING) {
                ChatActivity.recordState = ChatActivity.STATE_STOPPING;
                if (timer.chatActivity.recordDialog.isShowing())
                    timer.chatActivity.recordDialog.dismiss();
                ChatActivity.soundLevel = 0.0D;
                // A clip under one second is cancelled; the state still ends at IDLE either way.
                if (ChatActivity.elapsedSeconds < 1.0F)
                    timer.chatActivity.cancelRecording();
                timer.chatActivity.recordButton.setText("\u6309\u4F4F\u5F00\u59CB\u5F55\u97F3");
                ChatActivity.recordState = ChatActivity.STATE_IDLE;
            }
            break;
        // Message 1 is sent after each tick with a fresh soundLevel for the volume icon.
        case 1:
            timer.chatActivity.updateRecordIcon();
            break;
        default:
            break;
        }
    }
}
