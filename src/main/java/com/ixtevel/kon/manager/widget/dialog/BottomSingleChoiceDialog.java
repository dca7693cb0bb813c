/*
 * Builds a bottom sheet with an optional title, five optional choice buttons and an optional
 * cancel button, each filled from the strings and DialogInterface listeners collected by the
 * nested Builder. create() styles the window, finds every view in the single-choice layout and,
 * for each slot, either sets its text and click forwarding or hides it with GONE. A slot is shown
 * only when both its text and its listener are set. The fourth and fifth buttons also get a text
 * color chosen by an exact comparison of their text with one fixed string each.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

/**
 * Bottom dialog offering up to five choice buttons and a cancel button.
 */
public class BottomSingleChoiceDialog extends Dialog {
    public BottomSingleChoiceDialog(Context context) {
        super(context);
    }

    public BottomSingleChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every text and listener field stays null until its setter runs, and create() hides any slot
     * left null.
     */
    public static class Builder {
        private Context context;

        private String title;
        private String positiveOneButtonText;
        private OnClickListener positiveOneButtonClickListener;

        private String positiveTwoButtonText;
        private OnClickListener positiveTwoButtonClickListener;

        private String positiveThrButtonText;
        private OnClickListener positiveThrButtonClickListener;

        private String positiveFourButtonText;
        private OnClickListener positiveFourButtonClickListener;

        private String positiveFiveButtonText;
        private OnClickListener positiveFiveButtonClickListener;

        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The int overloads resolve a string resource with context.getText and cast the
         * CharSequence to String. The resource must therefore resolve to plain text.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveOneButton(int positiveButtonText, OnClickListener listener) {
            this.positiveOneButtonText = (String) context.getText(positiveButtonText);
            this.positiveOneButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveOneButton(String positiveButtonText, OnClickListener listener) {
            this.positiveOneButtonText = positiveButtonText;
            this.positiveOneButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveTwoButton(int positiveButtonText, OnClickListener listener) {
            this.positiveTwoButtonText = (String) context.getText(positiveButtonText);
            this.positiveTwoButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveTwoButton(String positiveButtonText, OnClickListener listener) {
            this.positiveTwoButtonText = positiveButtonText;
            this.positiveTwoButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveThrButton(int positiveButtonText, OnClickListener listener) {
            this.positiveThrButtonText = (String) context.getText(positiveButtonText);
            this.positiveThrButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveThrButton(String positiveButtonText, OnClickListener listener) {
            this.positiveThrButtonText = positiveButtonText;
            this.positiveThrButtonClickListener = listener;
            return this;
        }

        /**
         * The fourth and fifth slots take only String text; they have no resource-id overloads.
         */
        public Builder setPositiveFourButton(String positiveButtonText, OnClickListener listener) {
            this.positiveFourButtonText = positiveButtonText;
            this.positiveFourButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveFiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveFiveButtonText = positiveButtonText;
            this.positiveFiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Returns the dialog unshown; nothing here calls show().
         */
        public BottomSingleChoiceDialog create() {
            final BottomSingleChoiceDialog dialog = new BottomSingleChoiceDialog(context, R.style.dialog);

            Window window = dialog.getWindow();

            // Tapping outside the sheet cancels it.
            dialog.setCanceledOnTouchOutside(true);

            window.setGravity(Gravity.BOTTOM);
            // setContentView on the window makes the views reachable through window.findViewById
            // straight away, before the dialog is shown.
            window.setContentView(R.layout.dialog_single_choice);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottom_dialog_animation);


            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
            Button takeOne = (Button) window.findViewById(R.id.take_one);
            Button takeTwo = (Button) window.findViewById(R.id.take_two);
            Button takeThree = (Button) window.findViewById(R.id.take_three);
            Button takeFour = (Button) window.findViewById(R.id.take_four);
            Button takeFive = (Button) window.findViewById(R.id.take_five);
            Button btnCancel = (Button) window.findViewById(R.id.tv_cancel);


            // Only null hides the title; an empty string keeps the view visible with blank text.
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // Both text and listener must be non-null. Setting text with a null listener hides the
            // button just as if the setter had never been called.
            if (positiveOneButtonText != null && positiveOneButtonClickListener != null) {
                takeOne.setText(positiveOneButtonText);
                takeOne.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The builder's listener field is read at click time. BUTTON_POSITIVE is
                        // passed for every choice, so callers tell slots apart by which listener
                        // runs, not by the which argument.
                        positiveOneButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                takeOne.setVisibility(View.GONE);
            }

            if (positiveTwoButtonText != null && positiveTwoButtonClickListener != null) {
                takeTwo.setText(positiveTwoButtonText);
                takeTwo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveTwoButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                takeTwo.setVisibility(View.GONE);
            }

            if (positiveThrButtonText != null && positiveThrButtonClickListener != null) {
                takeThree.setText(positiveThrButtonText);
                takeThree.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveThrButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                takeThree.setVisibility(View.GONE);
            }

            if (positiveFourButtonText != null && positiveFourButtonClickListener != null) {
                takeFour.setText(positiveFourButtonText);

                // Example: if the text exactly equals the fixed string in the comparison, the
                // button gets font_main_orange; any other text keeps font_black. The color is set
                // on every shown fourth button, so it never keeps the layout's own color.
                int color = R.color.font_black;
                if(positiveFourButtonText.equals("直接输入手机号码")) {
                    color = R.color.font_main_orange;
                }

                // Resources.getColor turns the color resource id into an ARGB value, which is what
                // setTextColor expects.
                takeFour.setTextColor(context.getResources().getColor(color));
                takeFour.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveFourButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                takeFour.setVisibility(View.GONE);
            }

            if (positiveFiveButtonText != null && positiveFiveButtonClickListener != null) {
                takeFive.setText(positiveFiveButtonText);

                // Same rule as the fourth slot, with its own fixed string for the orange color.
                int color = R.color.font_black;
                if(positiveFiveButtonText.equals("手机通讯录")) {
                    color = R.color.font_main_orange;
                }

                takeFive.setTextColor(context.getResources().getColor(color));
                takeFive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveFiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                takeFive.setVisibility(View.GONE);
            }

            // The cancel button follows the same both-non-null rule.
            if (negativeButtonText != null && negativeButtonClickListener != null) {
                btnCancel.setText(negativeButtonText);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Cancel also reports BUTTON_POSITIVE and does not dismiss on its own, so
                        // its listener has to close the dialog if that is wanted.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                btnCancel.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
