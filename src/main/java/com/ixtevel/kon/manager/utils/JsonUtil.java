/*
 * Runs static checks on response strings: whether text parses as JSON with Gson's JsonParser, and
 * whether a JSON object carries an error_code key. isJson rejects text made only of spaces before
 * parsing, while isGoodJson hands such text to the parser.
 */
package com.ixtevel.kon.manager.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static boolean isJson(String jsonStr) {
        boolean isJson;
        if (null == jsonStr || jsonStr.length() == 0) {
            return false;
        }
        // Only space characters are removed, so text made of tabs or newlines still reaches the
        // parser.
        if (0 == jsonStr.replace(" ", "").length()) {
            return false;
        }
        try {
            // Any input that parses without a JsonParseException counts, so a scalar such as 123
            // returns true, just as objects and arrays do.
            new JsonParser().parse(jsonStr);
            isJson = true;
        } catch (JsonParseException e) {
            isJson = false;
        }
        return isJson;
    }

    /**
     * 判断是否是Json格式字符串
     * @param jsonStr String
     * @return boolean
     */
    public static boolean isGoodJson(String jsonStr) {
        boolean isJson;
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            new JsonParser().parse(jsonStr);
            isJson = true;
        } catch (JsonParseException e) {
            isJson = false;
        }
        return isJson;
    }

    /**
     * 判断是否包含错误码
     * @param json String
     * @return boolean
     */
    public static boolean isErrorCode (String json) {
        // Empty input counts as an error, and text starting with [ and ending with ] is treated as
        // an array that never holds one. Any other text that is not a valid object logs the
        // JSONException and returns false.
        boolean isErrorCode = false;
        if (TextUtils.isEmpty(json)) {
            return true;
        } else if (json.startsWith("[") && json.endsWith("]")) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            @SuppressWarnings("unchecked")
            Iterator<String> keyIterator = jsonObject.keys();
            // Only top-level keys are checked; the value stored under error_code is not examined.
            while (keyIterator.hasNext()) {
                if (keyIterator.next().equals("error_code")) {
                    isErrorCode = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isErrorCode;
    }
}
