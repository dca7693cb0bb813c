/*
 * Int codes that label messages by kind, written in no numeric order. Most lie between 100 and
 * 803. RECEIVED 0 and SENT 1 mark direction rather than kind, and TASK_HEADER is -100, apart from
 * every other code.
 */
package com.ixtevel.kon.manager.base.constants;

public class MessageType {
    // 用户发送的消息
    public static final int MESSAGE_TYPE_USER_SENT = 100;
    // 任务下达
    public static final int MESSAGE_TYPE_TASK_SEND = 300;
    // 添加联系人
    public static final int MESSAGE_TYPE_ADD_CONTACT = 200;
    // 确认添加司机
    public static final int MESSAGE_TYPE_ADD_CONTACT_CONFIRM = 202;
    // 拒绝执行任务
    public static final int MESSAGE_TYPE_TASK_REFUSE = 601;
    // 消息接收
    public static final int MESSAGE_TYPE_RECEIVED = 0;
    // 消息发送
    public static final int MESSAGE_TYPE_SENT = 1;

    // 取货到达
    public static final int MESSAGE_TYPE_TASK_ARRIVAL = 608;
    // 取货延误
    public static final int MESSAGE_TYPE_TASK_PICKUP_DELAY = 611;
    // 取货完成
    public static final int MESSAGE_TYPE_TASK_PICKUP = 607;
    // 送货延误
    public static final int MESSAGE_TYPE_TASK_DELIVERY_DELAY = 612;
    // 撤回任务
    public static final int MESSAGE_TYPE_TASK_REVOKE = 302;
    // 评价任务
    public static final int MESSAGE_TYPE_TASK_RATE = 803;
    // 任务标题
    public static final int MESSAGE_TYPE_TASK_HEADER = -100;
    // 快速下单
    public static final int MESSAGE_TYPE_QUICK_TASK = 501;
    // 添加企业成员
    public static final int MESSAGE_TYPE_ADD_ENTERPRISE_CONTACT = 210;
    // 邀请为员工
    public static final int MESSAGE_TYPE_INVITE_AS_EMPLOYEE = 250;

}
