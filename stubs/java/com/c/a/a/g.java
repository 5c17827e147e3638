/*
 * Stand-in for the Weibo sign-in SDK's authorization listener (obfuscated com.c.a.a.g): cancel,
 * complete with the token bundle, SDK exception, dialog error.
 */
package com.c.a.a;

import android.os.Bundle;

public interface g {
	void a();

	void a(Bundle values);

	void a(k exception);

	void a(l error);
}
