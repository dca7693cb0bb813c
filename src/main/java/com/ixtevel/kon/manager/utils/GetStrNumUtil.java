package com.ixtevel.kon.manager.utils;

/**
 * 从文字中取出号码，如"提货：138 1234 5678"为"13812345678"
 */
public class GetStrNumUtil {

    public static String getStrNum(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
