package com.ixtevel.kon.manager.entity;

public class ContactsModel extends Contact {
}
