package com.ixtevel.kon.manager.entity;

/**
 * 会话列表上次同步的时间戳，每个用户一条
 */
public class ConversationTimestamp {

    private Long user_id;
    private Long timestamp;

    public ConversationTimestamp() {
    }

    public ConversationTimestamp(Long user_id, Long timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
