package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.LocationData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "location_data": 待上传的定位点（LocationServiceHandler 存，SendLocationUtil 上传后清空）.
 */
public class LocationDataDao extends AbstractDao<LocationData, Long> {

    public static final String TABLENAME = "location_data";

    /**
     * Properties of entity LocationData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Provider = new Property(1, int.class, "provider", false, "PROVIDER");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(4, double.class, "altitude", false, "ALTITUDE");
        public final static Property Accuracy = new Property(5, float.class, "accuracy", false, "ACCURACY");
        public final static Property Bearing = new Property(6, float.class, "bearing", false, "BEARING");
        public final static Property Speed = new Property(7, float.class, "speed", false, "SPEED");
        public final static Property Time = new Property(8, long.class, "time", false, "TIME");
        public final static Property Upload = new Property(9, int.class, "upload", false, "UPLOAD");
    }


    public LocationDataDao(DaoConfig config) {
        super(config);
    }

    public LocationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"location_data\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVIDER\" INTEGER NOT NULL ," + // 1: provider
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 4: altitude
                "\"ACCURACY\" REAL NOT NULL ," + // 5: accuracy
                "\"BEARING\" REAL NOT NULL ," + // 6: bearing
                "\"SPEED\" REAL NOT NULL ," + // 7: speed
                "\"TIME\" INTEGER NOT NULL ," + // 8: time
                "\"UPLOAD\" INTEGER NOT NULL );"); // 9: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"location_data\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProvider());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());
        stmt.bindDouble(6, entity.getAccuracy());
        stmt.bindDouble(7, entity.getBearing());
        stmt.bindDouble(8, entity.getSpeed());
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getUpload());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LocationData readEntity(Cursor cursor, int offset) {
        LocationData entity = new LocationData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // provider
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // altitude
            cursor.getFloat(offset + 5), // accuracy
            cursor.getFloat(offset + 6), // bearing
            cursor.getFloat(offset + 7), // speed
            cursor.getLong(offset + 8), // time
            cursor.getInt(offset + 9) // upload
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvider(cursor.getInt(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setAltitude(cursor.getDouble(offset + 4));
        entity.setAccuracy(cursor.getFloat(offset + 5));
        entity.setBearing(cursor.getFloat(offset + 6));
        entity.setSpeed(cursor.getFloat(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
        entity.setUpload(cursor.getInt(offset + 9));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LocationData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LocationData entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
