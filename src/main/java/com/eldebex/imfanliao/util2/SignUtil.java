package com.eldebex.imfanliao.util2;

import com.eldebex.imfanliao.util.Md5Util;

import java.util.Map;
import java.util.TreeMap;

public final class SignUtil {

	private static String charset = "UTF-8";

	public static String sign(String content) {

		// Hashes the content, appends the hash of the sign key, then hashes that concatenation
		// once more.
		return Md5Util.md5(Md5Util.md5(content) + Md5Util.md5("YOUR_SIGN_KEY"));
	}

	public static String sign(Map<String, String> params) {
		// Signs the pairs in key order, so the same parameters give the same sign.
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			content.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
		}
		return sign(content.toString());
	}

}
