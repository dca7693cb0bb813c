package com.ixtevel.kon.manager.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null、空串、全空白或"null"都算空
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * 由缩略图地址得到其它尺寸的地址：把地址中最后一个"thumb"换成size（如"middle"、"large"）
     */
    public static String getOtherPicture(String thumbUrl, String size) {
        if (isNull(thumbUrl)) {
            return "";
        }
        int index = thumbUrl.lastIndexOf("thumb");
        if (index < 0) {
            return thumbUrl;
        }
        return thumbUrl.substring(0, index) + size + thumbUrl.substring(index + "thumb".length());
    }
}
