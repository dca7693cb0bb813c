/*
 * Public-field result with a long result and two int contact counts, all zero until assigned
 * directly.
 */
package com.ixtevel.kon.manager.entity;

public class MessageUnReadResult {
    public long result;
    public int contacts;
    public int contacts_two_way;
}
