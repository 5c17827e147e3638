/*
 * Stand-in for the Tencent sign-in SDK's error (obfuscated com.tencent.tauth.e): code, message and
 * detail.
 */
package com.tencent.tauth;

public class e {
	public int a;
	public String b;
	public String c;

	public e(int code, String message, String detail) {
		this.a = code;
		this.b = message;
		this.c = detail;
	}
}
