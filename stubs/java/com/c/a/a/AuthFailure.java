/*
 * Part of the stand-in for the Weibo sign-in SDK (com.c.a.a): ends an authorization in the
 * listener's exception callback, since no sign-in service stands behind the stand-in.
 */
package com.c.a.a;

final class AuthFailure implements Runnable {
	private final g listener;

	AuthFailure(g listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(new k("登录服务不可用"));
	}
}
