/*
 * Carries one chat message record as a mutable bean: ids for the message, its owner and its
 * contact, a business link, numeric type, process, status and direction codes, a timestamp, a
 * metadata string and a failure tag. Every field is boxed, so any of them reads as null until it
 * is set. Instances are built empty, from an id alone, or from all twelve values at once.
 */
package com.ixtevel.kon.manager.entity;

public class ChatMessage {

    /**
     * Unset Long and Integer fields read back as null rather than zero, so callers that unbox a
     * getter result into a primitive must check for null first.
     */
    private Long id;
    private Long user_id;
    private Long message_id;
    private Long contact_id;
    private Integer message_type;
    private Long business_id;
    private Integer process_status;
    private Integer status;
    private Integer direction;
    private Long timestamp;
    private String message_meta;
    private Integer fail_tag;

    public ChatMessage() {
    }

    /**
     * Sets only id; the other eleven fields stay null until their setters are called.
     */
    public ChatMessage(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in field declaration order. Many neighbours share a type (the Long
     * ids, the Integer codes), so swapping two of them at a call site still compiles and stores
     * values in the wrong fields.
     */
    public ChatMessage(Long id, Long user_id, Long message_id, Long contact_id, Integer message_type, Long business_id, Integer process_status, Integer status, Integer direction, Long timestamp, String message_meta, Integer fail_tag) {
        this.id = id;
        this.user_id = user_id;
        this.message_id = message_id;
        this.contact_id = contact_id;
        this.message_type = message_type;
        this.business_id = business_id;
        this.process_status = process_status;
        this.status = status;
        this.direction = direction;
        this.timestamp = timestamp;
        this.message_meta = message_meta;
        this.fail_tag = fail_tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public Long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }

    public Integer getProcess_status() {
        return process_status;
    }

    public void setProcess_status(Integer process_status) {
        this.process_status = process_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage_meta() {
        return message_meta;
    }

    public void setMessage_meta(String message_meta) {
        this.message_meta = message_meta;
    }

    public Integer getFail_tag() {
        return fail_tag;
    }

    public void setFail_tag(Integer fail_tag) {
        this.fail_tag = fail_tag;
    }

}
