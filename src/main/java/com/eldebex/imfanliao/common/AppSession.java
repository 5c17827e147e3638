/*
 * Application subclass holding one static token, shared process-wide and overwritten by each
 * setToken call.
 */
package com.eldebex.imfanliao.common;

import android.app.Application;

public final class AppSession extends Application {

	private static String token;

	public static void setToken(String s) {
		token = s;
	}
}
