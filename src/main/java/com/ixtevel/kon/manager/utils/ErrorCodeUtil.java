/*
 * Decides whether a server response body counts as an error. Empty bodies and JSON objects with a
 * top-level "error_code" key count as errors; arrays and other objects do not.
 */
package com.ixtevel.kon.manager.utils;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc error_code判断类
 *
 */
public class ErrorCodeUtil {

    public static boolean isErrorCode(String result) {
        boolean isErrorCode = false;
        if (!TextUtils.isEmpty(result)) {
            // A body starting with "[" is taken as a JSON array and treated as success without
            // parsing.
            if (!result.startsWith("[")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                        String next = (String) iterator.next();
                        if (next.equals("error_code")) {
                            isErrorCode = true;
                        }
                    }
                } catch (JSONException e) {
                    // Text that does not parse as a JSON object is logged and reported as not an
                    // error.
                    e.printStackTrace();
                }
            }
        } else {
            isErrorCode = true;
        }
        return isErrorCode;
    }
}
