/*
 * Reports whether an int array holds a value by linear scan, stopping at the first match; an empty
 * array yields false.
 */
package com.ixtevel.kon.manager.utils;

public class ArrayContentsUtil {
    public static boolean isValueContent(int[] arrays, int value) {
        boolean isContent = false;
        for (int array : arrays) {
            if (array == value) {
                isContent = true;
                break;
            }
        }
        return isContent;
    }
}
