/*
 * Stand-in for the Weibo sign-in SDK's dialog error (obfuscated com.c.a.a.l), a parameter type of
 * the authorization listener; the stand-in client never raises it.
 */
package com.c.a.a;

public class l extends Exception {
	private static final long serialVersionUID = 1L;

	public l(String message) {
		super(message);
	}
}
