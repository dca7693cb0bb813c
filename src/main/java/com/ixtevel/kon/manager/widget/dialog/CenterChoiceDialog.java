/*
 * Builds a centered modal dialog through a chained Builder. The setters only record a title, up to
 * two messages with their own sizes, a warning flag and up to three button captions with
 * listeners. create() then inflates dialog_center_choice and applies that state in one pass. Any
 * message or button whose text was never set is hidden, and a click on a button that has a
 * listener goes to the caller's DialogInterface listener with this dialog and a button code.
 * Nothing is read back from the views, so every setter has to run before create().
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.DisplayUtil;

public class CenterChoiceDialog extends Dialog {

    public CenterChoiceDialog(Context context) {
        super(context);
    }

    public CenterChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds configuration in fields and returns itself from every setter so calls can be chained.
     * No view exists until create() runs, and each create() call inflates a new dialog from the
     * current field values.
     */
    public static class Builder {

        private Activity activity;
        /**
         * Defaults to true, so the back key dismisses the dialog unless setCancelable(false) is
         * called. Touches outside never dismiss it; see the end of create().
         */
        private boolean canCancel = true;
        private String title;

        private String firstMessage;
        /**
         * Gravity and size stay 0 unless their setters are called, and create() applies the stored
         * values whenever a first message exists.
         */
        private int firstGravity;
        private int firstSize;

        private String secondMessage;
        private int secondGravity;
        private int secondSize;
        /**
         * When true, create() paints the second message red; the title and the first message are
         * unaffected.
         */
        private boolean isWarning = false;

        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Caption and listener for the single-button row, which is shown or hidden independently
         * of the two-button row.
         */
        private String onlyCancelButtonText;
        private DialogInterface.OnClickListener onlyCancelButtonClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            canCancel = cancelable;
            return this;
        }

        /**
         * Resolves the string resource through the activity when the setter runs, not when the
         * dialog is built.
         */
        public Builder setTitle(int titleStringId) {
            this.title = (String) activity.getText(titleStringId);

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        public Builder setWarning(boolean warning) {
            isWarning = warning;

            return this;
        }

        public Builder setFirstMessage(int firstMessageStringId) {
            this.firstMessage = (String) activity.getText(firstMessageStringId);

            return this;
        }

        public Builder setFirstMessage(String firstMessage) {
            this.firstMessage = firstMessage;

            return this;
        }

        public Builder setFirstGravity(int gravity) {
            this.firstGravity = gravity;

            return this;
        }

        public Builder setFirstSize(int size) {
            this.firstSize = size;

            return this;
        }

        public Builder setSecondMessage(int secondMessageStringId) {
            this.secondMessage = (String) activity.getText(secondMessageStringId);

            return this;
        }

        public Builder setSecondMessage(String secondMessage) {
            this.secondMessage = secondMessage;

            return this;
        }

        public Builder setSecondGravity(int gravity) {
            this.secondGravity = gravity;

            return this;
        }

        public Builder setSecondSize(int size) {
            this.secondSize = size;

            return this;
        }

        public Builder setPositiveButton(int positiveButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) activity.getText(positiveButtonTextStringId);
            this.positiveButtonClickListener = listener;

            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;

            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) activity.getText(negativeButtonTextStringId);
            this.negativeButtonClickListener = listener;

            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;

            return this;
        }

        public Builder setOnlyCancelButton(int onlyCancleButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.onlyCancelButtonText = (String) activity.getText(onlyCancleButtonTextStringId);
            this.onlyCancelButtonClickListener = listener;

            return this;
        }

        public Builder setOnlyCancelButton(String onlyCancleButtonText, DialogInterface.OnClickListener listener) {
            this.onlyCancelButtonText = onlyCancleButtonText;
            this.onlyCancelButtonClickListener = listener;

            return this;
        }

        /**
         * Builds the dialog from the stored fields but does not show it, so the caller still calls
         * show(). The returned dialog is the one each listener receives.
         */
        public CenterChoiceDialog create() {

            final CenterChoiceDialog dialog = new CenterChoiceDialog(activity, R.style.custom_dialog);
            // Inflating with a null parent drops the root's XML layout params, which is why
            // setContentView below passes explicit ones.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_center_choice, null);
            // The content is 85% of the width DisplayUtil reports; for example, 1080 px gives
            // (int)(1080 * 0.85) = 918 px. The height wraps the content.
            int width = (int) (DisplayUtil.getWidth(activity) * 0.85);
            dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(canCancel);

            TextView titleTextView = (TextView) view.findViewById(R.id.dialog_title);
            TextView firstMessageTextView = (TextView) view.findViewById(R.id.first_message);
            TextView secondMessageTextView = (TextView) view.findViewById(R.id.second_message);
            final Button positiveButton = (Button) view.findViewById(R.id.dialog_button_ok);
            final Button negativeButton = (Button) view.findViewById(R.id.dialog_button_cancel);
            final Button onlyOkButton = (Button) view.findViewById(R.id.dialog_button_only_ok);
            LinearLayout cancelOkLayout = (LinearLayout) view.findViewById(R.id.cancel_ok);
            LinearLayout onlyOkLayout = (LinearLayout) view.findViewById(R.id.only_ok);

            titleTextView.setText(title);
            // setTextSize(float) takes scaled pixels, so the title is always 20 sp. A null title
            // leaves the view empty but still visible.
            titleTextView.setTextSize(20);

            // A null first message collapses its view with GONE so it takes no space. An empty
            // string still counts as set and keeps the view visible.
            if (firstMessage != null) {
                firstMessageTextView.setVisibility(View.VISIBLE);
                firstMessageTextView.setText(firstMessage);
                firstMessageTextView.setTextSize(firstSize);
                firstMessageTextView.setGravity(firstGravity);
                // Lets text longer than the view's visible height be scrolled by dragging inside
                // the TextView.
                firstMessageTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                firstMessageTextView.setVisibility(View.GONE);
            }

            // Follows the same show-or-collapse rule as the first message, but only the size is
            // applied; the gravity comes from the layout.
            if (secondMessage != null) {
                secondMessageTextView.setVisibility(View.VISIBLE);
                secondMessageTextView.setText(secondMessage);
                secondMessageTextView.setTextSize(secondSize);
            } else {
                secondMessageTextView.setVisibility(View.GONE);
            }

            // The colour is set even when the second message is hidden, in which case nothing
            // visible changes.
            if (isWarning) {
                secondMessageTextView.setTextColor(activity.getResources().getColor(R.color.font_main_red));
            }

            // The positive and negative buttons share cancel_ok, and that whole row is hidden if
            // either caption is missing. For example, calling only setPositiveButton leaves no
            // two-button row at all.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // With a null listener the button shows its caption but has no click handler. No
                // branch here dismisses the dialog, so a listener must call dismiss() itself if
                // the dialog should close.
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                cancelOkLayout.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                cancelOkLayout.setVisibility(View.GONE);
            }

            // The single button in the only_ok row reports BUTTON_NEGATIVE, the same code as the
            // negative button, so a listener shared by both cannot tell them apart by which.
            if (onlyCancelButtonText != null) {
                onlyOkButton.setText(onlyCancelButtonText);
                if (onlyCancelButtonClickListener != null) {
                    onlyOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onlyCancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                onlyOkButton.setVisibility(View.GONE);
                onlyOkLayout.setVisibility(View.GONE);
            }

            // Outside touches never close the dialog, even when canCancel is true; only the back
            // key follows that flag.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

    }
}
