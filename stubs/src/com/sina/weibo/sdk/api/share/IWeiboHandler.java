/*
 * Stand-in for the Weibo share SDK's IWeiboHandler, which no registry serves.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
