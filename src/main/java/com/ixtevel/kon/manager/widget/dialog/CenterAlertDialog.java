/*
 * Builds a centered alert with a title, up to two messages, and either a cancel/ok button pair or
 * a single button, all set through the nested Builder and put together in create(). create()
 * inflates the layout, adds it as the dialog's content, and fills or hides each part depending on
 * whether its text is null; click handlers are attached only when a listener is present. The
 * two-button row is hidden as a whole if either its positive or its negative text is missing. The
 * result cannot be cancelled by touching outside and is returned unshown.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

import java.lang.ref.WeakReference;

public class CenterAlertDialog extends Dialog {

    /**
     * Private, so instances can only be made through Builder.create().
     */
    private CenterAlertDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static class Builder {
        private Activity activity;
        private String title;
        private String firstMessage;
        private String secondMessage;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        private String onlyCancelButtonText;
        private OnClickListener onlyCancelButtonClickListener;
        /**
         * Sizes and gravities default to 0. create() applies a size whenever its message is
         * non-null, and applies the first gravity when the first message is non-null, so an unset
         * gravity becomes Gravity.NO_GRAVITY.
         */
        private int firstSize;
        private int secondSize;
        private int firstGravity;
        private int secondGravity;

        public Builder(Activity activity) {
            WeakReference<Activity> weakReference = new WeakReference<>(activity);
            // The stored activity serves the getText lookups in the int setters and supplies both
            // the dialog and the inflater in create().
            this.activity = weakReference.get();
        }

        /**
         * Resource text is cast from CharSequence to String, so the resource must resolve to plain
         * text; the other int setters follow the same rule.
         */
        public Builder setTitle(int title) {
            this.title = (String) activity.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFirstMessage(int firstMessage) {
            this.firstMessage = (String) activity.getText(firstMessage);
            return this;
        }

        public Builder setFirstMessage(String firstMessage) {
            this.firstMessage = firstMessage;
            return this;
        }

        /**
         * Takes android.view.Gravity flags, used only when the first message is shown.
         */
        public Builder setFirstGravity(int firstGravity) {
            this.firstGravity = firstGravity;
            return this;
        }

        public Builder setFirstSize(int firstSize) {
            this.firstSize = firstSize;
            return this;
        }

        public Builder setSecondMessage(int secondMessage) {
            this.secondMessage = (String) activity.getText(secondMessage);
            return this;
        }

        public Builder setSecondMessage(String secondMessage) {
            this.secondMessage = secondMessage;
            return this;
        }

        public Builder setSecondGravity(int secondGravity) {
            this.secondGravity = secondGravity;
            return this;
        }

        public Builder setSecondSize(int secondSize) {
            this.secondSize = secondSize;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) activity.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) activity.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Fills the single-button row, which has the view id dialog_button_only_ok; its click
         * reports BUTTON_NEGATIVE.
         */
        public Builder setOnlyCancelButton(int onlyCancelButtonText, OnClickListener listener) {
            this.onlyCancelButtonText = (String) activity.getText(onlyCancelButtonText);
            this.onlyCancelButtonClickListener = listener;
            return this;
        }

        public Builder setOnlyCancelButton(String onlyCancelButtonText, OnClickListener listener) {
            this.onlyCancelButtonText = onlyCancelButtonText;
            this.onlyCancelButtonClickListener = listener;
            return this;
        }

        public CenterAlertDialog create() {
            // Uses the custom_dialog style and keeps the default centered placement, unlike the
            // bottom sheets, which set the window gravity to BOTTOM.
            final CenterAlertDialog dialog = new CenterAlertDialog(activity, R.style.custom_dialog);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with no parent, so the MATCH_PARENT by WRAP_CONTENT params come from
            // addContentView instead.
            View layout = inflater.inflate(R.layout.dialog_custom_no_edit, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleTextView = (TextView) layout.findViewById(R.id.dialog_title);
            TextView firstMessageTextView = (TextView) layout.findViewById(R.id.first_message);
            TextView secondMessageTextView = (TextView) layout.findViewById(R.id.second_message);
            Button positiveButton = (Button) layout.findViewById(R.id.dialog_button_ok);
            Button negativeButton = (Button) layout.findViewById(R.id.dialog_button_cancel);
            Button onlyOkButton = (Button) layout.findViewById(R.id.dialog_button_only_ok);
            LinearLayout cancelOkLayout = (LinearLayout) layout.findViewById(R.id.cancel_ok);
            LinearLayout onlyOkLayout = (LinearLayout) layout.findViewById(R.id.only_ok);

            // The title is set without a null check. A null title leaves the view visible and
            // empty, and the size is always 20sp.
            titleTextView.setText(title);
            titleTextView.setTextSize(20);
            if (null != firstMessage) {
                firstMessageTextView.setVisibility (View.VISIBLE);
                firstMessageTextView.setText(firstMessage);
                firstMessageTextView.setTextSize(firstSize);
                // Only the first message takes a gravity from the builder; the second keeps the
                // gravity set in the layout.
                firstMessageTextView.setGravity(firstGravity);
            } else {
                firstMessageTextView.setVisibility(View.GONE);
            }

            if (null != secondMessage) {
                secondMessageTextView.setVisibility (View.VISIBLE);
                secondMessageTextView.setText(secondMessage);
                secondMessageTextView.setTextSize(secondSize);
            } else {
                secondMessageTextView.setVisibility(View.GONE);
            }

            // The text decides visibility. A null listener leaves the button visible with no click
            // handler attached here.
            if (null != positiveButtonText) {
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(
                                    dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                cancelOkLayout.setVisibility(View.GONE);
            }

            if (null != negativeButtonText) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(
                                    dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                cancelOkLayout.setVisibility(View.GONE);
            }

            // Independent of the pair row, so setting all three texts shows both rows.
            if (null != onlyCancelButtonText) {
                onlyOkButton.setText(onlyCancelButtonText);
                if (onlyCancelButtonClickListener != null) {
                    onlyOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onlyCancelButtonClickListener.onClick(
                                    dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                onlyOkButton.setVisibility(View.GONE);
                onlyOkLayout.setVisibility(View.GONE);
            }

            // Unlike the bottom sheets, touching outside does not cancel this dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
