package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.PackageMaterials;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "package_materials".
 */
public class PackageMaterialsDao extends AbstractDao<PackageMaterials, Void> {

    public static final String TABLENAME = "package_materials";

    /**
     * Properties of entity PackageMaterials.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Goods_id = new Property(0, Integer.class, "goods_id", false, "GOODS_ID");
        public final static Property Package_materials = new Property(1, String.class, "package_materials", false, "PACKAGE_MATERIALS");
    }


    public PackageMaterialsDao(DaoConfig config) {
        super(config);
    }

    public PackageMaterialsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"package_materials\" (" +
                "\"GOODS_ID\" INTEGER UNIQUE ," + // 0: goods_id
                "\"PACKAGE_MATERIALS\" TEXT NOT NULL );"); // 1: package_materials
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"package_materials\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PackageMaterials entity) {
        stmt.clearBindings();
 
        Integer goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
        stmt.bindString(2, entity.getPackage_materials());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PackageMaterials readEntity(Cursor cursor, int offset) {
        PackageMaterials entity = new PackageMaterials(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // goods_id
            cursor.getString(offset + 1) // package_materials
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PackageMaterials entity, int offset) {
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPackage_materials(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PackageMaterials entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PackageMaterials entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
