/*
 * Holds one long id, readable only through its getter, zero by default.
 */
package com.ixtevel.kon.manager.entity;

public class Id {

    long id;

    public long getId() {
        return id;
    }

}
