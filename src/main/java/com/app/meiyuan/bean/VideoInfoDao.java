/*
 * Maps VideoInfo objects to rows of the SQLite table VIDEO_INFO and back, as a greenDAO
 * data-access class. The Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in the two bindValues methods and the cursor offsets in the readEntity methods all
 * describe the same 25 columns in the same order. Writing goes through bindValues; reading goes
 * through readKey and readEntity. After an insert, updateKeyAfterInsert copies the row id back
 * onto the entity. Any added or reordered column has to change all of these places together.
 */
package com.app.meiyuan.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_INFO".
*/
public class VideoInfoDao extends AbstractDao<VideoInfo, Long> {

    /**
     * Table name used by createTable, dropTable and the greenDAO queries built from Properties.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity VideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position: bindValues binds it at ordinal + 1, and
         * readEntity reads it at offset + ordinal. For example, Name has ordinal 1, so it is bound
         * at index 2 and read at offset + 1. Id is the only primary key, and it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IconLessonUrl = new Property(3, String.class, "iconLessonUrl", false, "ICON_LESSON_URL");
        public final static Property Lessontitle = new Property(4, String.class, "lessontitle", false, "LESSONTITLE");
        public final static Property Lessonid = new Property(5, String.class, "lessonid", false, "LESSONID");
        public final static Property Edittitle = new Property(6, String.class, "edittitle", false, "EDITTITLE");
        public final static Property TeacherName = new Property(7, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property Teachericon = new Property(8, String.class, "teachericon", false, "TEACHERICON");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property Date = new Property(10, String.class, "date", false, "DATE");
        public final static Property Size = new Property(11, long.class, "size", false, "SIZE");
        public final static Property Price = new Property(12, String.class, "price", false, "PRICE");
        public final static Property IsSelect = new Property(13, String.class, "isSelect", false, "IS_SELECT");
        public final static Property IsShow = new Property(14, String.class, "isShow", false, "IS_SHOW");
        /**
         * A boolean field stored as an INTEGER column that holds 1 or 0. See bindValues and
         * readEntity for the conversion.
         */
        public final static Property IsNeedBuy = new Property(15, boolean.class, "isNeedBuy", false, "IS_NEED_BUY");
        public final static Property Sale_price = new Property(16, String.class, "sale_price", false, "SALE_PRICE");
        public final static Property Msize = new Property(17, String.class, "msize", false, "MSIZE");
        public final static Property DownloadUrl = new Property(18, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property MuUrl = new Property(19, String.class, "muUrl", false, "MU_URL");
        /**
         * Plain int stored as a NOT NULL INTEGER. The meaning of the values is not defined in this
         * class.
         */
        public final static Property DownloadState = new Property(20, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property CurrentSize = new Property(21, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property Path = new Property(22, String.class, "path", false, "PATH");
        public final static Property Url = new Property(23, String.class, "url", false, "URL");
        public final static Property VideoSize = new Property(24, long.class, "videoSize", false, "VIDEO_SIZE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public VideoInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to AbstractDao.
     */
    public VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String columns are nullable TEXT. Every primitive field (id, size, isNeedBuy,
        // downloadState, currentSize, videoSize) is INTEGER NOT NULL, matching the unconditional
        // bindLong calls in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"ICON_LESSON_URL\" TEXT," + // 3: iconLessonUrl
                "\"LESSONTITLE\" TEXT," + // 4: lessontitle
                "\"LESSONID\" TEXT," + // 5: lessonid
                "\"EDITTITLE\" TEXT," + // 6: edittitle
                "\"TEACHER_NAME\" TEXT," + // 7: teacherName
                "\"TEACHERICON\" TEXT," + // 8: teachericon
                "\"UID\" TEXT," + // 9: uid
                "\"DATE\" TEXT," + // 10: date
                "\"SIZE\" INTEGER NOT NULL ," + // 11: size
                "\"PRICE\" TEXT," + // 12: price
                "\"IS_SELECT\" TEXT," + // 13: isSelect
                "\"IS_SHOW\" TEXT," + // 14: isShow
                "\"IS_NEED_BUY\" INTEGER NOT NULL ," + // 15: isNeedBuy
                "\"SALE_PRICE\" TEXT," + // 16: sale_price
                "\"MSIZE\" TEXT," + // 17: msize
                "\"DOWNLOAD_URL\" TEXT," + // 18: downloadUrl
                "\"MU_URL\" TEXT," + // 19: muUrl
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 20: downloadState
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 21: currentSize
                "\"PATH\" TEXT," + // 22: path
                "\"URL\" TEXT," + // 23: url
                "\"VIDEO_SIZE\" INTEGER NOT NULL );"); // 24: videoSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail. With ifExists
        // true, it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        // Clearing first matters because null strings are skipped rather than bound. Without the
        // clear, a reused statement would keep the previous entity's value for that index; after
        // clearing, skipped indexes go in as SQL NULL.
        stmt.clearBindings();
        // The id is always bound, so an insert uses the entity's own id as the row id instead of
        // letting SQLite choose one. Two entities with the same id, including two both left at 0,
        // conflict on the primary key.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String iconLessonUrl = entity.getIconLessonUrl();
        if (iconLessonUrl != null) {
            stmt.bindString(4, iconLessonUrl);
        }
 
        String lessontitle = entity.getLessontitle();
        if (lessontitle != null) {
            stmt.bindString(5, lessontitle);
        }
 
        String lessonid = entity.getLessonid();
        if (lessonid != null) {
            stmt.bindString(6, lessonid);
        }
 
        String edittitle = entity.getEdittitle();
        if (edittitle != null) {
            stmt.bindString(7, edittitle);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(8, teacherName);
        }
 
        String teachericon = entity.getTeachericon();
        if (teachericon != null) {
            stmt.bindString(9, teachericon);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(11, date);
        }
        stmt.bindLong(12, entity.getSize());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(13, price);
        }
 
        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(14, isSelect);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(15, isShow);
        }
        // The boolean becomes 1L for true and 0L for false, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(16, entity.getIsNeedBuy() ? 1L: 0L);
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(17, sale_price);
        }
 
        String msize = entity.getMsize();
        if (msize != null) {
            stmt.bindString(18, msize);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(19, downloadUrl);
        }
 
        String muUrl = entity.getMuUrl();
        if (muUrl != null) {
            stmt.bindString(20, muUrl);
        }
        // Primitive fields cannot be null, so these are bound without a null check and always
        // satisfy the NOT NULL columns.
        stmt.bindLong(21, entity.getDownloadState());
        stmt.bindLong(22, entity.getCurrentSize());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(23, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(24, url);
        }
        // Index 25 is the last column. The indexes run from 1 to 25 with no gaps, matching
        // ordinals 0 to 24.
        stmt.bindLong(25, entity.getVideoSize());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two bodies must stay identical, or rows would differ depending on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String iconLessonUrl = entity.getIconLessonUrl();
        if (iconLessonUrl != null) {
            stmt.bindString(4, iconLessonUrl);
        }
 
        String lessontitle = entity.getLessontitle();
        if (lessontitle != null) {
            stmt.bindString(5, lessontitle);
        }
 
        String lessonid = entity.getLessonid();
        if (lessonid != null) {
            stmt.bindString(6, lessonid);
        }
 
        String edittitle = entity.getEdittitle();
        if (edittitle != null) {
            stmt.bindString(7, edittitle);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(8, teacherName);
        }
 
        String teachericon = entity.getTeachericon();
        if (teachericon != null) {
            stmt.bindString(9, teachericon);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(11, date);
        }
        stmt.bindLong(12, entity.getSize());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(13, price);
        }
 
        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(14, isSelect);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(15, isShow);
        }
        stmt.bindLong(16, entity.getIsNeedBuy() ? 1L: 0L);
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(17, sale_price);
        }
 
        String msize = entity.getMsize();
        if (msize != null) {
            stmt.bindString(18, msize);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(19, downloadUrl);
        }
 
        String muUrl = entity.getMuUrl();
        if (muUrl != null) {
            stmt.bindString(20, muUrl);
        }
        stmt.bindLong(21, entity.getDownloadState());
        stmt.bindLong(22, entity.getCurrentSize());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(23, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(24, url);
        }
        stmt.bindLong(25, entity.getVideoSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column (ordinal 0, "_id"). The offset lets the entity's
        // columns start at any position in the cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order and passed positionally to the VideoInfo
        // constructor, so their order must match that constructor's parameters. String columns
        // that are SQL NULL become Java null. Primitive columns are read directly, since the table
        // forbids NULL there.
        VideoInfo entity = new VideoInfo(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconLessonUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lessontitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lessonid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // edittitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teacherName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teachericon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // date
            cursor.getLong(offset + 11), // size
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // price
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isSelect
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isShow
            cursor.getShort(offset + 15) != 0, // isNeedBuy
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sale_price
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // msize
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // downloadUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // muUrl
            cursor.getInt(offset + 20), // downloadState
            cursor.getLong(offset + 21), // currentSize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // path
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // url
            cursor.getLong(offset + 24) // videoSize
        );
        // A new instance is returned on each call. The overload below refills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Overwrites every field of the given entity from the row, including the id. An instance
        // already held in memory ends up matching the database row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconLessonUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLessontitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLessonid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEdittitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeacherName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeachericon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSize(cursor.getLong(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSelect(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsShow(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Reading as a short and comparing with 0 reverses the 1/0 encoding from bindValues: a
        // stored 1 gives true, a stored 0 gives false.
        entity.setIsNeedBuy(cursor.getShort(offset + 15) != 0);
        entity.setSale_price(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMsize(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDownloadUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMuUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDownloadState(cursor.getInt(offset + 20));
        entity.setCurrentSize(cursor.getLong(offset + 21));
        entity.setPath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoSize(cursor.getLong(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite makes it an alias for the rowid.
        // The rowid returned by the insert is therefore the id, and it is stored on the entity so
        // the in-memory object matches the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoInfo entity) {
        // A null entity yields a null key. Otherwise the primitive id is boxed, so a non-null
        // entity always has a non-null key, even when its id is 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoInfo entity) {
        // The key is long, so it can be really 0 if it's not yet set
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets AbstractDao run update and refresh operations on VideoInfo entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
