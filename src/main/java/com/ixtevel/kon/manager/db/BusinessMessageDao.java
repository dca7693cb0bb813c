package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.BusinessMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "business_message".
 */
public class BusinessMessageDao extends AbstractDao<BusinessMessage, Void> {

    public static final String TABLENAME = "business_message";

    /**
     * Properties of entity BusinessMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Message_type = new Property(2, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Business_id = new Property(3, Long.class, "business_id", false, "BUSINESS_ID");
        public final static Property Process_status = new Property(4, Integer.class, "process_status", false, "PROCESS_STATUS");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property Taskid = new Property(6, Long.class, "taskid", false, "TASKID");
        public final static Property Weight = new Property(7, Double.class, "weight", false, "WEIGHT");
        public final static Property Volume = new Property(8, Double.class, "volume", false, "VOLUME");
        public final static Property Quantity = new Property(9, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Goods_name = new Property(10, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Start_city = new Property(11, String.class, "start_city", false, "START_CITY");
        public final static Property End_city = new Property(12, String.class, "end_city", false, "END_CITY");
        public final static Property Pickup_time = new Property(13, String.class, "pickup_time", false, "PICKUP_TIME");
        public final static Property Delivery_time = new Property(14, String.class, "delivery_time", false, "DELIVERY_TIME");
        public final static Property Contact_id = new Property(15, Long.class, "contact_id", false, "CONTACT_ID");
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
        public final static Property Enterprise_name = new Property(17, String.class, "enterprise_name", false, "ENTERPRISE_NAME");
        public final static Property Avatar_url = new Property(18, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Rate = new Property(19, String.class, "rate", false, "RATE");
        public final static Property Timestamp = new Property(20, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public BusinessMessageDao(DaoConfig config) {
        super(config);
    }

    public BusinessMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"business_message\" (" +
                "\"USER_ID\" INTEGER," + // 0: user_id
                "\"ID\" INTEGER," + // 1: id
                "\"MESSAGE_TYPE\" INTEGER," + // 2: message_type
                "\"BUSINESS_ID\" INTEGER," + // 3: business_id
                "\"PROCESS_STATUS\" INTEGER," + // 4: process_status
                "\"STATUS\" INTEGER," + // 5: status
                "\"TASKID\" INTEGER," + // 6: taskid
                "\"WEIGHT\" REAL," + // 7: weight
                "\"VOLUME\" REAL," + // 8: volume
                "\"QUANTITY\" INTEGER," + // 9: quantity
                "\"GOODS_NAME\" TEXT," + // 10: goods_name
                "\"START_CITY\" TEXT," + // 11: start_city
                "\"END_CITY\" TEXT," + // 12: end_city
                "\"PICKUP_TIME\" TEXT," + // 13: pickup_time
                "\"DELIVERY_TIME\" TEXT," + // 14: delivery_time
                "\"CONTACT_ID\" INTEGER," + // 15: contact_id
                "\"NAME\" TEXT," + // 16: name
                "\"ENTERPRISE_NAME\" TEXT," + // 17: enterprise_name
                "\"AVATAR_URL\" TEXT," + // 18: avatar_url
                "\"RATE\" TEXT," + // 19: rate
                "\"TIMESTAMP\" INTEGER);"); // 20: timestamp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_business_message_USER_ID_ID ON business_message" +
                " (\"USER_ID\",\"ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"business_message\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BusinessMessage entity) {
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(3, message_type);
        }
 
        Long business_id = entity.getBusiness_id();
        if (business_id != null) {
            stmt.bindLong(4, business_id);
        }
 
        Integer process_status = entity.getProcess_status();
        if (process_status != null) {
            stmt.bindLong(5, process_status);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Long taskid = entity.getTaskid();
        if (taskid != null) {
            stmt.bindLong(7, taskid);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(8, weight);
        }
 
        Double volume = entity.getVolume();
        if (volume != null) {
            stmt.bindDouble(9, volume);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(10, quantity);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(11, goods_name);
        }
 
        String start_city = entity.getStart_city();
        if (start_city != null) {
            stmt.bindString(12, start_city);
        }
 
        String end_city = entity.getEnd_city();
        if (end_city != null) {
            stmt.bindString(13, end_city);
        }
 
        String pickup_time = entity.getPickup_time();
        if (pickup_time != null) {
            stmt.bindString(14, pickup_time);
        }
 
        String delivery_time = entity.getDelivery_time();
        if (delivery_time != null) {
            stmt.bindString(15, delivery_time);
        }
 
        Long contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindLong(16, contact_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }
 
        String enterprise_name = entity.getEnterprise_name();
        if (enterprise_name != null) {
            stmt.bindString(18, enterprise_name);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(19, avatar_url);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(20, rate);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(21, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BusinessMessage readEntity(Cursor cursor, int offset) {
        BusinessMessage entity = new BusinessMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // message_type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // business_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // process_status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // taskid
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // weight
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // volume
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // quantity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goods_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // start_city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // end_city
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pickup_time
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // delivery_time
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // contact_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // enterprise_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // avatar_url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // rate
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessMessage entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMessage_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBusiness_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProcess_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTaskid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setVolume(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setQuantity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setGoods_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStart_city(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEnd_city(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPickup_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelivery_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContact_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEnterprise_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAvatar_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTimestamp(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BusinessMessage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BusinessMessage entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
