/*
 * Produces the lowercase hex MD5 of a string's UTF-8 bytes, always 32 characters; callers must
 * handle the declared Exception.
 */
package com.solrozo.app.utils;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String value) throws Exception {
        MessageDigest md5=MessageDigest.getInstance("MD5");
        byte[] bt=md5.digest(value.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(bt.length * 2);
        for (byte b : bt)
        {
            // Bytes below 0x10 get a leading zero, so 0x0a becomes "0a", keeping two characters
            // per byte.
            if ((b & 0xFF) < 0x10)
            {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
