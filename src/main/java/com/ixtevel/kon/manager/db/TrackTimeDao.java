/*
 * Maps TrackTime objects to rows of the SQLite table track_time, which holds a task id, first and
 * last location times, and start and end addresses, on top of greenDAO's AbstractDao. The static
 * createTable and dropTable manage the table. The base class calls bindValues to write entities
 * and readEntity to read them back. Both follow the column order set by the Properties ordinals.
 * The key type is Void, so every key method returns null.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.TrackTime;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "track_time".
 */
public class TrackTimeDao extends AbstractDao<TrackTime, Void> {

    public static final String TABLENAME = "track_time";

    /**
     * Properties of entity TrackTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable. readEntity reads each column at
         * offset + ordinal, and bindValues binds it at ordinal + 1.
         */
        public final static Property Task_id = new Property(0, Long.class, "task_id", false, "TASK_ID");
        public final static Property Last_loc_time = new Property(1, Long.class, "last_loc_time", false, "LAST_LOC_TIME");
        public final static Property First_loc_time = new Property(2, Long.class, "first_loc_time", false, "FIRST_LOC_TIME");
        public final static Property Start_address = new Property(3, String.class, "start_address", false, "START_ADDRESS");
        public final static Property End_address = new Property(4, String.class, "end_address", false, "END_ADDRESS");
    }


    public TrackTimeDao(DaoConfig config) {
        super(config);
    }
    
    public TrackTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID is UNIQUE but nullable. Several rows may have a NULL task_id, but a repeated
        // non-null task_id fails the insert. The two location times are also nullable, while both
        // addresses are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"track_time\" (" +
                "\"TASK_ID\" INTEGER UNIQUE ," + // 0: task_id
                "\"LAST_LOC_TIME\" INTEGER," + // 1: last_loc_time
                "\"FIRST_LOC_TIME\" INTEGER," + // 2: first_loc_time
                "\"START_ADDRESS\" TEXT NOT NULL ," + // 3: start_address
                "\"END_ADDRESS\" TEXT NOT NULL );"); // 4: end_address
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"track_time\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrackTime entity) {
        // The statement is reused, so clearing it stops a null task_id or null time from picking
        // up the previous entity's value.
        stmt.clearBindings();
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(1, task_id);
        }
 
        Long last_loc_time = entity.getLast_loc_time();
        if (last_loc_time != null) {
            stmt.bindLong(2, last_loc_time);
        }
 
        Long first_loc_time = entity.getFirst_loc_time();
        if (first_loc_time != null) {
            stmt.bindLong(3, first_loc_time);
        }
        // Neither address may be null, because Android's bindString rejects null; this matches the
        // NOT NULL columns at bind indices 4 and 5.
        stmt.bindString(4, entity.getStart_address());
        stmt.bindString(5, entity.getEnd_address());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TrackTime readEntity(Cursor cursor, int offset) {
        // With offset 1, task_id is read from column 1 and end_address from column 5. A NULL in
        // any of the three integer columns becomes a null Long rather than 0.
        TrackTime entity = new TrackTime(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // task_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // last_loc_time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // first_loc_time
            cursor.getString(offset + 3), // start_address
            cursor.getString(offset + 4) // end_address
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackTime entity, int offset) {
        // Refills an existing instance using the same column mapping. A NULL column sets the field
        // to null instead of leaving its old value.
        entity.setTask_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_loc_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFirst_loc_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStart_address(cursor.getString(offset + 3));
        entity.setEnd_address(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TrackTime entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TrackTime entity) {
        // Returns null because the key type is Void; task_id's UNIQUE constraint is not exposed as
        // a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
