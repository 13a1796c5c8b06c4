package com.app.meiyuan.config;

import android.os.Environment;

/**
 * 基础配置
 */
public class Configer{
	//是否打开调试
	public final static boolean DEBUG = true;


	 /***********************本地搜索缓存关键字路径******************************************/
	 // 课程检索历史（本地缓存）
	 public static final String SEARCH_COURSE_CACHE_PATH = Environment
	 .getExternalStorageDirectory().getAbsolutePath()
	 + "/meiyuan/SearchCourseKeyCache.txt";
	 // 普通作品检索历史（本地缓存）
	 public static final String SEARCH_CONCISE_CACHE_PATH = Environment
	 .getExternalStorageDirectory().getAbsolutePath()
	 + "/meiyuan/SearchConciseKeyCache.txt";
	 // 用户检索历史（本地缓存）
	 public static final String SEARCH_USER_CACHE_PATH = Environment
	 .getExternalStorageDirectory().getAbsolutePath()
	 + "/meiyuan/SearchUserKeyCache.txt";
	// 亲友检索历史（本地缓存）
	public static final String SEARCH_FRIEND_CACHE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/meiyuan/SearchFriendKeyCache.txt";
	// 书库  检索历史（本地缓存）
	public static final String SEARCH_PHOTO_STORE_CACHE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/meiyuan/SearchPhotoKeyCache.txt";

	 // 关注画作检索历史（本地缓存）
	 public static final String SEARCH_FOLLOW_DRAW_CACHE_PATH = Environment
	 .getExternalStorageDirectory().getAbsolutePath()
	 + "/meiyuan/SearchFollowKeyCache.txt";
	/*****************本地搜索缓存关键字路径end************************************/
}
