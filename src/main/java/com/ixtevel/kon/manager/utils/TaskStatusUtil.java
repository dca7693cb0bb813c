/*
 * Converts between the Chinese filter labels shown in the UI and the integer codes used for task
 * and goods-tracking status, source, evaluation and receipt filters. Each method is an independent
 * switch over fixed labels, with no shared state. Unknown labels fall back to a default (0, -1 or
 * an empty string) rather than failing. Passing null to any String method throws
 * NullPointerException, as a Java switch on a null String does.
 */
package com.ixtevel.kon.manager.utils;

/**
 * Task的状态获取相应的int值，反向也可
 *
 */
public class TaskStatusUtil {
    /**
     * Codes step by tens, with 15 placed between 10 and 20, so ordering by code follows the
     * workflow order. Any unrecognized label yields 0, the same code as "全部", so a mistyped label
     * silently widens the filter to everything.
     */
    public static int getTaskStatus(String statusStr) {
        int status = 0;
        switch (statusStr) {
            case "全部":
                status = 0;
                break;
            case "待处理":
                status = 10;
                break;
            case "已发送":
                status = 15;
                break;
            case "已调度":
                status = 20;
                break;
            case "运输中":
                status = 30;
                break;
            case "已完成":
                status = 40;
                break;
            default:
                break;
        }
        return status;
    }


    /**
     * Reverse of the String overload, but not a full inverse. Both 13 and 15 give "已发送", so 13
     * round-trips to 15, and 0 gives "" rather than "全部". Any other code, for example 25, also
     * gives "".
     */
    public static String getTaskStatus(int status) {
        String statusStr;
        switch (status) {
            case 10:
                statusStr = "待处理";
                break;
            case 20:
                statusStr = "已调度";
                break;
            case 30:
                statusStr = "运输中";
                break;
            case 40:
                statusStr = "已完成";
                break;
            case 15:
                statusStr = "已发送";
                break;
            case 13:
                statusStr = "已发送";
                break;
            default:
                statusStr = "";
                break;
        }
        return statusStr;
    }

    /**
     * Unknown labels return 0, which cannot be told apart from "全部".
     */
    public static int getTaskSource(String sourceStr) {
        int source = 0;
        switch (sourceStr) {
            case "全部":
                source = 0;
                break;
            case "创建":
                source = 1;
                break;
            case "接受":
                source = 2;
                break;
            default:
                break;
        }
        return source;
    }

    /**
     * Returns the label itself when it is one of the two sources and "" otherwise, so "全部" maps to
     * an empty string.
     */
    public static String getSource(String sourceStr) {
        String source;
        switch (sourceStr) {
            case "创建":
                source = "创建";
                break;
            case "接受":
                source = "接受";
                break;
            default:
                source = "";
                break;
        }
        return source;
    }


    /**
     * Codes 1 to 5 cover the named roles and 9 the catch-all type; 6 to 8 are never produced here.
     * Unknown labels give 0, as "全部" does.
     */
    public static int getGoodsSource(String statusStr) {
        int source;
        switch (statusStr) {
            case "全部":
                source = 0;
                break;
            case "我负责调度的货跟":
                source = 1;
                break;
            case "我负责发货的货跟":
                source = 2;
                break;
            case "我负责收货的货跟":
                source = 3;
                break;
            case "我是司机的货跟":
                source = 4;
                break;
            case "共享给我的货跟":
                source = 5;
                break;
            case "其它类型的货跟":
                source = 9;
                break;
            default:
                source = 0;
                break;
        }
        return source;
    }

    /**
     * Accepts the same labels as getGoodsSource but returns the two-character role word, e.g.
     * "我是司机的货跟" gives "司机". "全部" and unknown labels give "".
     */
    public static String getGoodsSourceStr(String statusStr) {
        String source;
        switch (statusStr) {
            case "我负责调度的货跟":
                source = "调度";
                break;
            case "我负责发货的货跟":
                source = "发货";
                break;
            case "我负责收货的货跟":
                source = "收货";
                break;
            case "我是司机的货跟":
                source = "司机";
                break;
            case "共享给我的货跟":
                source = "共享";
                break;
            case "其它类型的货跟":
                source = "其它";
                break;
            default:
                source = "";
                break;
        }
        return source;
    }

    /**
     * Uses the same code scale as getTaskStatus, except that code 10 is labelled "待调度" here rather
     * than "待处理".
     */
    public static int getGoodsStatus(String statusStr) {
        int status;
        switch (statusStr) {
            case "全部":
                status = 0;
                break;
            case "待调度":
                status = 10;
                break;
            case "已发送":
                status = 15;
                break;
            case "已调度":
                status = 20;
                break;
            case "运输中":
                status = 30;
                break;
            case "已完成":
                status = 40;
                break;
            default:
                status = 0;
                break;
        }
        return status;
    }

    /**
     * Only two evaluation states are mapped. Anything else, including "全部", gives 0.
     */
    public static int getGoodsEvaluation(String statusStr) {
        int evaluation;
        switch (statusStr) {
            case "全部":
                evaluation = 0;
                break;
            case "未评价":
                evaluation = 10;
                break;
            case "已评价":
                evaluation = 40;
                break;
            default:
                evaluation = 0;
                break;
        }
        return evaluation;
    }

    /**
     * Here 0 is a real value meaning no receipt, so "全部" and unknown labels use -1 to stay
     * distinct from it.
     */
    public static int getGoodsReceipt(String receiptStr) {
        int receipt;
        switch (receiptStr) {
            case "全部":
                receipt = -1;
                break;
            case "无回单":
                receipt = 0;
                break;
            case "有回单":
                receipt = 1;
                break;
            default:
                receipt = -1;
                break;
        }
        return receipt;
    }

}
