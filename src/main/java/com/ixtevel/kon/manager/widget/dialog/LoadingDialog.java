/*
 * Non-cancelable loading indicator whose image bobs up and down. The animation is built and
 * started in onCreate and cancelled in onStop, so it stops running once the dialog is hidden.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.Log;

public class LoadingDialog extends Dialog{

    private ObjectAnimator animator;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor applies loading_dialog and disables the back key; the themed
     * constructor leaves cancelability at the Dialog default.
     */
    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_loading);
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        // Moves the image along Y from -30 to 30 and back to -30 pixels every 800 ms, repeating
        // without end.
        animator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, -30, 30, -30);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("onStop", "dismiss");
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
