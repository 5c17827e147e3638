/*
 * Delivers one preview frame per request: CameraManager sets the handler, message code and frame
 * size, and the next frame goes out as obj with width and height as arg1 and arg2. The handler is
 * then cleared, so later frames are dropped until a new request arrives.
 */
package com.eldebex.imfanliao.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame to the handler that asked for it.
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {
	private Handler handler;
	private int what;
	private int width;
	private int height;

	void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler target = handler;
		if (target != null && data != null) {
			// Clearing the handler first makes the delivery one-shot.
			handler = null;
			target.obtainMessage(what, width, height, data).sendToTarget();
		}
	}
}
