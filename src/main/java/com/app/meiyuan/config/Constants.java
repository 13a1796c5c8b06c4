/*
 * Holds shared values for the whole app: folder and file paths under the external storage root,
 * screen metrics, cache sizes and preference names. The screen fields start at 800x480 with
 * density 1.5. Each screen getter first calls getScreenSize, which reads the real display through
 * the application's WindowManager whenever the fields still equal those starting numbers.
 */
package com.app.meiyuan.config;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.meiyuan.base.BaseApplication;

public class Constants {
	public static final String SD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() ;
	 /**
	  * The path ends in "/", so a file or folder name can be added straight after it, as in
	  * "cache/images/".
	  */
	 public static final String BASE_PATH = SD_PATH + "/meiyuan/";
	public static final String BASE_IMAGE_CACHE= BASE_PATH +"cache/images/";
	public static final String BASE_CORRECT_CACHE= SD_PATH +"/meiyuan/correctImages/";
	public static final String SHARE_FILE = BASE_PATH + "QrShareImage.png";
	private Context context;
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 屏幕固定参数
	 */
	public static int SCREEN_HEIGHT = 800;
	public static int SCREEN_WIDTH = 480;
	public static float SCREEN_DENSITY = 1.5f;
	public static void getScreenSize() {
		// Only height and width are checked, so a display that really is 480x800 is read again on
		// every call. Writing other values into these public fields stops the refresh.
		if(800 == SCREEN_HEIGHT && 480 == SCREEN_WIDTH) {
			DisplayMetrics dmetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
			SCREEN_DENSITY = dmetrics.density;
			SCREEN_HEIGHT = dmetrics.heightPixels;
			SCREEN_WIDTH = dmetrics.widthPixels;
		}
	}
	private static WindowManager getWindowManager() {
		// This needs BaseApplication.getInstance() to return the running application, so the
		// getters must not run before it exists.
		return (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
	}
	/**
	 * 屏幕固定参数
	 */
	public static int getScreenHeight() {
		getScreenSize();
		return SCREEN_HEIGHT;
	}
	public static int getScreenWidth() {
		getScreenSize();
		return SCREEN_WIDTH;
	}
	public static float getScreenDensity() {
		getScreenSize();
		return SCREEN_DENSITY;
	}
	/**
	 * Both stay at 0 until other code writes them.
	 */
	public static double lat = 0, lon = 0;
	public static String AUDIO_FOLDER = SD_PATH + "/meiyuan/audio/";

	public static float scrolly = 0f;
	public static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime()
			.maxMemory();
	/**
	 * A quarter of the heap limit, for example 256 MB gives 64 MB. The value comes from
	 * maxMemory() narrowed to int.
	 */
	public static final int MAX_CACHE_MEMORY_SIZE = MAX_HEAP_SIZE / 4;// 内存缓存区
	/**
	 * 50 * 1024 * 1024 = 52,428,800 bytes.
	 */
	public static final int MAX_CACHE_DISK_SIZE = 50 * 1024 * 1024;// 硬盘缓存区，50M

	// ///////////////////////////关键字查询
	// 文件名
	public static final String PREFERENCE_NAME = "meiyuan_search_data";
	// 关键字
	public static final String PREFERENCE_KEY_WORDS = "key_words";

	//红点缓存
	public static final String PUSH_RED_NUM = "pushRedNumObject";
	//公告
	public static final String PUSH_RED_ANSWER_NUM = "pushRedAnswerNumObject";
	public interface Base {
		String BASE_PREF = "base_pref";
		String TYPE_CAMERA = "type_camera";
		String TYPE_MY_WORKS = "type_my_works";
		String TYPE_GALLERY = "type_gallery";
		String TYPE_NORMAL_MODEL = "type_normal_model";
		String PREVIEW_TYPE = "preview_type";
		String IMAGE_STORE_PATH = "image_store_path";
		int RADIUS = 8;
		String TEMP_PATH = "/meiyuanTemp";
	}

	public interface PaintStyle {
		int MODE_PLAIN_PEN = 1;
		int MODE_EMBOSS_PEN = 2;
		int MODE_BLUR_PEN = 3;
	}

	public interface TuyuanStyle {

		int STYLE_FREE = 1;
	}

	public interface PaintSettings {
		int PENSIZE_DEFAULT = 4;
		int PENCOLOR_DEFAULT = Color.RED;
		int PEN_ALPHA_DEFAULT = 0;
		int ERASER_WIDER_DEFAULT = 3;
	}

}
