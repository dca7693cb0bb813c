/*
 * Wires the twenty DAO classes of the schema into one place. The static createAllTables and
 * dropAllTables run each DAO's own CREATE or DROP statement, and the OpenHelper classes call them
 * from SQLiteOpenHelper's create and upgrade callbacks. A DaoMaster built on an open
 * SQLiteDatabase registers one DaoConfig per DAO class. newSession hands that database and config
 * map to a DaoSession. So a database must be open before a DaoMaster exists, and a DaoMaster must
 * exist before any session.
 */
package com.ixtevel.kon.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Lists the twenty tables of the schema. createAllTables, dropAllTables and the constructor must
 * name the same DAOs, or a session or an upgrade leaves a table out.
 */
public class DaoMaster extends de.greenrobot.dao.AbstractDaoMaster {
    /**
     * Given to SQLiteOpenHelper as the database version, so a stored file with a lower version
     * gets onUpgrade when opened. Under DevOpenHelper, raising this from 37 to 38 deletes every
     * stored row.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, each statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table and its rows alone. With false, execSQL throws at the first table that
        // already exists, and the tables after it here are not created.
        GoodsTypeDao.createTable(db, ifNotExists);
        PackageTypeDao.createTable(db, ifNotExists);
        PackageMaterialsDao.createTable(db, ifNotExists);
        GoodsProtectionsDao.createTable(db, ifNotExists);
        HistoryCityDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        LatestContactDao.createTable(db, ifNotExists);
        LocationTrackDao.createTable(db, ifNotExists);
        TrackTimeDao.createTable(db, ifNotExists);
        LocationLatlngDao.createTable(db, ifNotExists);
        EnterpriseTypeDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        SystemMessageDao.createTable(db, ifNotExists);
        BusinessMessageDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        ConversationTimestampDao.createTable(db, ifNotExists);
        ConversationMessageIdDao.createTable(db, ifNotExists);
        SearchTrackHistoryDao.createTable(db, ifNotExists);
        LocationDataDao.createTable(db, ifNotExists);
        DataUsageDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is skipped. With false, the first missing table
        // throws and the drops after it do not run.
        GoodsTypeDao.dropTable(db, ifExists);
        PackageTypeDao.dropTable(db, ifExists);
        PackageMaterialsDao.dropTable(db, ifExists);
        GoodsProtectionsDao.dropTable(db, ifExists);
        HistoryCityDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        LatestContactDao.dropTable(db, ifExists);
        LocationTrackDao.dropTable(db, ifExists);
        TrackTimeDao.dropTable(db, ifExists);
        LocationLatlngDao.dropTable(db, ifExists);
        EnterpriseTypeDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        SystemMessageDao.dropTable(db, ifExists);
        BusinessMessageDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        ConversationTimestampDao.dropTable(db, ifExists);
        ConversationMessageIdDao.dropTable(db, ifExists);
        SearchTrackHistoryDao.dropTable(db, ifExists);
        LocationDataDao.dropTable(db, ifExists);
        DataUsageDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade unimplemented, so a concrete subclass must decide how data moves between
     * schema versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only for a database that has no version yet, so false is
         * passed and any existing table makes execSQL throw.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every version change, for example 36 to 37, takes this path. IF EXISTS keeps tables
            // absent from the old schema from throwing, then onCreate rebuilds all twenty tables
            // empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass adds one DaoConfig to daoConfigMap, the map newSession passes on for
     * DaoSession to copy.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GoodsTypeDao.class);
        registerDaoClass(PackageTypeDao.class);
        registerDaoClass(PackageMaterialsDao.class);
        registerDaoClass(GoodsProtectionsDao.class);
        registerDaoClass(HistoryCityDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(LatestContactDao.class);
        registerDaoClass(LocationTrackDao.class);
        registerDaoClass(TrackTimeDao.class);
        registerDaoClass(LocationLatlngDao.class);
        registerDaoClass(EnterpriseTypeDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(SystemMessageDao.class);
        registerDaoClass(BusinessMessageDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ConversationTimestampDao.class);
        registerDaoClass(ConversationMessageIdDao.class);
        registerDaoClass(SearchTrackHistoryDao.class);
        registerDaoClass(LocationDataDao.class);
        registerDaoClass(DataUsageDao.class);
    }
    
    /**
     * Defaults to IdentityScopeType.Session, and newSession(type) lets the caller choose another
     * type for all twenty tables at once.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
