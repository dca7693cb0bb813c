/*
 * Stand-in for the Weibo share SDK's WebpageObject, which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
