/*
 * Keeps a set of holiday skin icons on external storage in step with the skin data from the splash
 * response. comparisonId compares the skin id of a new response with a cached one. When the ids
 * differ it caches the new object, deletes the old icon files and starts downloading the new ones.
 * downImg fetches up to five bottom-navigation icons saved as img0 to img4 and up to eight home
 * images saved as home0 to home7, each written by saveHolidayIcon. getImagIcon reports whether all
 * five img files are present.
 */
package com.app.meiyuan.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.SplashAdObject;
import com.app.meiyuan.util.ACache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HolidayIcon {

    /**
     * The five bottom URLs are kept as fields with empty strings in place of missing values; the
     * eight home URLs live only in a local list.
     */
    private String bottom_nav1_url;
    private String bottom_nav2_url;
    private String bottom_nav3_url;
    private String bottom_nav4_url;
    private String bottom_nav5_url;//底部图标
    /**
     * Copied as is from the response at the end of downImg, without the empty-string normalisation
     * used for the URLs.
     */
    private String bottom_nav_color;
    private SplashAdObject object;
    /**
     * One shared instance, created on the first getInstance call and reused after that.
     */
    private static HolidayIcon holidayIcon;

    public static HolidayIcon getInstance() {
        if (holidayIcon == null) {
            holidayIcon = new HolidayIcon();
        }

        return holidayIcon;
    }

    /**
     * Does nothing when the two skin ids match. Otherwise the cache entry is replaced before the
     * files are touched, so the cache names the new skin even while its downloads are still
     * running.
     */
    public void comparisonId(SplashAdObject splashAdObject, SplashAdObject obj, SplashActivity splashActivity, ACache aCache) {//对比本地皮肤ID与网络获取的皮肤ID
        if (!splashAdObject.data.holidayicons_new.iconsid.equals(obj.data.holidayicons_new.iconsid)) {
            aCache.remove("skinJson");
            aCache.put("skinJson", splashAdObject);
            // Old files are removed before the new downloads start, so an icon missing from the
            // new skin does not leave the previous holiday's image behind.
            delIcon();
            downImg(splashAdObject);
        }
    }

    /**
     * Each non-empty URL starts its own asynchronous Glide load through the application context,
     * and the method returns before any file is written. Files appear one by one as their loads
     * finish, and a load that fails writes nothing.
     */
    public void downImg(SplashAdObject splashAdObject) {//下载皮肤图标
        ArrayList<String> imageList = new ArrayList<String>();
        ArrayList<String> mList = new ArrayList<>();
        // Null and empty values both become "", so the loops below skip them with a single isEmpty
        // test.
        bottom_nav1_url = TextUtils.isEmpty(splashAdObject.data.holidayicons_new.bottom_nav1_url) ? "" : splashAdObject.data.holidayicons_new.bottom_nav1_url;//底部5个
        bottom_nav2_url = TextUtils.isEmpty(splashAdObject.data.holidayicons_new.bottom_nav2_url) ? "" : splashAdObject.data.holidayicons_new.bottom_nav2_url;
        bottom_nav3_url = TextUtils.isEmpty(splashAdObject.data.holidayicons_new.bottom_nav3_url) ? "" : splashAdObject.data.holidayicons_new.bottom_nav3_url;
        bottom_nav4_url = TextUtils.isEmpty(splashAdObject.data.holidayicons_new.bottom_nav4_url) ? "" : splashAdObject.data.holidayicons_new.bottom_nav4_url;
        bottom_nav5_url = TextUtils.isEmpty(splashAdObject.data.holidayicons_new.bottom_nav5_url) ? "" : splashAdObject.data.holidayicons_new.bottom_nav5_url;
        // The order of these adds sets the file names: home_videosubject is saved as home0 and
        // home_activity as home7.
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_videosubject) ? "" : splashAdObject.data.holidayicons_new.home_videosubject);//首页图片八个
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_tweet) ? "" : splashAdObject.data.holidayicons_new.home_tweet);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_lecture) ? "" : splashAdObject.data.holidayicons_new.home_lecture);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_lesson) ? "" : splashAdObject.data.holidayicons_new.home_lesson);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_live) ? "" : splashAdObject.data.holidayicons_new.home_live);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_book) ? "" : splashAdObject.data.holidayicons_new.home_book);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_qa) ? "" : splashAdObject.data.holidayicons_new.home_qa);
        mList.add(TextUtils.isEmpty(splashAdObject.data.holidayicons_new.home_activity) ? "" : splashAdObject.data.holidayicons_new.home_activity);
        // List order fixes the file names, so bottom_nav1_url becomes img0.png and bottom_nav5_url
        // becomes img4.png.
        imageList.add(bottom_nav1_url);
        imageList.add(bottom_nav2_url);
        imageList.add(bottom_nav3_url);
        imageList.add(bottom_nav4_url);
        imageList.add(bottom_nav5_url);
        for (int i = 0; i < imageList.size(); i++) {
            String url = imageList.get(i);
            if (!TextUtils.isEmpty(url)) {
                // The index is copied into a final local so that each callback writes to its own
                // file name.
                final int index = i;
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Runs on completion and writes img<index>.png through
                                // saveHolidayIcon.
                                HolidayIcon.saveHolidayIcon(bitmap, "img" + index);
                            }
                        });
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            String url = mList.get(i);
            if (!TextUtils.isEmpty(url)) {
                final int index = i;
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Uses the home prefix, so these files never collide with the
                                // bottom-navigation ones.
                                HolidayIcon.saveHolidayIcon(bitmap, "home" + index);
                            }
                        });
            }
        }
        // Set right away, before the downloads above have finished.
        bottom_nav_color = splashAdObject.data.holidayicons_new.bottom_nav_color;
    }

    /**
     * Derives each path by replacing the text img0 inside SplashActivity.PATH, so that path has to
     * contain img0. Any empty bottom URL in the skin leaves its file absent and makes this return
     * false.
     */
    public boolean getImagIcon() {//判断所需图标是否存在
        String path = SplashActivity.PATH;
        List<String> PATHLIST = new ArrayList<String>();
        // Checks img0 through img4. A single missing file makes the result false.
        for (int i = 0; i < 5; i++) {
            PATHLIST.add(path.replace("img0", "img" + i));
        }
        for (int i = 0; i < PATHLIST.size(); i++) {
            if (!new File(PATHLIST.get(i)).exists()) {
                // Stops at the first missing file without checking the rest.
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes the same five img paths that getImagIcon checks, plus home0 to home7 under the fixed
     * /sdcard/meiyuan directory. Files that do not exist are skipped without error.
     */
    public void delIcon() {//删除之前皮肤图标
        String path = SplashActivity.PATH;
        List<String> PATHLIST = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            PATHLIST.add(path.replace("img0", "img" + i));
        }
        for (int i = 0; i < PATHLIST.size(); i++) {
            File file = new File(PATHLIST.get(i));
            file.delete();
        }
        for (int i = 0; i < 8; i++) {
            if (new File("/sdcard/meiyuan/home" + i + ".png").exists()) {
                new File("/sdcard/meiyuan/home" + i + ".png").delete();
            }
        }
    }

    /**
     * A null bitmap is ignored. Otherwise the file goes to a meiyuan folder under external
     * storage, replacing any file of the same name.
     */
    @SuppressLint("NewApi")
    public static void saveHolidayIcon(Bitmap bm, String name) {
        if (bm != null) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "meiyuan");
            if (!appDir.exists()) {
                // mkdir creates only this one level, so the external storage root must already
                // exist.
                appDir.mkdir();
            }
            String fileName = name + ".png";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even if compress or flush throws; the
                    // outer catches then only print the stack trace.
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Sent after the try block, so the media-scan request goes out whether or not the
            // write succeeded.
            BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }
}
