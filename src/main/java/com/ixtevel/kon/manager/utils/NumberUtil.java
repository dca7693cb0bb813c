package com.ixtevel.kon.manager.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字、号码格式工具类
 */
public class NumberUtil {

    //手机号：1开头，第二位3-9，共11位
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    //固话：可带0开头的区号（3-4位，可用-分隔），号码7-8位
    private static final Pattern FIXED_NUMBER = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    //车牌：省份简称 + 发牌机关字母 + 5位（新能源6位）字母数字，末位可为挂、学、警等
    private static final Pattern PLATE_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{3,5}[A-Z0-9挂学警港澳]$");

    /**
     * 去掉小数末尾多余的0和小数点，如"12.50"为"12.5"，"3.0"为"3"
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * 按数值比较两个小数，0.0与-0.0相等；返回-1、0或1
     */
    public static int compare(double d1, double d2) {
        return BigDecimal.valueOf(d1).compareTo(BigDecimal.valueOf(d2));
    }

    /**
     * a除以b，保留两位小数并去掉末尾的0，如500/1000为"0.5"
     */
    public static String division(long a, long b) {
        if (b == 0) {
            return "0";
        }
        return subZeroAndDot(new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString());
    }

    public static boolean isCellPhone(String mobile) {
        return mobile != null && CELL_PHONE.matcher(mobile).matches();
    }

    public static boolean isMobileNumber(String mobile) {
        return isCellPhone(mobile);
    }

    public static boolean isFixedNumber(String number) {
        return number != null && FIXED_NUMBER.matcher(number).matches();
    }

    /**
     * 可拨打的号码：手机号或固话
     */
    public static boolean isPhoneNumber(String number) {
        return isCellPhone(number) || isFixedNumber(number);
    }

    /**
     * 非空且全为数字
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isPlateNumber(String plateNumber) {
        return plateNumber != null && PLATE_NUMBER.matcher(plateNumber).matches();
    }

    public static boolean isTruckNo(String truckNo) {
        return isPlateNumber(truckNo);
    }

    /**
     * 手机号按3-4-4分隔显示，如"138 1234 5678"；其它号码原样返回，null返回""
     */
    public static String getSplitMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (!isCellPhone(mobile)) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * 取字符串中第一段数字，如"V8"为8、"V10.2"为10；没有数字时为0
     */
    public static int getNumberFromString(String s) {
        Matcher matcher = Pattern.compile("\\d{1,9}").matcher(s == null ? "" : s);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
