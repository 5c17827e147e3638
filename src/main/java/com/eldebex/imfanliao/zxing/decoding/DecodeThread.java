package com.eldebex.imfanliao.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, off the main thread, for one CaptureActivityHandler.
 * Without formats it looks for every format the core reads.
 */
final class DecodeThread extends Thread {
	final CaptureActivityHandler activityHandler;
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivityHandler activityHandler, Vector decodeFormats, String characterSet) {
		this.activityHandler = activityHandler;
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
			for (Object format : decodeFormats) {
				formats.add((BarcodeFormat) format);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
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
		handler = new DecodeHandler(activityHandler, hints);
		handlerReady.countDown();
		Looper.loop();
	}
}
