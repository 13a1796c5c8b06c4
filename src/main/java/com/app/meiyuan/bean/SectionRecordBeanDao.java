/*
 * Maps SectionRecordBean objects to the SQLite table SECTION_RECORD_BEAN through greenDAO.
 * createTable and dropTable manage the schema, the two bindValues methods write an entity into an
 * insert or update statement, and readEntity and readKey turn a cursor row back into an entity.
 * Column order is fixed as id, url, lessonId. Statements bind them at positions 1 to 3 and cursors
 * read them at offset+0 to offset+2, so all of these must change together. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity.
 */
package com.app.meiyuan.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SectionRecordBeanDao extends AbstractDao<SectionRecordBean, Long> {

    public static final String TABLENAME = "SECTION_RECORD_BEAN";

    /**
     * Properties of entity SectionRecordBean.<br/>
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, which the bind and read methods
         * below rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property LessonId = new Property(2, String.class, "lessonId", false, "LESSON_ID");
    }


    public SectionRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public SectionRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // lessonId has a unique index, so inserting a second row with an equal non-null lessonId
        // fails. SQLite treats NULLs as distinct in a unique index, so several rows may lack a
        // lessonId.
        db.execSQL("CREATE TABLE " + constraint + "\"SECTION_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT NOT NULL ," + // 1: url
                "\"LESSON_ID\" TEXT);"); // 2: lessonId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SECTION_RECORD_BEAN_LESSON_ID ON \"SECTION_RECORD_BEAN\"" +
                " (\"LESSON_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECTION_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SectionRecordBean entity) {
        // The statement is reused across entities. Clearing first makes a skipped bind (null id or
        // lessonId) become NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the column NULL, so the AUTOINCREMENT key assigns the next row id.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL column.
        stmt.bindString(2, entity.getUrl());
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(3, lessonId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SectionRecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUrl());
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(3, lessonId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public SectionRecordBean readEntity(Cursor cursor, int offset) {
        // offset shifts every column when this table's columns do not start at 0. For example,
        // with offset 3 the id comes from column 3, url from 4 and lessonId from 5.
        SectionRecordBean entity = new SectionRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lessonId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SectionRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setLessonId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SectionRecordBean entity, long rowId) {
        // Writes the generated key back so the same object can later be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SectionRecordBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SectionRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update statements for this entity.
        return true;
    }
    
}
