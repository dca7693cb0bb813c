package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixtevel.kon.manager.R;

/**
 * 底部输入框：一个输入框和一个按钮（默认“发送”）。构造时即显示
 */
public class BottomEditDialog {

    public EditText content;
    private Button ok;
    private Dialog dialog;

    public BottomEditDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_bottom_edit);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        content = (EditText) window.findViewById(R.id.et_content);
        ok = (Button) window.findViewById(R.id.btn_ok);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public String getText() {
        return content.getText().toString();
    }

    public void setHint(String hint) {
        content.setHint(hint);
    }

    public void setOkText(String text) {
        ok.setText(text);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        ok.setOnClickListener(listener);
    }

    public void setTextChangeListener(TextWatcher watcher) {
        content.addTextChangedListener(watcher);
    }

    public void setEnabled(boolean enabled) {
        ok.setEnabled(enabled);
    }

    /**
     * 按钮背景的透明度，0-255
     */
    public void setAlpha(int alpha) {
        ok.getBackground().mutate().setAlpha(alpha);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
