/*
 * A Dialog subclass whose Builder collects a title, a visibility value, and button texts and
 * listeners. create then inflates custom_invite_dialog, wires everything up and returns the dialog
 * without showing it. A checkbox switches the invite note between an editable field, prefilled
 * with a default invitation built from the saved user profile, and a cleared, non-editable one.
 * getText returns the note when the box is checked and the default invitation otherwise. getText
 * and getCheckBox both rely on create having run first, since the views are looked up there.
 */
package com.ixtevel.kon.manager.view;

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

	/**
	 * Helper class for creating a custom dialog
	 */
	@SuppressLint("NewApi")
	public static class Builder {
		
		private Context context;
		private String title;
		private View contentView;
		private int visiblity;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private CheckBox checkBox;
		public EditText inviteNote;
		private String defaultTip = null;
		
		public Builder(Context context) {
			this.context = context;
			Profile loginUser=UserProfileUtil.readUserProfile(context);
			// With nickname "A" and mobile "555" the tip is "A(555)" plus the suffix appended
			// below; a null or empty nickname leaves just "555" plus that suffix.
			defaultTip=(loginUser.getNickname()!=null&&!loginUser.getNickname().equals(""))?loginUser.getNickname()+"("+loginUser.getMobile()+")":
				loginUser.getMobile();
			defaultTip=defaultTip+"邀请你加入";
		}
		
		public CheckBox getCheckBox(){
			return checkBox;
		}
		
		public Builder setTitle(int title) {
			// getText returns a CharSequence. The cast holds for plain string resources, but
			// styled ones come back as Spanned text; the same applies to the int button-text
			// overloads.
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
				
		public Builder setVisibility(int visiblility){
			// create applies this one value to both the message view and the checkbox, so it takes
			// the View visibility constants.
			this.visiblity=visiblility;
			return this;
		}
				
		public String getText(){
			return (checkBox.isChecked())?inviteNote.getText().toString():defaultTip;
		}
		
		
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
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
			this.negativeButtonText = (String) context.getText(negativeButtonText);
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
			// Each create call builds a new dialog and new views, and the checkBox and inviteNote
			// fields then point to the latest ones.
			final CustomInviteDialog dialog = new CustomInviteDialog(context, R.style.custom_dialog);
			View view = inflater.inflate(R.layout.custom_invite_dialog, null);
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView  titleTextView = (TextView)view.findViewById(R.id.dialog_title);
			TextView message=(TextView)view.findViewById(R.id.message);
			checkBox=(CheckBox)view.findViewById(R.id.check);
			inviteNote=(EditText)view.findViewById(R.id.invite_note);
		    Button positiveButton = (Button) view.findViewById(R.id.dialog_button_ok);
			Button negativeButton = (Button) view.findViewById(R.id.dialog_button_cancel);;
			titleTextView.setText(title);
			message.setVisibility(visiblity);
			inviteNote.setText(defaultTip);
			inviteNote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Select-all is only turned on by the first click, so it applies from the next
					// time the note gains focus.
					inviteNote.setSelectAllOnFocus(true);
				}
			});
			checkBox.setVisibility(visiblity);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					// Checking makes the note editable as plain text on the bordered background
					// and refills it with the default tip if it is empty. Unchecking sets input
					// type 0, which gives no keyboard input, and clears the text, so getText falls
					// back to the default tip.
					if(isChecked){
						inviteNote.setBackgroundResource(R.drawable.shape_white_solid_gray_border);
						inviteNote.setInputType(InputType.TYPE_CLASS_TEXT);
						if(inviteNote.getText().toString().equals("")){
							inviteNote.setText(defaultTip);
						}
					}else{
						inviteNote.setInputType(0);
						inviteNote.setBackgroundResource(R.drawable.shape_sixc_solid_sixnine_border);
						inviteNote.setText("");
					}
				}
			});
			// set the confirm button
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				// Text without a listener leaves the button visible but with no click handler.
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener receives this dialog and BUTTON_POSITIVE; nothing here
							// dismisses the dialog, so the listener has to.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				positiveButton.setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				negativeButton.setVisibility(View.GONE);
			}

			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);	// 点空白处不关闭dialog
			return dialog;
		}
	}

}
