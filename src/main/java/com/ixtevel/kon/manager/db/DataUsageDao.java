/*
 * Maps DataUsage objects to rows of the data_usage SQLite table through greenDAO. createTable
 * builds the table and a unique year-month index, and bindValues writes an entity's fields into an
 * insert or update statement. readEntity and readKey rebuild objects and keys from cursor columns.
 * Column positions are shared across all of these: Property ordinal 0 to 3, cursor offset plus 0
 * to 3, and statement bind index 1 to 4 all name id, year, month and usage in that order, so
 * adding or reordering a column means changing each of them.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.DataUsage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DataUsageDao extends AbstractDao<DataUsage, Long> {

    public static final String TABLENAME = "data_usage";

    /**
     * Properties of entity DataUsage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal (first argument) is the column's position in the table order above; Id is
         * flagged as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, Integer.class, "month", false, "MONTH");
        public final static Property Usage = new Property(3, Long.class, "usage", false, "USAGE");
    }


    public DataUsageDao(DaoConfig config) {
        super(config);
    }
    
    public DataUsageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"data_usage\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER," + // 1: year
                "\"MONTH\" INTEGER," + // 2: month
                "\"USAGE\" INTEGER);"); // 3: usage
        // The unique index allows at most one row per year and month pair, so SQLite rejects a
        // second row for a pair that already exists; the same IF NOT EXISTS prefix is reused so
        // the index is also skipped when present.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_data_usage_YEAR_MONTH ON data_usage" +
                " (\"YEAR\",\"MONTH\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"data_usage\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DataUsage entity) {
        // Clearing first stops a value from an entity bound earlier from staying on a reused
        // statement; any field left null below is then bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the _id slot NULL, so SQLite assigns the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(2, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(3, month);
        }
 
        Long usage = entity.getUsage();
        if (usage != null) {
            stmt.bindLong(4, usage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read from
        // offset plus 0, and a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataUsage readEntity(Cursor cursor, int offset) {
        DataUsage entity = new DataUsage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // year
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // month
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // usage
        );
        return entity;
    }
         

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataUsage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMonth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUsage(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DataUsage entity, long rowId) {
        // Copies the row id SQLite assigned back onto the entity so later updates or deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataUsage entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }    
    
}
