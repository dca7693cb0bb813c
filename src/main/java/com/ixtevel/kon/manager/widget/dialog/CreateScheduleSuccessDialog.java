package com.ixtevel.kon.manager.widget.dialog;

import android.content.Context;

/**
 * 首次配货（调度）成功后的提示
 */
public class CreateScheduleSuccessDialog extends SendTaskSuccessDialog {

    public CreateScheduleSuccessDialog(Context context, int theme, OnClickListener listener) {
        super(context, theme, "配货成功，物流控已通知指派的司机。", listener);
    }
}
