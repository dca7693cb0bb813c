/*
 * Stand-in for the WeChat SDK's (libammsdk) BaseReq, which no registry serves.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
