/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtevel.kon.manager.utils;

public class OverlayUtil {
}
