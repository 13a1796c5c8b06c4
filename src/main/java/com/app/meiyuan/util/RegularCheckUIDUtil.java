package com.app.meiyuan.util;

import java.util.regex.Pattern;

/**
 * 账号格式检查
 */
public class RegularCheckUIDUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** 中国大陆手机号：1 开头的 11 位数字 */
    public static boolean checkMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
