package com.app.meiyuan.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.app.meiyuan.config.Constants;

import java.io.File;
import java.util.Locale;

/**
 * 存储空间：总大小与可用大小（不足 1GB 时以 MB 计，如 "12.50GB"、"512.00MB"），以及下载视频所在目录
 */
public class SDCardPressUtils {

    public static String getTotalSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return format(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    public static String getAvailableSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return format(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    /** 下载视频的根目录 */
    public static File getSdFile() {
        File dir = new File(Constants.BASE_PATH + "download/");
        dir.mkdirs();
        return dir;
    }

    private static String format(long bytes) {
        double gb = bytes / (1024.0 * 1024 * 1024);
        if (gb >= 1) {
            return String.format(Locale.US, "%.2fGB", gb);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
    }
}
