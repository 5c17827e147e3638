/*
 * Stand-in for the Weibo sign-in SDK's client (obfuscated com.c.a.a.e). The sign-in service is not
 * rebuilt: an authorization never hands out a token, it ends in the listener's exception callback
 * (on the main thread), so the app takes its own failure path.
 */
package com.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e {
	private e() {
	}

	public static e a(String appKey, String redirectUrl) {
		return new e();
	}

	/**
	 * Starts an authorization, which fails: the listener gets the SDK's exception.
	 */
	public void a(Context context, g listener) {
		new Handler(Looper.getMainLooper()).post(new AuthFailure(listener));
	}
}
