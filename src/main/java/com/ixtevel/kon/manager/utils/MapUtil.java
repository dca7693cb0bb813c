/*
 * Puts ten indexed keys, key[0] through key[9], into the map, each mapped to "111" and replacing
 * any existing values.
 */
package com.ixtevel.kon.manager.utils;

import java.util.Map;

public class MapUtil {
    public static  void mapUtil(Map<String,String> params,String key){
        for (int i=0;i<10;i++){
            params.put(key + "[" + i + "]", "111");
        }
    }
}
