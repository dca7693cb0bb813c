/*
 * Formats timestamps and second counts into Chinese display strings: relative ages such as "3分钟前",
 * chat-style dates that switch between today, yesterday, weekday and full date, and zero-padded
 * countdowns. It also maps interval labels to second counts. All methods are static.
 * getDateDiffWithCurrent hands the two-to-six-days-ago case to getWeek, and several methods call
 * DateTimeFormatUtil.formatDate for clock times. The wall-clock methods read the device's current
 * time and default time zone on each call.
 */
package com.ixtevel.kon.manager.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Returns the same value as System.currentTimeMillis, obtained through a Calendar instance.
     */
    public static long getNowTimeMilli() {
        Calendar ca = Calendar.getInstance();
        Date currentDate = ca.getTime();
        return currentDate.getTime();
    }

    /**
     * sendTime is in epoch milliseconds, and 0 means unset and gives "". The difference is
     * truncated to whole seconds and bucketed, e.g. 7200 s falls in the hour bucket and gives
     * "2小时前". A sendTime up to one second old, or in the future (a negative difference), gives
     * "1秒前".
     */
    public static String getTimeDiffWithCurrent(long sendTime) {
        String sendTimeStr;
        if (sendTime == 0) {
            sendTimeStr = "";
        } else {
            long currentTime = System.currentTimeMillis();
            long secondDiffSendTime = (currentTime - sendTime) / 1000;
            if (secondDiffSendTime <= 1) {
                sendTimeStr = "1" + "秒前";
            } else if (secondDiffSendTime <= 60 && secondDiffSendTime > 1) {
                sendTimeStr = secondDiffSendTime + "秒前";
            } else if (secondDiffSendTime > 60 && secondDiffSendTime <= 60 * 60) {
                sendTimeStr = secondDiffSendTime / 60 + "分钟前";
            } else if (secondDiffSendTime > 60 * 60 && secondDiffSendTime <= 60 * 60 * 24) {
                sendTimeStr = secondDiffSendTime / (60 * 60) + "小时前";
            } else {
                // Beyond 24 hours the count is in whole days, so 47 hours gives "1天前".
                sendTimeStr = secondDiffSendTime / (60 * 60 * 24) + "天前";
            }
        }
        return sendTimeStr;
    }

    /**
     * ms is the milliseconds elapsed since local midnight. An age below ms therefore means the
     * same calendar day, and an age below ms plus one day means yesterday. At 10:00, ms is
     * 36,000,000, so a message 11 hours old exceeds it and is shown as yesterday. needDot selects
     * the compact form (clock only, bare "昨天", or a dashed date) instead of the labelled form with
     * the time and a 年月日 date.
     */
    public static String getDateDiffWithCurrent(long sendTime, boolean needDot) {
        String sendTimeStr;
        Calendar calendar = Calendar.getInstance();
        // All fields come from the same Calendar snapshot as ms_now, so the midnight boundary and
        // the current instant agree.
        long ms = (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)) * 1000;
        long ms_now = calendar.getTimeInMillis();
        if (ms_now - sendTime < ms) {
            if (needDot){
                sendTimeStr = DateTimeFormatUtil.formatDate("HH:mm", sendTime);
            }else {
                sendTimeStr = "今天" + " " + DateTimeFormatUtil.formatDate("HH:mm", sendTime);
            }
        } else if (ms_now - sendTime < ms + 24 * 3600 * 1000) {
            if (needDot){
                sendTimeStr = "昨天";
            }else {
                sendTimeStr = "昨天" + " " + DateTimeFormatUtil.formatDate("HH:mm", sendTime);
            }
        } else if (ms_now - sendTime >= ms + 24 * 3600 * 1000 && (ms_now - sendTime < 6 * 24 * 3600 * 1000 + ms)) {
            sendTimeStr = getWeek(sendTime, needDot);
        } else {
            if (needDot){
                sendTimeStr = DateTimeFormatUtil.formatDate("yyyy-MM-dd", sendTime);
            }else {
                sendTimeStr = DateTimeFormatUtil.formatDate("yyyy年MM月dd日", sendTime);
            }
        }
        return sendTimeStr;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the cases follow that
     * order. With needDot false, the HH:mm time of current is appended after a space. The default
     * branch leaves s as an empty string.
     */
    public static String getWeek(long current, boolean needDot) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(current);
        int week = 0;
        String s = "";
        week = ca.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case 1:
                if (needDot){
                    s = "星期日";
                }else {
                    s = "星期日" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 2:
                if (needDot){
                    s = "星期一";
                }else {
                    s = "星期一" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 3:
                if (needDot){
                    s = "星期二";
                }else {
                    s = "星期二" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 4:
                if (needDot){
                    s = "星期三";
                }else {
                    s = "星期三" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 5:
                if (needDot){
                    s = "星期四";
                }else {
                    s = "星期四" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 6:
                if (needDot){
                    s = "星期五";
                }else {
                    s = "星期五" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            case 7:
                if (needDot){
                    s = "星期六";
                }else {
                    s = "星期六" + " " + DateTimeFormatUtil.formatDate("HH:mm", current);
                }
                break;
            default:
                break;
        }

        return s;
    }

    /**
     * The value is split as a count of seconds into hours, minutes and seconds, each padded to two
     * digits and joined by " : ". For example, 3725 gives "01 : 02 : 05". Hours are not capped, so
     * 100 hours prints three hour digits.
     */
    public static String getHMSFormat(long millissecond) {
        StringBuilder sb = new StringBuilder("");
        if (millissecond == 0) {
            sb.append("00 : 00 : 00");
        } else if (millissecond > 0 && millissecond < 60) {
            sb.append("00 : 00 : ").append(millissecond >= 10 ? millissecond : "0" + millissecond);
        } else if (millissecond >= 60 && millissecond < 3600) {
            sb.append("00 : ").append(millissecond / 60 >= 10 ? (millissecond / 60) : "0" + (millissecond / 60))
                    .append(" : ").append(millissecond % 60 >= 10 ? (millissecond % 60) : "0" + (millissecond % 60));
            ;
        } else {
            // The remainder after whole hours is the value minus hours times 3600. Dividing that
            // remainder by 60 gives the minutes, and taking it modulo 60 gives the seconds.
            sb.append(millissecond / 3600 >= 10 ? millissecond / 3600 : "0" + millissecond / 3600).append(" : ").append((millissecond - millissecond / 3600 * 3600) / 60 >= 10 ? (millissecond - millissecond / 3600 * 3600) / 60 : "0" + (millissecond - millissecond / 3600 * 3600) / 60)
                    .append(" : ").append((millissecond - millissecond / 3600 * 3600) % 60 >= 10 ? (millissecond - millissecond / 3600 * 3600) % 60 : "0" + (millissecond - millissecond / 3600 * 3600) % 60);
        }
        return sb.toString();
    }

    /**
     * nextSend is a number of seconds remaining. The output is days followed by hours, minutes and
     * seconds, each two digits and separated by spaces. Below one day the days field is "0天".
     */
    public static String getCountDownWithCurrent(long nextSend) {
        StringBuilder sb = new StringBuilder("");
        if (nextSend == 0) {
            sb.append("0天 00 00 00");
        } else if (nextSend > 0 && nextSend < 60) {
            sb.append("0天 00 00 ").append(nextSend >= 10 ? nextSend : "0" + nextSend);
        } else if (nextSend >= 60 && nextSend < 3600) {
            sb.append("0天 00 ").append(nextSend / 60 >= 10 ? (nextSend / 60) : "0" + (nextSend / 60))
                    .append(" ").append(nextSend % 60 >= 10 ? (nextSend % 60) : "0" + (nextSend % 60));
            ;
        } else if (nextSend >= 3600 && nextSend < 86400) { // 一天之内，最多显示23:59:59
            sb.append("0天 ").append(nextSend / 3600 >= 10 ? nextSend / 3600 : "0" + nextSend / 3600)
                    .append(" ").append((nextSend - nextSend / 3600 * 3600) / 60 >= 10 ? (nextSend - nextSend / 3600 * 3600) / 60 : "0" + (nextSend - nextSend / 3600 * 3600) / 60)
                    .append(" ").append((nextSend - nextSend / 3600 * 3600) % 60 >= 10 ? (nextSend - nextSend / 3600 * 3600) % 60 : "0" + (nextSend - nextSend / 3600 * 3600) % 60);
        } else { // 大于一天的情况，显示天、时、分、秒
            // Days come from dividing by 86,400, and hours from the remainder after whole days.
            // Minutes and seconds come from the remainder after whole hours. For example, 90061
            // seconds gives "1天 01 01 01".
            sb.append(nextSend / (24 * 3600))
                    .append("天").append(" ").append((nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600 >= 10
                    ? (nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600 : "0" + (nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600)
                    .append(" ").append((nextSend - nextSend / 3600 * 3600) / 60 >= 10
                    ? (nextSend - nextSend / 3600 * 3600) / 60 : "0" + (nextSend - nextSend / 3600 * 3600) / 60)
                    .append(" ").append((nextSend - nextSend / 3600 * 3600) % 60 >= 10
                    ? (nextSend - nextSend / 3600 * 3600) % 60 : "0" + (nextSend - nextSend / 3600 * 3600) % 60);
        }
        return sb.toString();
    }

    /**
     * runtime is in seconds. Anything from 0 up to and including 60 is reported as "1分钟". Under an
     * hour, the output shows truncated minutes, e.g. 150 gives "2分钟".
     */
    public static String getHoursAndMinutes(long runtime) {
        StringBuilder sb = new StringBuilder("");
        if (runtime >= 0 && runtime <= 60) {
            sb.append("1分钟");
        } else if (runtime > 60 && runtime < 3600) {
            sb.append(runtime / 60).append("分钟");
        } else { // 一小时及以上，只显示小时和分钟
            // Minutes are appended only when at least one full minute remains, so 3600 gives "1小时"
            // and 3660 gives "1小时1分钟".
            sb.append(runtime / 3600).append("小时");
            if (runtime - runtime / 3600 * 3600 >= 60) {
                sb.append((runtime - runtime / 3600 * 3600) / 60).append("分钟");
            }
        }
        return sb.toString();
    }

    /**
     * Maps interval labels to seconds, e.g. "2小时" to 7200. Unrecognized labels return 0.
     */
    public static long getTimeInterval(String timeStr) {
        long time;
        switch (timeStr) {
            case "30分钟":
                time = 1800;
                break;
            case "2小时":
                time = 7200;
                break;
            case "4小时":
                time = 14400;
                break;
            case "8小时":
                time = 28800;
                break;
            case "16小时":
                time = 57600;
                break;
            case "24小时":
                time = 86400;
                break;
            case "48小时":
                time = 172800;
                break;
            default:
                time = 0;
                break;
        }
        return time;
    }

    /**
     * Uses the same splitting as getCountDownWithCurrent, but separates fields with " : " instead
     * of single spaces. For example, 90061 gives "1天 : 01 : 01 : 01".
     */
    public static String getCountDownWithCurrentForZh(long nextSend) {
        StringBuilder sb = new StringBuilder("");
        if (nextSend == 0) {
            sb.append("0天 : 00 : 00 : 00");
        } else if (nextSend > 0 && nextSend < 60) {
            sb.append("0天 : 00 : 00 : ").append(nextSend >= 10 ? nextSend : "0" + nextSend);
        } else if (nextSend >= 60 && nextSend < 3600) {
            sb.append("0天 : 00 : ").append(nextSend / 60 >= 10 ? (nextSend / 60) : "0" + (nextSend / 60))
                    .append(" : ").append(nextSend % 60 >= 10 ? (nextSend % 60) : "0" + (nextSend % 60));
            ;
        } else if (nextSend >= 3600 && nextSend < 86400) { // 一天之内，最多显示23:59:59
            sb.append("0天:").append(nextSend / 3600 >= 10 ? nextSend / 3600 : "0" + nextSend / 3600)
                    .append(" : ").append((nextSend - nextSend / 3600 * 3600) / 60 >= 10 ? (nextSend - nextSend / 3600 * 3600) / 60 : "0" + (nextSend - nextSend / 3600 * 3600) / 60)
                    .append(" : ").append((nextSend - nextSend / 3600 * 3600) % 60 >= 10 ? (nextSend - nextSend / 3600 * 3600) % 60 : "0" + (nextSend - nextSend / 3600 * 3600) % 60);
        } else { // 大于一天的情况，显示天、时、分、秒
            sb.append(nextSend / (24 * 3600))
                    .append("天").append(" : ").append((nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600 >= 10
                    ? (nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600 : "0" + (nextSend - nextSend / (24 * 3600) * 24 * 3600) / 3600)
                    .append(" : ").append((nextSend - nextSend / 3600 * 3600) / 60 >= 10
                    ? (nextSend - nextSend / 3600 * 3600) / 60 : "0" + (nextSend - nextSend / 3600 * 3600) / 60)
                    .append(" : ").append((nextSend - nextSend / 3600 * 3600) % 60 >= 10
                    ? (nextSend - nextSend / 3600 * 3600) % 60 : "0" + (nextSend - nextSend / 3600 * 3600) % 60);
        }
        return sb.toString();
    }
}
