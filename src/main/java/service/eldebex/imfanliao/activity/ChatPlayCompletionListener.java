/*
 * Listens for the end of media playback on the chat screen; onCompletion is empty, so finished
 * playback changes nothing.
 */
package service.eldebex.imfanliao.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class ChatPlayCompletionListener implements OnCompletionListener {

	final ChatActivity activity;
	
	ChatPlayCompletionListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	public final void onCompletion(MediaPlayer arg0) {
	}
}
