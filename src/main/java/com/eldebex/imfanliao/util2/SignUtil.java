package com.eldebex.imfanliao.util2;

public final class SignUtil {

	private static String charset = "UTF-8";

	public static String sign(String content) {

		// Hashes the content, appends the hash of the sign key, then hashes that concatenation
		// once more.
		return HashUtil.hash(HashUtil.hash(content) + HashUtil.hash("YOUR_SIGN_KEY"));
	}

}
