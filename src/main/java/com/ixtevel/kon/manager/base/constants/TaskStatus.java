/*
 * Task status codes that rise in declaration order from 10 to 40, so numeric comparisons follow
 * that order.
 */
package com.ixtevel.kon.manager.base.constants;

public class TaskStatus {
    /*未处理*/
    public static final int WAIT_HANDLE = 10;
    /*待转运*/
    public static final int SENDED_UN_RECEIVE = 13;
    /*待调度*/
    public static final int SENDED = 15;
    /*已调度*/
    public static final int SCHEDULED = 20;
    /*执行中*/
    public static final int TRANSPORTING = 30;
    /*完成*/
    public static final int FINISHED = 40;

}
