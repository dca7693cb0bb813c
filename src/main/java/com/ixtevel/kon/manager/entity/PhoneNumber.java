package com.ixtevel.kon.manager.entity;

public class PhoneNumber {
}
