/*
 * Substitutes a default for null or empty strings: either a zero with a given number of decimals
 * or an empty string.
 */
package com.ixtevel.kon.manager.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class GetDefaultZeroString {

    public static String get(String str, int scale) {
        if (TextUtils.isEmpty(str)) {
            if (scale > 0) {
                // Builds a pattern with scale zeros after the point, so scale 2 gives 0.00 and
                // zero is printed with two decimals in the default locale's format.
                String display = "0.";
                for (int i = 0; i < scale; i++) {
                    display += "0";
                }
                DecimalFormat decimalFormat = new DecimalFormat(display);
                str = decimalFormat.format(0);
            } else {
                str = "0";
            }
        }
        return str;
    }

    /**
     * Maps null or empty to an empty string and returns any other input unchanged.
     */
    public static String get(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

}
