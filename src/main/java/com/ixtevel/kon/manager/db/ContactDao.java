package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevel.kon.manager.entity.Contact;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "kon_contacts".
 * One row per contact of a user: saving a stored (user_id, contact_id) again replaces it.
 */
public class ContactDao extends AbstractDao<Contact, Void> {

    public static final String TABLENAME = "kon_contacts";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Contact_id = new Property(0, Long.class, "contact_id", false, "CONTACT_ID");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Real_name = new Property(2, String.class, "real_name", false, "REAL_NAME");
        public final static Property Real_name_szm = new Property(3, String.class, "real_name_szm", false, "REAL_NAME_SZM");
        public final static Property Real_name_pinyin = new Property(4, String.class, "real_name_pinyin", false, "REAL_NAME_PINYIN");
        public final static Property Remark_name = new Property(5, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Remark_name_szm = new Property(6, String.class, "remark_name_szm", false, "REMARK_NAME_SZM");
        public final static Property Remark_name_pinyin = new Property(7, String.class, "remark_name_pinyin", false, "REMARK_NAME_PINYIN");
        public final static Property Nickname = new Property(8, String.class, "nickname", false, "NICKNAME");
        public final static Property Nickname_szm = new Property(9, String.class, "nickname_szm", false, "NICKNAME_SZM");
        public final static Property Nickname_pinyin = new Property(10, String.class, "nickname_pinyin", false, "NICKNAME_PINYIN");
        public final static Property Mobile = new Property(11, String.class, "mobile", false, "MOBILE");
        public final static Property B_contact = new Property(12, Integer.class, "b_contact", false, "B_CONTACT");
        public final static Property Is_two_way = new Property(13, Integer.class, "is_two_way", false, "IS_TWO_WAY");
        public final static Property Avatar_url = new Property(14, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Letter = new Property(15, String.class, "letter", false, "LETTER");
        public final static Property Type = new Property(16, Integer.class, "type", false, "TYPE");
        public final static Property Updated = new Property(17, Long.class, "updated", false, "UPDATED");
        public final static Property Name = new Property(18, String.class, "name", false, "NAME");
        public final static Property Latest_tag = new Property(19, Long.class, "latest_tag", false, "LATEST_TAG");
    }


    public ContactDao(DaoConfig config) {
        super(config);
    }

    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"kon_contacts\" (" +
                "\"CONTACT_ID\" INTEGER," + // 0: contact_id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"REAL_NAME\" TEXT," + // 2: real_name
                "\"REAL_NAME_SZM\" TEXT," + // 3: real_name_szm
                "\"REAL_NAME_PINYIN\" TEXT," + // 4: real_name_pinyin
                "\"REMARK_NAME\" TEXT," + // 5: remark_name
                "\"REMARK_NAME_SZM\" TEXT," + // 6: remark_name_szm
                "\"REMARK_NAME_PINYIN\" TEXT," + // 7: remark_name_pinyin
                "\"NICKNAME\" TEXT," + // 8: nickname
                "\"NICKNAME_SZM\" TEXT," + // 9: nickname_szm
                "\"NICKNAME_PINYIN\" TEXT," + // 10: nickname_pinyin
                "\"MOBILE\" TEXT," + // 11: mobile
                "\"B_CONTACT\" INTEGER," + // 12: b_contact
                "\"IS_TWO_WAY\" INTEGER," + // 13: is_two_way
                "\"AVATAR_URL\" TEXT," + // 14: avatar_url
                "\"LETTER\" TEXT," + // 15: letter
                "\"TYPE\" INTEGER," + // 16: type
                "\"UPDATED\" INTEGER," + // 17: updated
                "\"NAME\" TEXT," + // 18: name
                "\"LATEST_TAG\" INTEGER);"); // 19: latest_tag
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kon_contacts_USER_ID_CONTACT_ID ON kon_contacts" +
                " (\"USER_ID\",\"CONTACT_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kon_contacts\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Contact entity) {
        stmt.clearBindings();
 
        Long contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindLong(1, contact_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(3, real_name);
        }
 
        String real_name_szm = entity.getReal_name_szm();
        if (real_name_szm != null) {
            stmt.bindString(4, real_name_szm);
        }
 
        String real_name_pinyin = entity.getReal_name_pinyin();
        if (real_name_pinyin != null) {
            stmt.bindString(5, real_name_pinyin);
        }
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(6, remark_name);
        }
 
        String remark_name_szm = entity.getRemark_name_szm();
        if (remark_name_szm != null) {
            stmt.bindString(7, remark_name_szm);
        }
 
        String remark_name_pinyin = entity.getRemark_name_pinyin();
        if (remark_name_pinyin != null) {
            stmt.bindString(8, remark_name_pinyin);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
 
        String nickname_szm = entity.getNickname_szm();
        if (nickname_szm != null) {
            stmt.bindString(10, nickname_szm);
        }
 
        String nickname_pinyin = entity.getNickname_pinyin();
        if (nickname_pinyin != null) {
            stmt.bindString(11, nickname_pinyin);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(12, mobile);
        }
 
        Integer b_contact = entity.getB_contact();
        if (b_contact != null) {
            stmt.bindLong(13, b_contact);
        }
 
        Integer is_two_way = entity.getIs_two_way();
        if (is_two_way != null) {
            stmt.bindLong(14, is_two_way);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(15, avatar_url);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(16, letter);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(18, updated);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(19, name);
        }
 
        Long latest_tag = entity.getLatest_tag();
        if (latest_tag != null) {
            stmt.bindLong(20, latest_tag);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        Contact entity = new Contact(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contact_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // real_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // real_name_szm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // real_name_pinyin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark_name_szm
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark_name_pinyin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nickname_szm
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickname_pinyin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mobile
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // b_contact
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // is_two_way
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatar_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // letter
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // updated
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // name
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // latest_tag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        entity.setContact_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReal_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReal_name_szm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReal_name_pinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark_name_szm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark_name_pinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickname_szm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickname_pinyin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setB_contact(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIs_two_way(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAvatar_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLetter(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUpdated(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLatest_tag(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Contact entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Contact entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
