/*
 * Decodes frames on the decode thread. Each DECODE message carries a frame that is cropped through
 * CameraManager and passed to the multi-format reader, and the result goes back to the
 * CaptureActivityHandler as success or failure. A success also quits this thread's looper, so no
 * further frames are handled.
 */
package com.eldebex.imfanliao.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldebex.imfanliao.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes the framing rectangle of each preview frame on the decode thread and reports to the
 * CaptureActivityHandler; after a code is found the thread ends.
 */
final class DecodeHandler extends Handler {
	final CaptureActivityHandler activityHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(CaptureActivityHandler activityHandler) {
		// Binds to the calling thread's looper, so this must be constructed on the decode thread
		// after Looper.prepare.
		super(Looper.myLooper());
		this.activityHandler = activityHandler;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case CaptureActivityHandler.DECODE:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case CaptureActivityHandler.QUIT:
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		// A null source means the framing square missed the frame, and that frame counts as a
		// failure.
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		if (source != null) {
			try {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				// no code in this frame
			} finally {
				// Resets the reader after every attempt, whether it succeeded or not, so state
				// from one frame does not carry into the next.
				reader.reset();
			}
		}
		if (result != null) {
			Message.obtain(activityHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
			// Quits the looper after a success. The main handler requests no more frames once its
			// state leaves preview.
			Looper.myLooper().quit();
		} else {
			// A failure message makes the main handler request the next frame, while its state is
			// still preview.
			Message.obtain(activityHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
