package com.app.meiyuan.util;

/**
 * 输入文字的检查：按显示宽度计长度（汉字等非 ASCII 字符算 2，ASCII 算 1），去掉特殊字符
 */
public class StringCheckUtil {

    public static int getLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /** 长度（见 getLength）不超过 maxLength 时为 true */
    public static boolean validateStrByLength(String str, int maxLength) {
        return getLength(str) <= maxLength;
    }

    /** 只留字母、数字和汉字，用于由网址生成文件名 */
    public static String replaceSpecStr(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", "");
    }
}
