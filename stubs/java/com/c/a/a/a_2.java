/*
 * Stand-in for the Weibo sign-in SDK's access token (obfuscated com.c.a.a.a_2): the token and its
 * lifetime in seconds, as the authorization bundle gives them. The stand-in client never hands one
 * out; the app makes it from a completed authorization.
 */
package com.c.a.a;

public class a_2 {
	private final String accessToken;
	private final long expiresAt;

	public a_2(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		this.expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
	}

	/**
	 * Whether the token is there and has not expired.
	 */
	public boolean a() {
		return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
	}

	/**
	 * When the token expires, in milliseconds since the epoch (0 when unknown).
	 */
	public long d() {
		return expiresAt;
	}
}
