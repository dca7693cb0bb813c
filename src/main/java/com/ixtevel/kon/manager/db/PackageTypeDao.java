/*
 * Maps PackageType objects to rows of the SQLite table package_type, which pairs a goods id with a
 * package-type text, on top of greenDAO's AbstractDao. The static createTable and dropTable build
 * and remove the table. The base class calls bindValues to write an entity's fields into an insert
 * or update statement, and readEntity to build or refill an entity from a cursor row. Both methods
 * use the same column order, which must stay in step with the Properties ordinals and the CREATE
 * TABLE statement. The key type is Void, so every key method returns null.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.PackageType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "package_type".
 */
public class PackageTypeDao extends AbstractDao<PackageType, Void> {

    public static final String TABLENAME = "package_type";

    /**
     * Properties of entity PackageType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a row: readEntity reads it at offset + ordinal,
         * and bindValues binds it at ordinal + 1. The false argument marks neither column as the
         * primary key.
         */
        public final static Property Goods_id = new Property(0, Integer.class, "goods_id", false, "GOODS_ID");
        public final static Property Package_type = new Property(1, String.class, "package_type", false, "PACKAGE_TYPE");
    }


    public PackageTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PackageTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID is UNIQUE but nullable. SQLite accepts many rows whose goods_id is NULL, but a
        // second row with the same non-null goods_id fails the insert with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"package_type\" (" +
                "\"GOODS_ID\" INTEGER UNIQUE ," + // 0: goods_id
                "\"PACKAGE_TYPE\" TEXT NOT NULL );"); // 1: package_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"package_type\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PackageType entity) {
        // The statement is reused between entities. Clearing it first makes a null goods_id go in
        // as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Integer goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
        // package_type must not be null, because Android's bindString rejects null. This matches
        // the column's NOT NULL rule.
        stmt.bindString(2, entity.getPackage_type());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PackageType readEntity(Cursor cursor, int offset) {
        // With offset 2, goods_id is read from cursor column 2 and package_type from column 3. A
        // NULL goods_id becomes a null Integer rather than 0.
        PackageType entity = new PackageType(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // goods_id
            cursor.getString(offset + 1) // package_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PackageType entity, int offset) {
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPackage_type(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PackageType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PackageType entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
