/*
 * Stand-in for the Tencent sign-in SDK's UI listener (obfuscated com.tencent.tauth.c): error,
 * complete with the reply, cancel.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface c {
	void a(e error);

	void a(JSONObject response);

	void b();
}
