package com.ixtevel.kon.manager.entity;

import java.util.List;

public class Message {

    private long timestamp;
    private Conversation system;
    private Conversation business;
    private List<Conversation> conversation;

    public long getTimestamp() {
        return timestamp;
    }

    public Conversation getSystem() {
        return system;
    }

    public Conversation getBusiness() {
        return business;
    }

    public List<Conversation> getConversation() {
        return conversation;
    }
}
