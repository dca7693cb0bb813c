/*
 * Maps GoodsProtections objects to rows of the goods_protections table, which has an optional
 * unique integer goods_id and required protection text. The key type is Void, so readKey, getKey
 * and updateKeyAfterInsert all return null and no row is identified by key.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.GoodsProtections;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "goods_protections".
*/
public class GoodsProtectionsDao extends AbstractDao<GoodsProtections, Void> {

    public static final String TABLENAME = "goods_protections";

    /**
     * Properties of entity GoodsProtections.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and 1 give the cursor columns read relative to offset, and ordinal plus one
         * gives the statement index bound in bindValues.
         */
        public final static Property Goods_id = new Property(0, Integer.class, "goods_id", false, "GOODS_ID");
        public final static Property Goods_protections = new Property(1, String.class, "goods_protections", false, "GOODS_PROTECTIONS");
    }


    public GoodsProtectionsDao(DaoConfig config) {
        super(config);
    }

    public GoodsProtectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID may be NULL in many rows but each non-null value is allowed once. A second
        // insert with goods_id 3 fails on the UNIQUE constraint, and the existing row is left as
        // it was.
        db.execSQL("CREATE TABLE " + constraint + "\"goods_protections\" (" + //
                "\"GOODS_ID\" INTEGER UNIQUE ," + // 0: goods_id
                "\"GOODS_PROTECTIONS\" TEXT NOT NULL );"); // 1: goods_protections
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"goods_protections\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsProtections entity) {
        // Needed because a cached statement is reused across entities. Without it, a null goods_id
        // would leave the previous entity's id bound in place.
        stmt.clearBindings();
 
        Integer goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
        // A null goods_protections cannot be stored, because bindString throws on null and the
        // column is declared NOT NULL.
        stmt.bindString(2, entity.getGoods_protections());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GoodsProtections readEntity(Cursor cursor, int offset) {
        // Reads columns offset and offset+1. With offset 2 in a wider query, for example, it reads
        // columns 2 and 3. The isNull test keeps a NULL goods_id as null rather than a number.
        GoodsProtections entity = new GoodsProtections( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // goods_id
            cursor.getString(offset + 1) // goods_protections
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodsProtections entity, int offset) {
        // Overwrites both fields of the given object from the current cursor row, using the same
        // offsets and null rule as the read above.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setGoods_protections(cursor.getString(offset + 1));
     }
    
    @Override
    protected Void updateKeyAfterInsert(GoodsProtections entity, long rowId) {
        // With no key column, the SQLite row id from the insert is discarded and nothing is
        // written back to the entity.
        return null;
    }
    
    @Override
    public Void getKey(GoodsProtections entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
