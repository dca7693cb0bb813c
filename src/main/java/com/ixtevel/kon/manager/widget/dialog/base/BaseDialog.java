/*
 * Dialog base that keeps its host Activity and an analytics screen tag. Each time the dialog
 * starts, it reports the tag set through setGoogleTag via KonApplication.sendScreenName, so
 * callers should set the tag before show().
 */
package com.ixtevel.kon.manager.widget.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.GoogleTag;

public class BaseDialog extends Dialog implements GoogleTag {

    private Activity activity;

    private String googleTag;

    public BaseDialog(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    protected BaseDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(activity, cancelable, onCancelListener);

        this.activity = activity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so a dialog shown twice reports twice, and a tag that was
        // never set is passed on as null.
        KonApplication.sendScreenName(this.getGoogleTag());
    }

    public void startGoogleAnalyze(String event) {

    }

    public void stopGoogleAnalyze() {

    }

    @Override
    public void setGoogleTag(String googleTag) {
        this.googleTag = googleTag;
    }

    @Override
    public String getGoogleTag() {
        return googleTag;
    }
}
