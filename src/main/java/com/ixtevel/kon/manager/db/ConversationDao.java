package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.Conversation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "conversation_top".
 * One row per user, sender and type: a synced or edited conversation replaces the stored one.
 */
public class ConversationDao extends AbstractDao<Conversation, Void> {

    public static final String TABLENAME = "conversation_top";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
        public final static Property Sender_id = new Property(1, Long.class, "sender_id", false, "SENDER_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Unread_count = new Property(3, Integer.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Last_message_id = new Property(5, Long.class, "last_message_id", false, "LAST_MESSAGE_ID");
        public final static Property Last_content = new Property(6, String.class, "last_content", false, "LAST_CONTENT");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Unread_at = new Property(9, Long.class, "unread_at", false, "UNREAD_AT");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_top\" (" +
                "\"USER_ID\" INTEGER," + // 0: user_id
                "\"SENDER_ID\" INTEGER," + // 1: sender_id
                "\"TYPE\" INTEGER," + // 2: type
                "\"UNREAD_COUNT\" INTEGER," + // 3: unread_count
                "\"STATUS\" INTEGER," + // 4: status
                "\"LAST_MESSAGE_ID\" INTEGER," + // 5: last_message_id
                "\"LAST_CONTENT\" TEXT," + // 6: last_content
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"NAME\" TEXT," + // 8: name
                "\"UNREAD_AT\" INTEGER);"); // 9: unread_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_conversation_top_USER_ID_SENDER_ID_TYPE ON conversation_top" +
                " (\"USER_ID\",\"SENDER_ID\",\"TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_top\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(2, sender_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer unread_count = entity.getUnread_count();
        if (unread_count != null) {
            stmt.bindLong(4, unread_count);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Long last_message_id = entity.getLast_message_id();
        if (last_message_id != null) {
            stmt.bindLong(6, last_message_id);
        }
 
        String last_content = entity.getLast_content();
        if (last_content != null) {
            stmt.bindString(7, last_content);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        Long unread_at = entity.getUnread_at();
        if (unread_at != null) {
            stmt.bindLong(10, unread_at);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sender_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // unread_count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // last_message_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // last_content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // unread_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSender_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUnread_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLast_message_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLast_content(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnread_at(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Conversation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Conversation entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
