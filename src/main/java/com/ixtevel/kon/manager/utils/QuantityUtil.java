/*
 * Builds a display string for cargo amounts from numeric strings, each first passed through
 * NumberUtil.subZeroAndDot. Weight and volume are left out when empty or "0", and the slash
 * between them appears only when both are present.
 */
package com.ixtevel.kon.manager.utils;

import android.text.TextUtils;

public class QuantityUtil {

    public static String formatQuantity(String quantity, String weight, String volume) {
        String quantityStr = NumberUtil.subZeroAndDot(quantity);
        String weightStr = NumberUtil.subZeroAndDot(weight);
        String volumeStr = NumberUtil.subZeroAndDot(volume);

        StringBuilder sb = new StringBuilder("");
        // The count and its 件/ suffix are always written, so with no weight or volume the result
        // ends in the slash, as in "3件/".
        sb.append(quantityStr).append("件/");

        if (!TextUtils.isEmpty(weightStr) && !"0".equals(weightStr))
            sb.append(weightStr).append("kg");

        // For a count of 3, weight 12 with volume 0 gives "3件/12kg", and weight 12 with volume 2
        // gives "3件/12kg/2m³".
        if (!TextUtils.isEmpty(weightStr) && !"0".equals(weightStr) && !TextUtils.isEmpty(volumeStr) && !"0".equals(volumeStr))
            sb.append("/");

        if (!TextUtils.isEmpty(volumeStr) && !"0".equals(volumeStr))
            sb.append(volumeStr).append("m³");

        return sb.toString();
    }

    public static String formatQuantity(String weight, String volume) {
        String weightStr = NumberUtil.subZeroAndDot(weight);
        String volumeStr = NumberUtil.subZeroAndDot(volume);

        StringBuilder sb = new StringBuilder("");
        // Same rules without the count, so a weight and volume that are both empty or "0" yield an
        // empty string.
        if (!TextUtils.isEmpty(weightStr) && !"0".equals(weightStr))
            sb.append(weightStr).append("kg");

        if (!TextUtils.isEmpty(weightStr) && !"0".equals(weightStr) && !TextUtils.isEmpty(volumeStr) && !"0".equals(volumeStr))
            sb.append("/");

        if (!TextUtils.isEmpty(volumeStr) && !"0".equals(volumeStr))
            sb.append(volumeStr).append("m³");

        return sb.toString();
    }
}
