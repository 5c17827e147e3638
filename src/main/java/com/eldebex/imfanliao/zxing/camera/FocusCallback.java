package com.eldebex.imfanliao.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler that asked for a focus, 1.5 s later, so that it can focus again.
 */
final class FocusCallback implements Camera.AutoFocusCallback {
	private static final long FOCUS_INTERVAL_MS = 1500L;

	private Handler handler;
	private int what;

	void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Handler target = handler;
		if (target != null) {
			handler = null;
			target.sendMessageDelayed(target.obtainMessage(what, Boolean.valueOf(success)), FOCUS_INTERVAL_MS);
		}
	}
}
