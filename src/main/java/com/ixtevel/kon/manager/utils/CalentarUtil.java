package com.ixtevel.kon.manager.utils;

/**
 * 周日历分页：共1000页，本周在中间页，左右各可翻约500周
 */
public class CalentarUtil {

    private static final int PAGE_COUNT = 1000;

    public static int getWeekPage() {
        return PAGE_COUNT / 2;
    }
}
