package com.eldebex.imfanliao.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, off the main thread, for one CaptureActivityHandler.
 * It looks for every format the core reads.
 */
final class DecodeThread extends Thread {
	final CaptureActivityHandler activityHandler;
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivityHandler activityHandler) {
		this.activityHandler = activityHandler;
	}

	Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activityHandler);
		handlerReady.countDown();
		Looper.loop();
	}
}
