package com.app.meiyuan.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.meiyuan.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the downloads database; a new schema version adds the missing tables and keeps the
 * downloaded videos.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
