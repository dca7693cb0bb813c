/*
 * Converts between epoch milliseconds and date strings in fixed patterns, and builds strings for
 * today or today plus a day offset. Each method creates its own SimpleDateFormat with Locale.CHINA
 * and the default time zone, so calls share no state. Parsing methods return 0 when parsing fails,
 * and two of them also return 0 for input that StringUtil.isNull reports as null.
 */
package com.ixtevel.kon.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化时使用的工具类
 */
public class DateTimeFormatOldUtil {

    /**
     * 将刷新时间格式化为HH:mm:ss
     *
     */
    public static String formatRefreshTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm:ss",
                Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * 信息时间，时间转化方法（将long型的时间转换为年月日时分）
     *
     */
    public static String long2StringByHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }

    /**
     * 将string时间转换为毫秒数
     *
     */
    public static long string2longsByFormat(String date) {
        // Colons separate the date parts as well as the time, so dash-separated input fails to
        // parse and gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);
        long time = 0;
        try {
            Date dt = sdf.parse(date);
            time = dt.getTime();
        } catch (Exception e) {
            // Catching Exception also covers null input, which makes parse throw, so null yields 0
            // here.
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将string时间转换为毫秒数
     *
     */
    public static long string2longByFormat(String date) {
        long time = 0;
        // Input that StringUtil.isNull flags skips parsing and returns 0 without printing a stack
        // trace.
        if (!StringUtil.isNull(date)) {
            // Parsing stops after the minutes, so trailing text such as ":30" is ignored and the
            // result is in whole minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                Date dt = sdf.parse(date);
                time = dt.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return time;
    }

    /**
     * 将string时间转换为毫秒数
     *
     */
    public static long string2longSecondByFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long time = 0;
        try {
            Date dt = sdf.parse(date);
            time = dt.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将string时间转换为毫秒数（中文格式）
     *
     */
    public static long string2longByFormatForZh(String date) {
        long time = 0;
        // Parses the Chinese year-month-day form, giving midnight at the start of that day in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            if (!StringUtil.isNull(date)) {
                Date dt = sdf.parse(date);
                time = dt.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将long时间转换为string（中文格式）
     *
     */
    public static String long2StringByFormatForZh(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Date dt = new Date(date);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }

    /**
     * 将long时间转换为string，包含秒（yyyy-MM-dd HH:mm:ss）
     *
     */
    public static String long2StringByYYHHSS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt); // 得到精确到秒的表示
        return sDateTime;
    }

    /**
     * 返回yyyy-MM-dd格式的时间
     */
    public static String formatTimeYYMMDD(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }

    /**
     * 返回HH:mm格式的时间
     */
    public static String formatTimeHHMM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }

    /**
     * 获取当天日期（yyyy-MM-dd）
     */
    public static String getSeveralDaysAgo() {
        // Formats the current date with no offset; the int overload below adds days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String sDateTime = sdf.format(new Date());
        return sDateTime;
    }


    /**
     * 获取（当前时间+n天）的日期（中文格式）
     */
    public static String getNowDateStr(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        // The days are added through Calendar, so month and year rollovers are handled, and a
        // negative i moves back.
        Date dt = new Date((new Date()).getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_MONTH, i);
        String sDateTime = sdf.format(calendar.getTime());
        return sDateTime;
    }


    /**
     * 获取（当前时间+n天）的日期（yyyy-MM-dd）
     */
    public static String getSeveralDaysAgo(int i) {
        // Same offset logic as getNowDateStr, but the output is in dashed form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date dt = new Date((new Date()).getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_MONTH, i);
        String sDateTime = sdf.format(calendar.getTime());
        return sDateTime;
    }

    /**
     * 获取时间
     */
    public static String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String sDateTime = sdf.format(new Date());
        return sDateTime;
    }

}
