/*
 * Builds Universal Image Loader settings. The display options scale images exactly, cache them in
 * memory and on disk, and decode them as RGB_565. initImageLoader sets up the global ImageLoader
 * singleton: five threads, a weak-reference memory cache, an unlimited disk cache with MD5 file
 * names, a downloader with fixed timeouts, and the one-argument display options as the default. It
 * has to run before the singleton is used to display images.
 */
package com.app.meiyuan.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * UILImageLoader 配置工具类
 */
public class ImageLoaderConfig {

    public static DisplayImageOptions initDisplayOptions(boolean isMaskImg) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

    /**
     * Same settings as the one-argument form, plus a SimpleImageDisplayer built from
     * displayerValue.
     */
    public static DisplayImageOptions initDisplayOptions(int displayerValue, boolean isMaskImg) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new SimpleImageDisplayer(displayerValue));
        return builder.build();
    }

    public static void initImageLoader(Context context, String cacheDirPath) {
        // The disk cache lives in the directory that StorageUtils resolves for cacheDirPath under
        // this app.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, cacheDirPath);
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPoolSize(5); // 设置线程数量
        builder.threadPriority(Thread.NORM_PRIORITY); // 设置线程优先级
        // Weak references let the garbage collector reclaim cached bitmaps whenever memory is
        // needed.
        builder.memoryCache(new WeakMemoryCache());
        // Keeps only one decoded size per image URI in memory.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.discCache(new UnlimitedDiscCache(cacheDir));
        builder.discCacheFileNameGenerator(new Md5FileNameGenerator());
        // Timeouts are in milliseconds: 10 seconds to connect and 60 seconds to read.
        builder.imageDownloader(new BaseImageDownloader(context, 10 * 1000, 60 * 1000));
        builder.defaultDisplayImageOptions(initDisplayOptions(true));
        ImageLoader.getInstance().init(builder.build());
    }
}
