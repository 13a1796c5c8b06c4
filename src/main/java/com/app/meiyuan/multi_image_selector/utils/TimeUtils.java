/*
 * Formats millisecond timestamps as date strings, and turns a file path into the date the file was
 * last modified.
 */
package com.app.meiyuan.multi_image_selector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 时间戳转字符串
     */
    public static String timeFormat(long time,String pattren) {
        // A new formatter is built on every call, using the China locale and the default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattren, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * @param time 时间戳转字符串
     */
    public static String formatPhotoDate(long time) {
        return timeFormat(time,"yyyy-MM-dd");
    }

    /**
     * 获取图片 最后修改的时间
     */
    public static String formatPhotoDate(String path) {
        // The path is checked for existence first, since lastModified on a missing file gives no
        // usable time.
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A missing file yields the fixed string "1970-01-01" instead of a real date.
        return "1970-01-01";
    }

}
