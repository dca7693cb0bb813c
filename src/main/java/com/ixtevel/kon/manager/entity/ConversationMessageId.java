/*
 * Pairs a user and a contact with the highest and lowest message ids for that pair, as a mutable
 * bean whose boxed fields stay null until set.
 */
package com.ixtevel.kon.manager.entity;

public class ConversationMessageId {

    private Long user_id;
    private Long contact_id;
    /**
     * Nothing here enforces that max_message_id is at least min_message_id; the constructor and
     * setters store both values exactly as given.
     */
    private Long max_message_id;
    private Long min_message_id;

    public ConversationMessageId() {
    }

    public ConversationMessageId(Long user_id, Long contact_id, Long max_message_id, Long min_message_id) {
        this.user_id = user_id;
        this.contact_id = contact_id;
        this.max_message_id = max_message_id;
        this.min_message_id = min_message_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public Long getMax_message_id() {
        return max_message_id;
    }

    public void setMax_message_id(Long max_message_id) {
        this.max_message_id = max_message_id;
    }

    public Long getMin_message_id() {
        return min_message_id;
    }

    public void setMin_message_id(Long min_message_id) {
        this.min_message_id = min_message_id;
    }

}
