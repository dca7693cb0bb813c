/*
 * Holds four contact counts with getters only; nothing in the class assigns them, so each getter
 * returns zero unless the fields are written from outside its methods.
 */
package com.ixtevel.kon.manager.entity;

public class ContactStatistics {

    private int contacts;
    private int friends;
    private int groups;
    private int invites;

    public int getContacts() {
        return contacts;
    }

    public int getFriends() {
        return friends;
    }

    public int getGroups() {
        return groups;
    }

    public int getInvites() {
        return invites;
    }

}
