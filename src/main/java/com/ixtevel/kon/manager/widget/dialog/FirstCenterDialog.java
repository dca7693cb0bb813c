/*
 * Dialog with a caller-supplied layout that reports taps on its close icon and its know-more
 * button to one DialogInterface listener. The icon is reported with which 0 and the button with
 * which 1.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;

public class FirstCenterDialog extends Dialog {

    private int layoutId;
    private DialogInterface.OnClickListener onClickListener;

    public FirstCenterDialog(Context context, int theme, int layoutId, DialogInterface.OnClickListener onClickListener) {
        super(context, theme);
        this.layoutId = layoutId;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain iv_cancel and know_more views. Neither handler dismisses the
        // dialog, and the listener is called without a null check, so it must be non-null.
        setContentView(layoutId);
        ImageView ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        Button knowMore = (Button) findViewById(R.id.know_more);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(FirstCenterDialog.this, 0);
            }
        });

        knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(FirstCenterDialog.this, 1);
            }
        });
    }
}
