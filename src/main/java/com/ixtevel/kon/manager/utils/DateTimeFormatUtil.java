/*
 * Formats timestamps given in seconds or milliseconds, parses strings back to milliseconds or
 * seconds, and computes dates offset from now by days or months. The constants name the patterns
 * callers pass in. When StringOption.notNull rejects the pattern, methods fall back to the
 * space-separated "yyyy MM dd HH:mm:ss". Each call builds its own SimpleDateFormat with
 * Locale.CHINA, so no formatter is shared.
 */
package com.ixtevel.kon.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatUtil {
    public static final String FORMAT_HHmm = "HH:mm";
    public static final String FORMAT_HHmmss = "HH:mm:ss";
    public static final String FORMAT_dd = "dd";
    public static final String FORMAT_M = "M";
    public static final String FORMAT_yyyy = "yyyy";
    public static final String FORMAT_yyyyMMdd_CHINESE = "yyyy年MM月dd日";
    public static final String FORMAT_yyyyMMdd_HHmm_CHINESE = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_MMdd_HHmm_CHINESE = "MM月dd日 HH:mm";
    public static final String FORMAT_yyyyMM_CHINESE = "yyyy年MM月";
    public static final String FORMAT_yyyyMMdd = "yyyy-MM-dd";
    public static final String FORMAT_yyyyMMdd_HHmmss = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MMddHHmmss = "MM-dd HH:mm:ss";
    public static final String FORMAT_yyyyMMdd_HHmm = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MMdd_HHmm = "MM-dd HH:mm";
    public static final String FORMAT_MM_S_dd = "MM/dd";
    public static final String FORMAT_yyyy_P_MM_P_dd = "yyyy.MM.dd";
    public static final String FORMAT_yyyy_S_MM_S_dd = "yyyy/MM/dd";
    public static final String FORMAT_yyyy_S_MM_S_dd_HHmm = "yyyy/MM/dd HH:mm";
    public static final String FORMATyyyyMMddHHmmss = "yyyyMMddHHmmss";
    public static final String FORMAT_yyyyMMdd_COLON_HHmmss = "yyyy:MM:dd HH:mm:ss";

    /**
     * Values above this are treated as milliseconds and values up to it as seconds.
     */
    private final static long SECOND_TIME = 9999999999L;// 2286-11-20 17:46:39

    /**
     * 将秒/毫秒时间戳按指定格式转换成字符串
     *
     */
    public static String formatDate(String pattern, long time) {

        if (StringOption.notNull(pattern)) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);

            // For example, 1500000000 is not above the threshold, so it is multiplied by 1000
            // before formatting; 1500000000000 is above it and is formatted as is.
            if (SECOND_TIME < time) {
                Date dt = new Date(time);
                return sdf.format(dt);
            } else {
                long millSeconds = time * 1000;
                Date dt = new Date(millSeconds);
                return sdf.format(dt);
            }
        } else {
            // A blank pattern uses the space-separated default with the same
            // seconds-or-milliseconds rule.
            if (SECOND_TIME < time) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.CHINA);
                Date dt = new Date(time);
                return sdf.format(dt);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.CHINA);
                long millSeconds = time * 1000;
                Date dt = new Date(millSeconds);
                return sdf.format(dt);
            }
        }
    }

    public static String formatDate(String pattern, Date time) {

        // A null date gives null; otherwise its millisecond value goes through the overload above
        // and its unit rule.
        if (time != null) {
            return formatDate(pattern, time.getTime());
        } else {
            return null;
        }
    }

    /**
     * 将指定格式的时间字符串格式化成毫秒时间戳
     */
    public static long formatMilliDate(String pattern,
                                        String dateStr) {
        SimpleDateFormat sdf;

        if (StringOption.notNull(pattern)) {
            sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        } else {
            sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.CHINA);
        }

        // Any failure, including malformed or null input, yields 0, which callers cannot tell
        // apart from the epoch itself.
        try {
            Date date = sdf.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将指定格式的时间字符串格式化成秒时间戳
     */
    public static long formatDate(String pattern, String dateStr) {
        // Integer division truncates, so 1500 ms becomes 1 second; a failed parse still gives 0.
        return formatMilliDate(pattern, dateStr) / 1000;
    }

    /**
     * 获取（系统时间+n天）的时间字符串：以yyyy-MM-dd为例
     */
    public static String getAppointedDateStr(String format, int increase) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, increase);
        String appointedDate = sdf.format(calendar.getTime());
        return appointedDate;
    }

    /**
     * 获取（系统时间+n天）的Calendar对象
     */
    public static Calendar getAppointedDate(int increase) {
        // The returned Calendar keeps the current time of day, and day addition rolls over month
        // and year boundaries.
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, increase);
        return calendar;
    }

    /**
     * 获取（系统时间+n天）所在月的第一天
     */
    public static Calendar getMonthFirst(int increase) {
        Calendar calendar = getAppointedDate(increase);
        // Only the day is reset, so hour, minute and second stay as they are now.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * 获取 M( yyyy.MM）距离n个月的/月份
     *
     */
    public static String getOffsetMonth(String format, int offset) {
        // A day offset of 0 means only the month offset is applied to today.
        return getOffsetMonth(format, offset, 0);
    }

    /**
     * 获取 M( yyyy.MM）距离n个月的/月份
     *
     */
    public static String getOffsetMonth(String format, int offset, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // The day offset is applied before the month offset. Order matters near month ends,
        // because adding a month to the 31st clamps to the last day of a shorter month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, offset);
        String monthStr = sdf.format(calendar.getTime());
        return monthStr;
    }

}
