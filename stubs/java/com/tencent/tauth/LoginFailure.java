/*
 * Part of the stand-in for the Tencent sign-in SDK (com.tencent.tauth): ends a login in the
 * listener's error callback, since no sign-in service stands behind the stand-in.
 */
package com.tencent.tauth;

final class LoginFailure implements Runnable {
	private final c listener;

	LoginFailure(c listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(new e(-1, "登录服务不可用", ""));
	}
}
