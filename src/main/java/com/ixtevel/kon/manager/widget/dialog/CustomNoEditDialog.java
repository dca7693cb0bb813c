/*
 * Builds a non-editable message dialog from the dialog_global layout: a title, up to two messages,
 * and a two-button row, a single-button row, or both. The Builder only stores values. create()
 * inflates the layout, shows or hides each message and button by whether its text was set, and
 * wraps each caller listener so it receives this dialog and a button constant. The dialog is
 * returned unshown and can't be closed by touching outside it.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class CustomNoEditDialog extends Dialog {

    public CustomNoEditDialog(Context context) {
        super(context);
    }

    public CustomNoEditDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String firstMessage;
        /**
         * Gravity and size for the first message. Both stay 0 unless set, and create() applies
         * them as given whenever a first message exists.
         */
        private int firstGravity;
        private int firstSize;
        private String secondMessage;
        private int secondGravity;
        /**
         * Size for the second message; it is 0 unless set and is passed straight to setTextSize.
         */
        private int secondSize;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Text for the lone button in the only_ok row, which is separate from the positive and
         * negative buttons in the cancel_ok row.
         */
        private String onlyCancelButtonText;

        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private OnClickListener onlyCancelButtonClickListener;

        /**
         * Only the context is taken here; every other field stays null or 0 until its setter runs.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置第一个信息文字
         */
        public Builder setFirstMessage(int message) {
            // The message resource is resolved now with the Builder's context, not at create().
            this.firstMessage = (String) context.getText(message);
            return this;
        }

        /**
         * 设置第一个信息文字
         */
        public Builder setFirstMessage(String message) {
            this.firstMessage = message;
            return this;
        }

        /**
         * Takes a Gravity flag value, which create() passes to TextView.setGravity.
         */
        public Builder setFirstGravity(int gravity) {
            this.firstGravity = gravity;
            return this;
        }

        /**
         * Size in TextView.setTextSize units, which are scaled pixels, for the first message.
         */
        public Builder setFirstSize(int size) {
            this.firstSize = size;
            return this;
        }

        public Builder setSecondMessage(int message) {
            this.secondMessage = (String) context.getText(message);
            return this;
        }

        public Builder setSecondMessage(String message) {
            this.secondMessage = message;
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

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The lone button's listener is called with BUTTON_NEGATIVE, the same constant the
         * negative button uses.
         */
        public Builder setOnlyCancelButton(int onlyCancelButtonText,
                                           OnClickListener listener) {
            this.onlyCancelButtonText = (String) context
                    .getText(onlyCancelButtonText);
            this.onlyCancelButtonClickListener = listener;
            return this;
        }

        public Builder setOnlyCancelButton(String onlyCancelButtonText,
                                           OnClickListener listener) {
            this.onlyCancelButtonText = onlyCancelButtonText;
            this.onlyCancelButtonClickListener = listener;
            return this;
        }

        public CustomNoEditDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final CustomNoEditDialog dialog = new CustomNoEditDialog(context,
                    R.style.custom_dialog);
            // Inflated with no parent; addContentView below gives it full width and content
            // height.
            View layout = inflater.inflate(R.layout.dialog_global, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView firstMessage = (TextView) layout
                    .findViewById(R.id.first_message);
            TextView secondMessage = (TextView) layout
                    .findViewById(R.id.second_message);
            Button positiveButton = (Button) layout
                    .findViewById(R.id.dialog_button_ok);
            Button negativeButton = (Button) layout
                    .findViewById(R.id.dialog_button_cancel);
            // Three buttons sit in two rows: cancel_ok holds ok and cancel, and only_ok holds the
            // single button.
            Button onlyCancel = (Button) layout.findViewById(R.id.dialog_button_only_ok);
            LinearLayout cancelOkLayout = (LinearLayout) layout.findViewById(R.id.cancel_ok);
            LinearLayout onlyOkLayout = (LinearLayout) layout.findViewById(R.id.only_ok);

            title.setText(this.title);
            // Title size is fixed at 20 whatever the builder settings are.
            title.setTextSize(20);
            // A null first message hides its view with GONE, so it takes no space. Otherwise text,
            // size and gravity are all applied; for example, setFirstMessage("Done") without
            // setFirstSize passes size 0.
            if (this.firstMessage != null) {
                firstMessage.setVisibility(View.VISIBLE);
                firstMessage.setText(this.firstMessage);
                firstMessage.setTextSize(firstSize);
                firstMessage.setGravity(firstGravity);
            } else {
                firstMessage.setVisibility(View.GONE);
            }
            // Same rule for the second message: hidden when null, otherwise its text and size are
            // applied.
            if (this.secondMessage != null) {
                secondMessage.setVisibility(View.VISIBLE);
                secondMessage.setText(this.secondMessage);
                secondMessage.setTextSize(secondSize);
            } else {
                secondMessage.setVisibility(View.GONE);
            }

            // set the positive button
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // With text but no listener, the button is visible but has no click handler.
                if (positiveButtonClickListener != null) {
                    positiveButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener gets this dialog and BUTTON_POSITIVE. No
                                    // dismiss happens here, so the listener must close the dialog
                                    // itself.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positiveButton.setVisibility(View.GONE);
                // A missing positive or negative text hides the whole cancel_ok row, so setting
                // only one of them shows neither. For example, with only setPositiveButton this
                // branch is skipped, but the negative branch below hides the row.
                cancelOkLayout.setVisibility(View.GONE);
            }
            // set the negative button
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negativeButton.setVisibility(View.GONE);
                cancelOkLayout.setVisibility(View.GONE);
            }

            // The only_ok row is shown only when its text was set; otherwise the button and the
            // row are both GONE.
            if (onlyCancelButtonText != null) {
                onlyCancel.setText(onlyCancelButtonText);
                if (onlyCancelButtonClickListener != null) {
                    onlyCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reported as BUTTON_NEGATIVE, so a shared listener can't tell it from
                            // the negative button by the which argument.
                            onlyCancelButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no single button just set the visibility to GONE
                onlyCancel.setVisibility(View.GONE);
                onlyOkLayout.setVisibility(View.GONE);
            }
            // The back key can still cancel, since cancelable is left at the Dialog default.
            dialog.setCanceledOnTouchOutside(false);
            // Returned unshown; the caller calls show().
            return dialog;
        }
    }

}
