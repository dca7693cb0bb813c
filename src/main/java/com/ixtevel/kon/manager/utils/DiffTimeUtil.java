/*
 * Turns millisecond timestamps and second-based durations into short Chinese display strings:
 * relative "ago" labels, rounded-up delays, hour/minute/second breakdowns and today/yesterday
 * style dates. It also maps fixed timeout labels to seconds. Every method is static and
 * independent, and the shared MINUE, HOUR and DAY constants are second counts that all the bucket
 * limits compare against. The relative methods take milliseconds and divide by 1000 before
 * comparing, while parseDate expects seconds.
 */
package com.ixtevel.kon.manager.utils;

import java.util.Calendar;

/**
 * 判断时间差工具类
 */
public class DiffTimeUtil {

    /**
     * Unit is seconds, so HOUR is 3600 and DAY is 86400.
     */
    public static final long MINUE = 60;
    public static final long HOUR = 60 * MINUE;
    public static final long DAY = 24 * HOUR;

    /**
     * 获取时间差
     *
     * @param sendTime
     * @return
     */
    public static String getTimeDiff(long sendTime) {
        String timeValue = "";
        // A zero timestamp means no time is known and yields an empty string, rather than a label
        // counted from the epoch.
        if (sendTime == 0) {
            timeValue = "";
        } else {
            long secondDiffSendTime = (System.currentTimeMillis() - sendTime) / 1000;
            // Differences of one second or less, including timestamps slightly in the future, all
            // read as "1秒前". Larger buckets use truncating division, e.g. 150 s gives 150 / 60 = 2
            // minutes and 90000 s gives one day.
            if (secondDiffSendTime <= 1)
                timeValue = "1秒前";
            else if (secondDiffSendTime <= MINUE && secondDiffSendTime > 1)
                timeValue = secondDiffSendTime + "秒前";
            else if (secondDiffSendTime > MINUE && secondDiffSendTime <= HOUR)
                timeValue = secondDiffSendTime / MINUE + "分钟前";
            else if (secondDiffSendTime > HOUR && secondDiffSendTime <= DAY)
                timeValue = secondDiffSendTime / HOUR + "小时前";
            else if (secondDiffSendTime > DAY)
                timeValue = secondDiffSendTime / DAY + "天前";
        }
        return timeValue;
    }

    /**
     * 获取延误时间
     *
     * @param afertDelayTime
     * @param preDelayTime
     * @return
     */
    public static String getTimeDelay(long afertDelayTime, long preDelayTime) {
        String timeValue = "";
        if (preDelayTime == 0 || afertDelayTime == 0) {
            timeValue = "";
        } else {
            long secondDiffDelayTime = (afertDelayTime - preDelayTime) / 1000;
            // Differences up to a minute, and negative ones, report one minute.
            if (secondDiffDelayTime <= MINUE)
                timeValue = "延误1分钟";
            else if (secondDiffDelayTime > MINUE && secondDiffDelayTime <= HOUR)
                timeValue = "延误" + (secondDiffDelayTime / MINUE + 1) + "分钟";
            else if (secondDiffDelayTime > HOUR && secondDiffDelayTime <= DAY)
                timeValue = "延误" + (secondDiffDelayTime / HOUR + 1)
                        + "小时";
            else if (secondDiffDelayTime > DAY)
                timeValue = "延误" + (secondDiffDelayTime / DAY + 1)
                        + "天";
        }
        return timeValue;
    }

    /**
     * 获取时间
     *
     * @param sendTime 真实时间或当前时间
     * @return
     */
    public static String getTimeValue(long sendTime) {
        String timeValue = "";
        if (sendTime == 0)
            timeValue = "";
        else {
            long secondDiffSendTime = (System.currentTimeMillis() - sendTime) / 1000;
            // Same buckets as getTimeDiff up to one day; anything older than a day shows the
            // absolute month-day and time instead of a day count.
            if (secondDiffSendTime <= 1)
                timeValue = "1秒前";
            else if (secondDiffSendTime <= MINUE && secondDiffSendTime > 1)
                timeValue = secondDiffSendTime + "秒前";
            else if (secondDiffSendTime > MINUE && secondDiffSendTime <= HOUR)
                timeValue = secondDiffSendTime / MINUE + "分钟前";
            else if (secondDiffSendTime > HOUR && secondDiffSendTime <= DAY)
                timeValue = secondDiffSendTime / HOUR + "小时前";
            else
                timeValue = DateTimeFormatUtil.formatDate("MM-dd HH:mm", sendTime);
        }
        return timeValue;
    }

    /**
     * 获取时间差
     *
     * @param time21
     * @param time01
     * @return
     */
    public static String getTime(long time21, long time01) {
        String time = "";
        // cha is whole seconds between the two millisecond values. For 3725 s the hour branch
        // gives 3725 / 3600 = 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // i.e. "1小时2分钟5秒".
        long cha = (time21 - time01) / 1000;
        if (cha <= MINUE && cha > 0) {
            time = "0小时0分钟" + cha + "秒";
        } else if (cha > MINUE && cha < HOUR) {
            time = "0小时" + cha / MINUE + "分钟" + cha % MINUE + "秒";
        } else if (cha < DAY && cha > HOUR) {
            time = cha / HOUR + "小时"
                    + (cha - (cha / HOUR * HOUR)) / MINUE + "分钟"
                    + cha % MINUE + "秒";
        } else {
            // Reached for a day or more, and also for zero or negative differences and for exactly
            // 3600 s, which gives "0天1小时0分钟0秒".
            time = cha / DAY + "天"
                    + (cha - (cha / DAY * DAY)) / HOUR + "小时"
                    + (cha - (cha / HOUR * HOUR)) / MINUE + "分钟"
                    + cha % MINUE + "秒";
        }
        return time;
    }

    /**
     * 获取时间差
     *
     * @param time21
     * @param time01
     * @return
     */
    public static String getDelayTime(long time21, long time01) {
        String time = "";
        long cha = (time21 - time01) / 1000;
        // Like getTime without seconds: anything up to a minute shows as one minute, and longer
        // spans drop the leftover seconds.
        if (cha <= MINUE && cha > 0) {
            time = "1分钟";
        } else if (cha > MINUE && cha < HOUR) {
            time = cha / MINUE + "分钟";
        } else if (cha < DAY && cha > HOUR) {
            time = cha / HOUR + "小时"
                    + (cha - (cha / HOUR * HOUR)) / MINUE + "分钟";
        } else {
            time = cha / DAY + "天"
                    + (cha - (cha / DAY * DAY)) / HOUR + "小时"
                    + (cha - (cha / HOUR * HOUR)) / MINUE + "分钟";
        }

        return time;
    }

    /**
     * 时间戳转日期
     *
     * @param timestr
     * @return
     */
    public static String parseDate(long timestr) {
        // The argument is in seconds; it is scaled to milliseconds to compare against the Calendar
        // clock.
        long milis = timestr * 1000;
        String ret = null;

        try {
            Calendar cal = Calendar.getInstance();
            // now is the milliseconds already elapsed since local midnight, so time - milis < now
            // means the moment falls today. At 10:00 (now = 36,000,000), a timestamp 12 hours old
            // exceeds now but stays below 86,400,000 + now, giving "昨天" plus its time.
            long now = (cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + cal.get(Calendar.MINUTE) * 60 + cal
                    .get(Calendar.SECOND)) * 1000;

            long time = cal.getTimeInMillis();

            if (time - milis < now) {
                ret = DateTimeFormatUtil.formatDate("HH:mm", milis);
            } else if (time - milis < 1000 * 60 * 60 * 24 + now) {
                ret = "昨天" + DateTimeFormatUtil.formatDate("HH:mm", milis);
            } else if (time - milis < 1000 * 60 * 60 * 24 * 2 + now) {
                ret = "前天" + DateTimeFormatUtil.formatDate("HH:mm", milis);
            } else {
                ret = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", milis);
            }
        } catch (Exception e) {
            // On any exception the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 时间转秒
     *
     * @param distribution_timeout
     * @return
     */
    public static long getTime(String distribution_timeout) {
        // Only the exact labels listed map to seconds, e.g. "16小时" gives 2 × 8 × 3600 = 57600 and
        // "48小时" gives 172800. Any other label gives 0, and a null label throws
        // NullPointerException from the string switch.
        long time;
        switch (distribution_timeout) {
            case "30分钟":
                time = 1800L;
                break;
            case "2小时":
                time = 2 * 3600L;
                break;
            case "4小时":
                time = 4 * 3600L;
                break;
            case "8小时":
                time = 8 * 3600L;
                break;
            case "16小时":
                time = 2 * 8 * 3600L;
                break;
            case "24小时":
                time = 3 * 8 * 3600L;
                break;
            case "48小时":
                time = 6 * 8 * 3600L;
                break;
            default:
                time = 0L;
                break;
        }
        return time;
    }

}
