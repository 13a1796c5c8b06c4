package com.app.meiyuan.util;

public class MD5Util {
    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    public static String encode(String text) {
        return SHA1Util.digest("MD5", text);
    }
}
