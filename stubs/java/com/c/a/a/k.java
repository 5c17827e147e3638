/*
 * Stand-in for the Weibo sign-in SDK's exception (obfuscated com.c.a.a.k), which the stand-in
 * client hands to the listener when an authorization cannot be made.
 */
package com.c.a.a;

public class k extends Exception {
	private static final long serialVersionUID = 1L;

	public k(String message) {
		super(message);
	}
}
