package com.app.meiyuan.util;

import java.security.MessageDigest;

public class SHA1Util {
    /** Lower-case hex SHA-1 of the UTF-8 bytes of text, or null on failure. */
    public static String encode(String text) {
        return digest("SHA-1", text);
    }

    static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
