/*
 * Describes a group of task handlers: its id, owning user id, creation text and a list of member
 * entries. Each HandlerUser carries ids plus mobile, photo and nickname strings, and the getters
 * for those strings turn null into an empty string.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;
import java.util.List;

public class TaskHandlers implements Serializable {
    /**
     * A fixed value, so Java serialization does not compute one from the class shape. Streams
     * written before a compatible field change can still be read as long as this id matches.
     */
    private static final long serialVersionUID = 7109810177475663286L;

    private long id;
    private long user_id;
    private String created_at;
    /**
     * Stored and returned by reference, and null until set, unlike the member string getters.
     */
    private List<HandlerUser> members;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<HandlerUser> getMembers() {
        return members;
    }

    public void setMembers(List<HandlerUser> members) {
        this.members = members;
    }

    /**
     * Static nested, so it can be created without a TaskHandlers instance.
     */
    public static class HandlerUser implements Serializable {

        private static final long serialVersionUID = 6556566904169895248L;

        private long sid;

        private long mtype;

        private long ruser_id;

        private String ruser_mobile;

        private String ruser_photo;

        private String ruser_nickname;

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public long getMtype() {
            return mtype;
        }

        public void setMtype(long mtype) {
            this.mtype = mtype;
        }

        public long getRuser_id() {
            return ruser_id;
        }

        public void setRuser_id(long ruser_id) {
            this.ruser_id = ruser_id;
        }

        /**
         * Returns "" for null so callers can display the value directly, which means an explicit
         * empty value and an unset one look the same. The photo and nickname getters follow the
         * same rule.
         */
        public String getRuser_mobile() {
            return ruser_mobile == null ? "" : ruser_mobile;
        }

        public void setRuser_mobile(String ruser_mobile) {
            this.ruser_mobile = ruser_mobile;
        }

        public String getRuser_photo() {
            return ruser_photo == null ? "" : ruser_photo;
        }

        public void setRuser_photo(String ruser_photo) {
            this.ruser_photo = ruser_photo;
        }

        public String getRuser_nickname() {
            return ruser_nickname == null ? "" : ruser_nickname;
        }

        public void setRuser_nickname(String ruser_nickname) {
            this.ruser_nickname = ruser_nickname;
        }
    }
}
