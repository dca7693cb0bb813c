/*
 * Maps an integer photo-type code to five parallel presentations: a short label, a long label, a
 * label drawable, an upload drawable and a hint about what to photograph. Every method handles
 * codes 1, 2, 3, 4 and 7, and sends any other code down the same branch as 7. An unknown or zero
 * type therefore always shows as the catch-all category instead of failing. Adding a type means
 * adding the same case to every method here, or the methods will disagree about it.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.R;

public class PictureTypeUtil {

    //照片类型(1发货前照片,2收货前照片,3回单照片,4车况照片,7运输间照片)
    public static String getPicType(int type) {
        // Always assigned, because default covers every code outside 1–4 and 7; for example, type
        // 5 returns the same label as type 7.
        String picType;
        switch (type) {
            case 1:
                picType = "提货";
                break;
            case 2:
                picType = "到货";
                break;
            case 3:
                picType = "回单";
                break;
            case 4:
                picType = "车况";
                break;
            case 7:
                picType = "其它";
                break;
            default:
                picType = "其它";
                break;
        }
        return picType;
    }

    //照片类型
    public static String getLongPicType(int type) {
        // Same codes and fallback as getPicType; each result is that short label with 照片 appended,
        // so 1 gives 提货照片.
        String picType;
        switch (type) {
            case 1:
                picType = "提货照片";
                break;
            case 2:
                picType = "到货照片";
                break;
            case 3:
                picType = "回单照片";
                break;
            case 4:
                picType = "车况照片";
                break;
            case 7:
                picType = "其它照片";
                break;
            default:
                picType = "其它照片";
                break;
        }
        return picType;
    }

    //照片类型(1发货前照片,2收货前照片,3回单照片,4车况照片,7运输间照片)
    public static int getPicTypeImage(int type) {
        // Returns a drawable resource id rather than text; all codes outside 1–4 share the
        // drawable used for 7.
        int picType;
        switch (type) {
            case 1:
                picType = R.drawable.photocheck_label_delivery;
                break;
            case 2:
                picType = R.drawable.photocheck_label_arrival;
                break;
            case 3:
                picType = R.drawable.photocheck_label_receipt;
                break;
            case 4:
                picType = R.drawable.photocheck_label_truck;
                break;
            case 7:
                picType = R.drawable.photocheck_label_other;
                break;
            default:
                picType = R.drawable.photocheck_label_other;
                break;
        }
        return picType;
    }

    /**
     * Parallel to getPicTypeImage with the same code-to-category pairing, but picks the
     * management_photo drawables; 7 and unknown codes both land on management_photo_other.
     */
    public static int getUploadPicTypeImage(int type) {
        int picType;
        switch (type) {
            case 1:
                picType = R.drawable.management_photo_delivery;
                break;
            case 2:
                picType = R.drawable.management_photo_arrival;
                break;
            case 3:
                picType = R.drawable.management_photo_receipt;
                break;
            case 4:
                picType = R.drawable.management_photo_truck;
                break;
            case 7:
                picType = R.drawable.management_photo_other;
                break;
            default:
                picType = R.drawable.management_photo_other;
                break;
        }
        return picType;
    }

    public static String getMark(int type) {
        // The default repeats the case 7 text, so an unrecognised type shows the hint for the
        // catch-all category.
        String mark;
        switch (type) {
            case 1:
                mark = "记录装货现场规范，拍摄疑似货损进行留证";
                break;
            case 2:
                mark = "记录卸货现场规范，拍摄摆放和疑似货损照";
                break;
            case 3:
                mark = "拍摄现场签收的各类回单";
                break;
            case 4:
                mark = "展现车辆的外观，及停靠和防护等规范操作";
                break;
            case 7:
                mark = "拍摄堵车、故障现场，及规定要留存的照片";
                break;
            default:
                mark = "拍摄堵车、故障现场，及规定要留存的照片";
                break;
        }
        return mark;
    }
}
