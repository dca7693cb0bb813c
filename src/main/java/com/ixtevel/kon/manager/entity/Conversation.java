/*
 * Mutable bean for one conversation entry: the owning user and sender ids, type and status codes,
 * an unread count and unread time, the last message id and text, and a display avatar and name. It
 * can be built empty or from all ten values, and every field is boxed, so an unset value reads as
 * null.
 */
package com.ixtevel.kon.manager.entity;

public class Conversation {

    /**
     * Because the fields are boxed, unboxing getUnread_count() or an id into a primitive without a
     * null check throws NullPointerException.
     */
    private Long user_id;
    private Long sender_id;
    private Integer type;
    private Integer unread_count;
    private Integer status;
    private Long last_message_id;
    private String last_content;
    private String avatar;
    private String name;
    private Long unread_at;

    public Conversation() {
    }

    /**
     * Parameter order matches field order. Neighbouring arguments share types (the Long ids and
     * the three trailing Strings last_content, avatar and name), so a transposed call compiles
     * silently and stores values in the wrong fields.
     */
    public Conversation(Long user_id, Long sender_id, Integer type, Integer unread_count, Integer status, Long last_message_id, String last_content, String avatar, String name, Long unread_at) {
        this.user_id = user_id;
        this.sender_id = sender_id;
        this.type = type;
        this.unread_count = unread_count;
        this.status = status;
        this.last_message_id = last_message_id;
        this.last_content = last_content;
        this.avatar = avatar;
        this.name = name;
        this.unread_at = unread_at;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getSender_id() {
        return sender_id;
    }

    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(Integer unread_count) {
        this.unread_count = unread_count;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(Long last_message_id) {
        this.last_message_id = last_message_id;
    }

    public String getLast_content() {
        return last_content;
    }

    public void setLast_content(String last_content) {
        this.last_content = last_content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUnread_at() {
        return unread_at;
    }

    public void setUnread_at(Long unread_at) {
        this.unread_at = unread_at;
    }

}
