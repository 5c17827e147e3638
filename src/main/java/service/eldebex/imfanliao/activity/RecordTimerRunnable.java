/*
 * Background timer for one voice recording, sharing ChatActivity's static recordState,
 * elapsedSeconds and soundLevel with the UI thread. Its RecordTimerHandler turns the loop's
 * signals into UI changes on the handler's thread.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;

final class RecordTimerRunnable implements Runnable {
	Handler handler;
	final ChatActivity chatActivity;

	RecordTimerRunnable(ChatActivity chatactivity) {
		chatActivity = chatactivity;
		handler = new RecordTimerHandler(this);
	}

	// Polls every 200 ms while recording: message 0 stops at the limit, message 1 refreshes the volume view.
	public final void run() {
		ChatActivity.elapsedSeconds = 0.0f;
		for (; ChatActivity.recordState == ChatActivity.STATE_RECORDING;) {
			// A maxRecordSeconds of 0 disables the limit, so the loop only ends when the state
			// changes.
			if (ChatActivity.elapsedSeconds >= ChatActivity.maxRecordSeconds
					&& ChatActivity.maxRecordSeconds != 0.0f)
				handler.sendEmptyMessage(0);
			else
				try {
					Thread.sleep(200L);
					// Adds 0.2 per tick; five ticks give an elapsedSeconds of about 1.0.
					ChatActivity.elapsedSeconds = (float) ((double) ChatActivity.elapsedSeconds + 0.20000000000000001D);
					// The state is checked again because a release may have stopped recording
					// during the sleep.
					if (ChatActivity.recordState == ChatActivity.STATE_RECORDING) {
						ChatActivity.soundLevel = chatActivity.audioRecorder.volume;
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
		}

	}
}
