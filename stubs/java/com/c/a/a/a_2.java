/*
 * Stand-in for the Weibo sign-in SDK's access token (obfuscated com.c.a.a.a_2). The app makes one
 * from a completed authorization, which the stand-in client never gives, so it keeps nothing.
 */
package com.c.a.a;

public class a_2 {

	public a_2(String accessToken, String expiresIn) {
	}

	/**
	 * Whether the token is there and has not expired: never.
	 */
	public boolean a() {
		return false;
	}

	/**
	 * When the token expires, in milliseconds since the epoch: unknown (0).
	 */
	public long d() {
		return 0;
	}
}
