/*
 * Maps EnterpriseType objects to rows of the enterprise_type table, which has an optional unique
 * integer id and a required text name. Key type Void gives the DAO no primary key, so every key
 * method returns null.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.EnterpriseType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "enterprise_type".
 */
public class EnterpriseTypeDao extends AbstractDao<EnterpriseType, Void> {

    public static final String TABLENAME = "enterprise_type";

    /**
     * Properties of entity EnterpriseType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column offsets readEntity adds to offset, and one more than
         * each is the bind index used in bindValues.
         */
        public final static Property Type_id = new Property(0, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Enterprise_type = new Property(1, String.class, "enterprise_type", false, "ENTERPRISE_TYPE");
    }


    public EnterpriseTypeDao(DaoConfig config) {
        super(config);
    }

    public EnterpriseTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE_ID is UNIQUE yet nullable. SQLite accepts any number of rows with NULL there, but
        // inserting a second row with type_id 5 fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"enterprise_type\" (" + //
                "\"TYPE_ID\" INTEGER UNIQUE ," + // 0: type_id
                "\"ENTERPRISE_TYPE\" TEXT NOT NULL );"); // 1: enterprise_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"enterprise_type\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EnterpriseType entity) {
        // Clears any values left from the statement's previous use, so an entity whose type_id is
        // null inserts NULL instead of the last entity's id.
        stmt.clearBindings();
 
        Integer type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(1, type_id);
        }
        // enterprise_type must not be null, because SQLiteStatement.bindString rejects null and
        // the column is NOT NULL.
        stmt.bindString(2, entity.getEnterprise_type());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EnterpriseType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset 0 reads columns 0
        // and 1. isNull is tested first so a NULL id stays null instead of becoming a number
        // through getInt.
        EnterpriseType entity = new EnterpriseType( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type_id
            cursor.getString(offset + 1) // enterprise_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnterpriseType entity, int offset) {
        // Refills an existing object in place, with the same columns and null handling as the
        // constructor-based read above.
        entity.setType_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setEnterprise_type(cursor.getString(offset + 1));
     }
    
    @Override
    protected Void updateKeyAfterInsert(EnterpriseType entity, long rowId) {
        // The row id from the insert is dropped and the entity gains no key, matching getKey's
        // null for every entity.
        return null;
    }
    
    @Override
    public Void getKey(EnterpriseType entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
