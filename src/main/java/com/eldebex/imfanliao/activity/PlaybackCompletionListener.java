/*
 * When playback ends, rewinds the MediaPlayer to the start, so the next play begins from the
 * beginning.
 */
package com.eldebex.imfanliao.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity captureActivity;

	PlaybackCompletionListener(CaptureActivity paramCaptureActivity) {
		this.captureActivity = paramCaptureActivity;
	}

	public final void onCompletion(MediaPlayer paramMediaPlayer) {
		paramMediaPlayer.seekTo(0);
	}
}
