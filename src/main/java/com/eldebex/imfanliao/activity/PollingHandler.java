package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to PollingService. It keeps the service but passes each message straight to the
 * base Handler.
 */
final class PollingHandler extends Handler {
	PollingHandler(PollingService pollingService) {
		service = pollingService;
	}

	final PollingService service;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
