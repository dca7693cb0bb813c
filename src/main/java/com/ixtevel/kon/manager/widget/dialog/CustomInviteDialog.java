/*
 * Builds an invite dialog whose note field holds a default invite line made from the user's stored
 * profile. The Builder collects title, button texts and listeners. create() inflates the layout
 * and wires a check box that toggles the note between editable and blank. It returns the dialog
 * without showing it. The check box and note views stay on the Builder after create(), and
 * getText() reads them to give either the typed note or the default line.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class CustomInviteDialog extends Dialog {

    public CustomInviteDialog(Context context) {
        super(context);
    }

    public CustomInviteDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("NewApi")
	public static class Builder {
        /**
         * Default invite text. It is set once in the constructor, prefills the note, and is
         * getText()'s fallback.
         */
        private String defaultTip = null;
    	private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Visibility for both the message and the check box. It stays 0, which is View.VISIBLE,
         * when setVisibility is never called.
         */
        private int visiblity;

        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        
        /**
         * Assigned only in create(), so getCheckBox and getText need create() to have run first.
         */
        private CheckBox checkBox;
        public EditText inviteNote;
        
        public CheckBox getCheckBox() {
			return checkBox;
		}

        public Builder(Context context) {
            this.context = context;
            // The profile is read when the Builder is made, and the nickname counts only if it is
            // non-null and non-empty. For nickname "A" and mobile "100" the tip is "A(100)"
            // followed by the fixed invite suffix; with no nickname it is "100" and the suffix.
            Profile userprofileNick = UserProfileUtil.readUserProfile(context);
            if(userprofileNick.getNickname() != null && !userprofileNick.getNickname().equals(""))
            defaultTip = userprofileNick.getNickname() + "(" + userprofileNick.getMobile() + ")";
            else
            	defaultTip = userprofileNick.getMobile();
            defaultTip = defaultTip + "邀请你加入";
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
         * Set Dialog visiblity
         * @param visiblity visibility of the message and the check box
         */
        public Builder setVisibility(int visiblity) {
            this.visiblity = visiblity;
            return this;
        }
        
    	public String getText() {
    	   // When checked, this returns whatever the user typed in the note. When unchecked, it
    	   // returns the default tip, since unchecking empties the note field.
    	   return  checkBox.isChecked() ? inviteNote.getText().toString() : defaultTip;
    	}
        
        public Builder setContentView(View v) {
            this.contentView = v;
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

        public CustomInviteDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomInviteDialog dialog = new CustomInviteDialog(context,
                    R.style.custom_dialog);
            View layout = inflater.inflate(R.layout.dialog_invite, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            TextView message = (TextView) layout.findViewById(R.id.message);
            checkBox = (CheckBox) layout.findViewById(R.id.check);
            inviteNote = (EditText) layout.findViewById(R.id.invite_note);
            Button positiveButton = (Button) layout
                    .findViewById(R.id.dialog_button_ok);
            Button negativeButton = (Button) layout
                    .findViewById(R.id.dialog_button_cancel);

            title.setText(this.title);
            message.setVisibility(visiblity);
            // The note starts prefilled with the default tip, whatever initial state the check box
            // has in the layout.
            inviteNote.setText(defaultTip);
            inviteNote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Select-all is switched on only by a click, so it takes effect the next time
					// the field gains focus.
					inviteNote.setSelectAllOnFocus(true);
				}
			});
            checkBox.setVisibility(visiblity);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checking makes the note editable and restores the default tip if the field
					// was emptied. Unchecking blocks keyboard input, swaps to the grey background
					// and clears the text, so getText then falls back to the tip.
					if (isChecked) {
			            inviteNote.setBackgroundResource(R.drawable.shape_white_solid_gray_border);
		    			inviteNote.setInputType(InputType.TYPE_CLASS_TEXT);
		    			if (inviteNote.getText().toString().equals("")) {
		    				inviteNote.setText(defaultTip);
		    			}
					} else {
		    			inviteNote.setInputType(InputType.TYPE_NULL);
			            inviteNote.setBackgroundResource(R.drawable.shape_sixc_solid_sixnine_border);
			            inviteNote.setText("");
					}
				}
			});
            
            // set the positive button
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // With text but no listener, the button shows yet gets no click handler.
                if (positiveButtonClickListener != null) {
                    positiveButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The caller's listener gets this dialog and BUTTON_POSITIVE.
                                    // Nothing here dismisses the dialog, so the listener has to.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positiveButton.setVisibility(View.GONE);
            }
            // set the negative button
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same wiring as the positive button, reporting
                                    // BUTTON_NEGATIVE instead.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            // Touches outside don't close the dialog; only the buttons' listeners or the back key
            // can.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
