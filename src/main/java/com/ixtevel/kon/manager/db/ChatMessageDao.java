package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.ChatMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "chat_message".
 * The key is the local _id, given on insert; the server's message_id may still be null for a
 * message being sent.
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "chat_message";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Message_id = new Property(2, Long.class, "message_id", false, "MESSAGE_ID");
        public final static Property Contact_id = new Property(3, Long.class, "contact_id", false, "CONTACT_ID");
        public final static Property Message_type = new Property(4, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Business_id = new Property(5, Long.class, "business_id", false, "BUSINESS_ID");
        public final static Property Process_status = new Property(6, Integer.class, "process_status", false, "PROCESS_STATUS");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property Direction = new Property(8, Integer.class, "direction", false, "DIRECTION");
        public final static Property Timestamp = new Property(9, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Message_meta = new Property(10, String.class, "message_meta", false, "MESSAGE_META");
        public final static Property Fail_tag = new Property(11, Integer.class, "fail_tag", false, "FAIL_TAG");
    }


    public ChatMessageDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"chat_message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"MESSAGE_ID\" INTEGER," + // 2: message_id
                "\"CONTACT_ID\" INTEGER," + // 3: contact_id
                "\"MESSAGE_TYPE\" INTEGER," + // 4: message_type
                "\"BUSINESS_ID\" INTEGER," + // 5: business_id
                "\"PROCESS_STATUS\" INTEGER," + // 6: process_status
                "\"STATUS\" INTEGER," + // 7: status
                "\"DIRECTION\" INTEGER," + // 8: direction
                "\"TIMESTAMP\" INTEGER," + // 9: timestamp
                "\"MESSAGE_META\" TEXT," + // 10: message_meta
                "\"FAIL_TAG\" INTEGER);"); // 11: fail_tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"chat_message\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindLong(3, message_id);
        }
 
        Long contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindLong(4, contact_id);
        }
 
        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(5, message_type);
        }
 
        Long business_id = entity.getBusiness_id();
        if (business_id != null) {
            stmt.bindLong(6, business_id);
        }
 
        Integer process_status = entity.getProcess_status();
        if (process_status != null) {
            stmt.bindLong(7, process_status);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        Integer direction = entity.getDirection();
        if (direction != null) {
            stmt.bindLong(9, direction);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(10, timestamp);
        }
 
        String message_meta = entity.getMessage_meta();
        if (message_meta != null) {
            stmt.bindString(11, message_meta);
        }
 
        Integer fail_tag = entity.getFail_tag();
        if (fail_tag != null) {
            stmt.bindLong(12, fail_tag);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        ChatMessage entity = new ChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // message_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contact_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // message_type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // business_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // process_status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // direction
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // message_meta
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // fail_tag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMessage_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContact_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMessage_type(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBusiness_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setProcess_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDirection(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setMessage_meta(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFail_tag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
