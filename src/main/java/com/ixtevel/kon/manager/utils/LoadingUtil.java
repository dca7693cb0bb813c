/*
 * Builds loading dialogs from the dialog_loading layout with the loading_dialog style; the second
 * overload also sets the tip text. The dialogs are returned unshown, so callers must show and
 * dismiss them.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class LoadingUtil {

    public static Dialog loading(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout loadingView = (LinearLayout) v.findViewById(R.id.loading_view);
        Dialog loadingDialog = new Dialog(activity, R.style.loading_dialog);
        // Only outside touches are blocked; cancelling with the back key is left at the Dialog
        // default.
        loadingDialog.setCanceledOnTouchOutside(false);
        // Uses the loading_view container, not the inflated root, sized to fill the dialog window.
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    public static Dialog loading(Activity activity, String content) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout loadingView = (LinearLayout) v.findViewById(R.id.loading_view);
        // Replaces the layout's tip text with content, for example a loading message.
        TextView tipTextView = (TextView) loadingView.findViewById(R.id.tipTextView);
        tipTextView.setText(content);
        Dialog loadingDialog = new Dialog(activity, R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }
}
