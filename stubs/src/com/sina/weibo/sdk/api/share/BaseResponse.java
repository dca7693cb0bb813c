/*
 * Stand-in for the Weibo share SDK's BaseResponse, which no registry serves.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
}
