package com.ixtevel.kon.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

/**
 * 首次发送任务成功后的提示。点“我知道了”关闭并通知监听器（BUTTON_POSITIVE）
 */
public class SendTaskSuccessDialog extends Dialog {

    public SendTaskSuccessDialog(Context context, int theme, OnClickListener listener) {
        this(context, theme, "任务发送成功。", listener);
    }

    protected SendTaskSuccessDialog(Context context, int theme, String message, final OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(SendTaskSuccessDialog.this, BUTTON_POSITIVE);
                }
            }
        });
    }
}
