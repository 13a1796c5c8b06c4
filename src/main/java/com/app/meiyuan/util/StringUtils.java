package com.app.meiyuan.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 字符串相关的小工具
 */
public class StringUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 读出 assets 中的文本文件（UTF-8），失败时返回空串 */
    public static String readAssetsJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 0 到 99 的中文数字，如 1 为“一”，10 为“十”，21 为“二十一” */
    public static String convert(int num) {
        if (num < 10) {
            return DIGITS[Math.max(0, num)];
        }
        if (num >= 100) {
            return String.valueOf(num);
        }
        int tens = num / 10;
        int ones = num % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }

    /** 字节数显示为 B、KB、MB、GB，保留两位小数，如 1572864 为 "1.50MB" */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** 去掉小数末尾的 0 和小数点，如 "12.50" 为 "12.5"，"12.00" 为 "12" */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }
}
