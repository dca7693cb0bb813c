/*
 * Builds a bottom sheet with two message text views and one clickable view that forwards to a
 * single DialogInterface listener. The nested Builder collects the two messages, either as strings
 * or resource ids, and the listener. create() styles the window, overwrites each message view only
 * when its text is non-empty, wires the click view and returns the dialog unshown.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class BottomVersionDialog extends Dialog {
    public BottomVersionDialog(Context context) {
        super(context);
    }

    public BottomVersionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String firstMsg;
        private String secondMsg;
        private android.content.DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFirstMsg(int resId) {
            // getString already returns a String, so no cast is needed here, unlike the
            // getText-based builders.
            this.firstMsg = context.getString(resId);
            return this;
        }

        public Builder setFirstMsg(String firstMsg) {
            this.firstMsg = firstMsg;
            return this;
        }

        public Builder setSecondMsg(int resId) {
            this.secondMsg = context.getString(resId);
            return this;
        }

        public Builder setSecondMsg(String secondMsg) {
            this.secondMsg = secondMsg;
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomVersionDialog create () {
            final BottomVersionDialog dialog = new BottomVersionDialog(context, R.style.dialog);
            dialog.setCanceledOnTouchOutside(true);
            final Window window = dialog.getWindow();
            // If the dialog has no window, create() returns null instead of a dialog, so callers
            // must check the result before showing it.
            if (window == null) {
                return null;
            }
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.dialog_version_layout);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottom_dialog_animation);

            TextView tvPrice = (TextView) window.findViewById(R.id.tv_price);
            TextView tvAuto = (TextView) window.findViewById(R.id.tv_auto);

            // A null or empty message leaves whatever text the layout defines for that view.
            if (!TextUtils.isEmpty(firstMsg)) {
                tvPrice.setText(firstMsg);
            }

            if (!TextUtils.isEmpty(secondMsg)) {
                tvAuto.setText(secondMsg);
            }

            // Only this view gets a click handler; the two message views stay inert.
            window.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, and BUTTON_POSITIVE is the only
                    // which value sent. The dialog is not dismissed here.
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return dialog;
        }
    }
}
