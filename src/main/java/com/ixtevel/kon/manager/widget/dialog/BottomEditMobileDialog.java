package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;

/**
 * 底部输入手机号码的对话框
 */
public class BottomEditMobileDialog extends BottomEditDialog {

    public BottomEditMobileDialog(Activity activity) {
        super(activity);
        content.setInputType(InputType.TYPE_CLASS_PHONE);
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        setHint("请输入手机号码");
        setOkText("确定");
    }
}
