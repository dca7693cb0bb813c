/*
 * Callback that delivers a conversation count as a long value.
 */
package com.ixtevel.kon.manager.base;

public interface GetUnreadMsgSuccess {

    void getSuccess(long conversationCount);

}
