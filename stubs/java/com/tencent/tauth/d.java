/*
 * Stand-in for the Tencent sign-in SDK's client (obfuscated com.tencent.tauth.d). The sign-in
 * service is not rebuilt: there is never a session or an open id, and a login ends in the
 * listener's error callback (on the main thread), so the app takes its own failure path.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
	private d() {
	}

	public static d a(String appId, Context context) {
		return new d();
	}

	/**
	 * Whether a session is valid: never, as no login succeeds.
	 */
	public boolean a() {
		return false;
	}

	/**
	 * The open id of the session: none.
	 */
	public Object b() {
		return null;
	}

	/**
	 * Starts a login with the given scope, which fails: the listener gets the SDK's error.
	 */
	public void a(Activity activity, String scope, c listener) {
		new Handler(Looper.getMainLooper()).post(new LoginFailure(listener));
	}
}
