/*
 * Returns true only for a non-null string with at least one character.
 */
package com.ixtevel.kon.manager.utils;

public class StringOption {
    public static boolean notNull(String s) {
        if (s == null || "".equals(s)) {
            return false;
        }
        return true;
    }
}
