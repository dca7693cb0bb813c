/*
 * Int codes for results and modes. TAKE_PHOTO, SELECT_PICTURE and REQUEST_CODE_FOR_CONTACTS equal
 * ConstantsIntent's 22, 33 and 111, so either constant matches; GOODS_EDIT 0 and GOODS_ADD 1 pick
 * a mode.
 */
package com.ixtevel.kon.manager.base.constants;

public class ReqCode {
    // 图片的处理方式--拍照 or 从相册选取
    public static final int TAKE_PHOTO = 22;
    public static final int SELECT_PICTURE = 33;
    // Goods 添加还是编辑
    public static final int GOODS_EDIT = 0;
    public static final int GOODS_ADD = 1;
    /*选择联系人*/
    public static final int REQUEST_CODE_FOR_CONTACTS = 111;
    /*添加车辆*/
    public static final int REQUEST_CODE_FOR_ADD_VEHICLE = 113;
    public static final int REQUEST_CODE_FOR_ADD_DRIVER = 114;
    public static final int REQUEST_CODE_FOR_EDIT_DRIVER = 115;
    public static final int REQUEST_CODE_FOR_EDIT_VEHICLE = 1130;

}
