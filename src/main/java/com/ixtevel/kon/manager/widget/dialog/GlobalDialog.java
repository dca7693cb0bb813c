/*
 * Shows a system-alert-type AlertDialog at construction and replaces its content with the
 * dialog_global layout. Setters then fill in the title, the two messages and either button row on
 * the dialog already on screen, and dismiss closes it. Both message views and both button rows are
 * public, so callers can change them directly, for example by hiding a row.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class GlobalDialog {

	private AlertDialog alertDialog ;
	private TextView dialogTitle;
	public TextView dialogFirstMessage;
	public TextView dialogSecondMessage;
	private Button cancelButton;
	private Button okButton;
	private Button onlyOkButton;
	public LinearLayout cancelOkLinearLayout;
	public LinearLayout onlyOkLinearLayout;
	
	public GlobalDialog(Context context){
		alertDialog= new AlertDialog.Builder(context).create();
		// The window type must be set before show(), since it can't change once the window is
		// added. This type lets a non-Activity context display the dialog, given the system alert
		// window permission.
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		
		Window window = alertDialog.getWindow();  
		// Set after show() because AlertDialog installs its own content on first show, which would
		// otherwise replace this layout.
		window.setContentView(R.layout.dialog_global);  
		
		dialogTitle = (TextView)window.findViewById(R.id.dialog_title);
		dialogFirstMessage = (TextView)window.findViewById(R.id.first_message);
		dialogSecondMessage = (TextView)window.findViewById(R.id.second_message);
		cancelButton = (Button)window.findViewById(R.id.dialog_button_cancel);
		okButton = (Button)window.findViewById(R.id.dialog_button_ok);
		onlyOkButton = (Button)window.findViewById(R.id.dialog_button_only_ok);
		cancelOkLinearLayout = (LinearLayout) window.findViewById(R.id.cancel_ok);
		onlyOkLinearLayout = (LinearLayout) window.findViewById(R.id.only_ok);
	}
	
	public void setTitle(String text){
		dialogTitle.setText(text);
		dialogTitle.setTextSize(20);
	}
	
	public void setTitle(int resId){
		dialogTitle.setText(resId);
		dialogTitle.setTextSize(20);
	}
	
	public void setFirstMessage(String text){
		dialogFirstMessage.setText(text);
		dialogFirstMessage.setTextSize(16);
		// Lets a long first message scroll inside its view; the resource overload sets only text
		// and size.
		dialogFirstMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	public void setFirstMessage(int resId){
		dialogFirstMessage.setText(resId);
		dialogFirstMessage.setTextSize(16);
	}
	
	public void setGetuiSecondMessage(String text){
		dialogSecondMessage.setText(text);
		dialogSecondMessage.setTextSize(18);
	}
	
	public void setPositiveButton(String text,View.OnClickListener listener){
		okButton.setText(text);
		okButton.setOnClickListener(listener);
	}
	
	public void setNegativeButton(String text,View.OnClickListener listener){
		cancelButton.setText(text);
		cancelButton.setOnClickListener(listener);
	}
	
	public void setOnlyPositiveButton(String text,View.OnClickListener listener){
		onlyOkButton.setText(text);
		onlyOkButton.setOnClickListener(listener);
	}
	
	public void dismiss(){
		alertDialog.dismiss();
	}
	
}
