/*
 * Holds one share record: its own id, a user id, an enterprise id, a creation value and a list of
 * Member entries, each describing one receiver. The outer class is only Serializable, while Member
 * is both Serializable and Parcelable, so a single receiver can also travel through an Android
 * Parcel. Member writes and reads its parcel field by field in one fixed order, so those two
 * methods must be changed together. All other methods are plain accessors with no validation.
 */
package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TaskShareInfo implements Serializable{

    public static class Member  implements Parcelable, Serializable {
        /**
         * Item-type codes 0, 1 and 2; setItemType stores any int without checking it against them.
         */
        public static final int TYPE_NORMAL = 0, TYPE_ADD = 1, TYPE_MINUSE = 2;
        /**
         * Receiver-type codes 1 and 2; setReceiver_type accepts any int, and a Member from the
         * no-arg constructor keeps 0, which matches neither code.
         */
        public static final int REVEIVER_TYPE_ENTERPRISE = 1, REVEIVER_TYPE_PERSONEL = 2;

        private long sid;
        private int receiver_type;
        private long receiver_id;
        private String receiver_name;
        private String receiver_mobile;
        private String updated_at;
        private String receiver_photo;
        private int itemType;

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public int getReceiver_type() {
            return receiver_type;
        }

        public void setReceiver_type(int receiver_type) {
            this.receiver_type = receiver_type;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public long getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(long receiver_id) {
            this.receiver_id = receiver_id;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public void setReceiver_mobile(String receiver_mobile) {
            this.receiver_mobile = receiver_mobile;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getReceiver_photo() {
            return receiver_photo;
        }

        public void setReceiver_photo(String receiver_photo) {
            this.receiver_photo = receiver_photo;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is sid, receiver_type, receiver_id, the four strings, then itemType; the
            // Parcel constructor reads in exactly this sequence.
            dest.writeLong(this.sid);
            dest.writeInt(this.receiver_type);
            dest.writeLong(this.receiver_id);
            // Parcel.writeString accepts null and readString gives null back, so unset strings
            // survive the round trip.
            dest.writeString(this.receiver_name);
            dest.writeString(this.receiver_mobile);
            dest.writeString(this.updated_at);
            dest.writeString(this.receiver_photo);
            dest.writeInt(this.itemType);
        }

        /**
         * Leaves all numbers at 0 and all strings null.
         */
        public Member() {
        }

        /**
         * Reads must mirror writeToParcel one for one; for example, swapping the two readLong
         * calls would silently exchange sid and receiver_id.
         */
        protected Member(Parcel in) {
            this.sid = in.readLong();
            this.receiver_type = in.readInt();
            this.receiver_id = in.readLong();
            this.receiver_name = in.readString();
            this.receiver_mobile = in.readString();
            this.updated_at = in.readString();
            this.receiver_photo = in.readString();
            this.itemType = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild Member objects from a Parcel.
         */
        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel source) {
                return new Member(source);
            }

            @Override
            public Member[] newArray(int size) {
                // Returns an array whose slots are all null until filled.
                return new Member[size];
            }
        };
    }

    private long id;
    private long user_id;
    private long enterprise_id;
    private long create_at;
    /**
     * Null until setMembers is called; the getter hands back this same list, so changes made
     * through it affect this object.
     */
    private List<Member> members;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(long enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * Stores the caller's list reference as given, without copying it.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
