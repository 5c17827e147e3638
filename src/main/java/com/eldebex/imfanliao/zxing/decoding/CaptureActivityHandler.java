package com.eldebex.imfanliao.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.activity.CaptureActivity;
import com.eldebex.imfanliao.zxing.camera.CameraManager;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs a scan on the main thread: starts the preview, sends preview frames to the decode thread
 * until one holds a code, keeps the camera focusing meanwhile, and hands the code to the activity.
 * A new handler scans again.
 */
public final class CaptureActivityHandler extends Handler {
	private static final String TAG = "CaptureActivityHandler";

	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;
	static final int QUIT = 5;

	private static final int STATE_PREVIEW = 0;
	private static final int STATE_SUCCESS = 1;
	private static final int STATE_DONE = 2;

	final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private int state;

	public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(this);
		decodeThread.start();
		CameraManager.get().startPreview();
		state = STATE_PREVIEW;
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// Keeps focusing for as long as frames are being decoded.
			if (state == STATE_PREVIEW) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			Log.d(TAG, "decoded");
			state = STATE_SUCCESS;
			activity.handleDecode((Result) message.obj);
			break;
		case DECODE_FAILED:
			// Nothing found in that frame: try the next one.
			if (state == STATE_PREVIEW) {
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the preview and the decode thread, and drops the messages still queued.
	 */
	public void quitSynchronously() {
		state = STATE_DONE;
		CameraManager.get().stopPreview();
		if (decodeThread.isAlive()) {
			Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				Log.w(TAG, "interrupted while stopping the decode thread");
			}
		}
		removeMessages(AUTO_FOCUS);
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
