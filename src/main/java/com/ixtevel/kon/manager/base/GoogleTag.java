/*
 * Getter and setter pair for a String tag value.
 */
package com.ixtevel.kon.manager.base;

/**
 * Google 分析的类
 */
public interface GoogleTag {

    void setGoogleTag(String tag);

    String getGoogleTag();

}
