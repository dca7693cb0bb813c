package com.ixtevel.kon.manager.entity;

/**
 * 物流搜索记录
 */
public class SearchTrackHistory {

    private Long user_id;
    private String content;
    private Long timestamp;

    public SearchTrackHistory() {
    }

    public SearchTrackHistory(Long user_id, String content, Long timestamp) {
        this.user_id = user_id;
        this.content = content;
        this.timestamp = timestamp;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
