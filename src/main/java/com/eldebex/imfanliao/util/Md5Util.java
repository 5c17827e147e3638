/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if the
 * platform has no MD5.
 */
package com.eldebex.imfanliao.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 */
public final class Md5Util {

    /**
     * MD5加密
     * 
     * @return 加密后的密串
     * */
    public static String md5(final String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // encoding.
        byte[] byteArray = inStr.getBytes();

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {
            int val = (md5Bytes[i]) & 0xff;
            // Pads bytes below 0x10 so each byte gives two characters, e.g. 0x0a becomes "0a"
            // rather than "a".
            if (val < 0x10) {
                hexValue.append("0");
            }

            hexValue.append(Integer.toHexString(val));
        }

        String md5Str = hexValue.toString();
        return md5Str;
    }
}
