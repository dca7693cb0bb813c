package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.ConversationMessageId;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "conversation_message_id".
 */
public class ConversationMessageIdDao extends AbstractDao<ConversationMessageId, Void> {

    public static final String TABLENAME = "conversation_message_id";

    /**
     * Properties of entity ConversationMessageId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
        public final static Property Contact_id = new Property(1, Long.class, "contact_id", false, "CONTACT_ID");
        public final static Property Max_message_id = new Property(2, Long.class, "max_message_id", false, "MAX_MESSAGE_ID");
        public final static Property Min_message_id = new Property(3, Long.class, "min_message_id", false, "MIN_MESSAGE_ID");
    }


    public ConversationMessageIdDao(DaoConfig config) {
        super(config);
    }

    public ConversationMessageIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_message_id\" (" +
                "\"USER_ID\" INTEGER," + // 0: user_id
                "\"CONTACT_ID\" INTEGER," + // 1: contact_id
                "\"MAX_MESSAGE_ID\" INTEGER," + // 2: max_message_id
                "\"MIN_MESSAGE_ID\" INTEGER);"); // 3: min_message_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_conversation_message_id_USER_ID_CONTACT_ID ON conversation_message_id" +
                " (\"USER_ID\",\"CONTACT_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_message_id\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationMessageId entity) {
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Long contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindLong(2, contact_id);
        }
 
        Long max_message_id = entity.getMax_message_id();
        if (max_message_id != null) {
            stmt.bindLong(3, max_message_id);
        }
 
        Long min_message_id = entity.getMin_message_id();
        if (min_message_id != null) {
            stmt.bindLong(4, min_message_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ConversationMessageId readEntity(Cursor cursor, int offset) {
        ConversationMessageId entity = new ConversationMessageId(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // contact_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // max_message_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // min_message_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationMessageId entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContact_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMax_message_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMin_message_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ConversationMessageId entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ConversationMessageId entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
