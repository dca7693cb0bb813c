/*
 * Stand-in for the Weibo share SDK's TextObject, which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
