/*
 * Maps SystemMessage objects to rows of the SQLite table system_message, which has eleven columns,
 * on top of greenDAO's AbstractDao. The static createTable builds the table along with a unique
 * index on the (USER_ID, ID) pair, and dropTable removes it. The base class calls bindValues to
 * turn an entity into statement parameters. It calls the two readEntity methods to build a new
 * entity from a cursor row or to overwrite an existing one. All three must follow the column order
 * fixed by the Properties ordinals. The key type is Void, so no key is read from rows or taken
 * from entities.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.SystemMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "system_message".
 */
public class SystemMessageDao extends AbstractDao<SystemMessage, Void> {

    public static final String TABLENAME = "system_message";

    /**
     * Properties of entity SystemMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 10 in table order. Each ordinal is the cursor position relative
         * to offset, and ordinal + 1 is the bind index; for example, closed_time has ordinal 10
         * and bind index 11.
         */
        public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Blank = new Property(2, Integer.class, "blank", false, "BLANK");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property Linktitle = new Property(6, String.class, "linktitle", false, "LINKTITLE");
        public final static Property Image_url = new Property(7, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Target = new Property(8, String.class, "target", false, "TARGET");
        public final static Property Published_time = new Property(9, Long.class, "published_time", false, "PUBLISHED_TIME");
        public final static Property Closed_time = new Property(10, Long.class, "closed_time", false, "CLOSED_TIME");
    }


    public SystemMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four integer columns may be NULL, while all six text columns are NOT NULL. The
        // unique index uses the same IF NOT EXISTS choice as the table. It allows the same ID
        // under different USER_IDs but rejects a repeated (USER_ID, ID) pair, so an insert of such
        // a pair fails.
        db.execSQL("CREATE TABLE " + constraint + "\"system_message\" (" +
                "\"USER_ID\" INTEGER," + // 0: user_id
                "\"ID\" INTEGER," + // 1: id
                "\"BLANK\" INTEGER," + // 2: blank
                "\"TYPE\" TEXT NOT NULL ," + // 3: type
                "\"TITLE\" TEXT NOT NULL ," + // 4: title
                "\"SUMMARY\" TEXT NOT NULL ," + // 5: summary
                "\"LINKTITLE\" TEXT NOT NULL ," + // 6: linktitle
                "\"IMAGE_URL\" TEXT NOT NULL ," + // 7: image_url
                "\"TARGET\" TEXT NOT NULL ," + // 8: target
                "\"PUBLISHED_TIME\" INTEGER," + // 9: published_time
                "\"CLOSED_TIME\" INTEGER);"); // 10: closed_time
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_system_message_USER_ID_ID ON system_message" +
                " (\"USER_ID\",\"ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops a table's indexes with the table, so IDX_system_message_USER_ID_ID needs no
        // separate statement here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"system_message\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemMessage entity) {
        // Clearing first means that any nullable field skipped below is stored as NULL, instead of
        // keeping the binding left over from the previous entity.
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Integer blank = entity.getBlank();
        if (blank != null) {
            stmt.bindLong(3, blank);
        }
        // Each of the six text getters must return non-null, because Android's bindString rejects
        // null; this matches the NOT NULL columns at bind indices 4 to 9.
        stmt.bindString(4, entity.getType());
        stmt.bindString(5, entity.getTitle());
        stmt.bindString(6, entity.getSummary());
        stmt.bindString(7, entity.getLinktitle());
        stmt.bindString(8, entity.getImage_url());
        stmt.bindString(9, entity.getTarget());
 
        // The two time values are optional. Either one left null stays unbound and is stored as
        // NULL.
        Long published_time = entity.getPublished_time();
        if (published_time != null) {
            stmt.bindLong(10, published_time);
        }
 
        Long closed_time = entity.getClosed_time();
        if (closed_time != null) {
            stmt.bindLong(11, closed_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SystemMessage readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read at 0 to 10. A non-zero offset moves every read by the
        // same amount, so the ten calls must keep this exact order.
        SystemMessage entity = new SystemMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // blank
            cursor.getString(offset + 3), // type
            cursor.getString(offset + 4), // title
            cursor.getString(offset + 5), // summary
            cursor.getString(offset + 6), // linktitle
            cursor.getString(offset + 7), // image_url
            cursor.getString(offset + 8), // target
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // published_time
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // closed_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMessage entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity, but it overwrites an existing
        // instance field by field, so every column is set again, including nulls.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBlank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.getString(offset + 3));
        entity.setTitle(cursor.getString(offset + 4));
        entity.setSummary(cursor.getString(offset + 5));
        entity.setLinktitle(cursor.getString(offset + 6));
        entity.setImage_url(cursor.getString(offset + 7));
        entity.setTarget(cursor.getString(offset + 8));
        entity.setPublished_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setClosed_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SystemMessage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SystemMessage entity) {
        // Returns null because the key type is Void. The unique (USER_ID, ID) pair is not exposed
        // to the base class as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
