/*
 * Lazily builds one shared database stack: a MyOpenHelper for the database named "videoinfo", a
 * DaoMaster over its writable database, and one DaoSession from that master. All of these live in
 * static fields, so every caller shares them. getVideoDao reaches the video DAO through the
 * session, and the first call opens the database on the calling thread.
 */
package com.app.meiyuan.util;

import android.database.sqlite.SQLiteDatabase;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.DaoMaster;
import com.app.meiyuan.bean.DaoSession;
import com.app.meiyuan.bean.VideoInfoDao;

public class DBHelper {
    public static DBHelper mDBHelper;
    static DaoMaster mDaoMaster;
    static DaoSession mDaoSession;
    private VideoInfoDao videoDao;

    public static DBHelper getDBHelper() {
        if (mDBHelper == null) {
            mDBHelper = new DBHelper();
        }
        return mDBHelper;
    }

    private static DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            MyOpenHelper helper = new MyOpenHelper(BaseApplication.getInstance(),
                    "videoinfo", null);
            // The writable database is opened here, so any create or upgrade work defined in
            // MyOpenHelper runs on the first use.
            SQLiteDatabase db = helper.getWritableDatabase();
            mDaoMaster = new DaoMaster(db);
        }
        return mDaoMaster;
    }

//  获取数据库管理员Session
    private static DaoSession getdaoSession() {
        if (mDaoSession == null) {
            // Makes sure the master exists before a session is taken from it. Only one session is
            // ever created and then reused.
            if (mDaoMaster == null) {
                mDaoMaster = DBHelper.getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public VideoInfoDao getVideoDao() {
        // Fetched from the shared session on every call.
        return DBHelper.getdaoSession().getVideoInfoDao();
    }

    public void setVideoDao(VideoInfoDao videoDao) {
        this.videoDao = videoDao;
    }
}
