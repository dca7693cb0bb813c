/*
 * Shows an AlertDialog as soon as it is constructed and replaces its content with a layout holding
 * a title, three call buttons and one OK button, sized to 80% of the screen width. Each call
 * setter labels its button with the given text. On click, the button dismisses the dialog and
 * places a call to the number GetStrNumUtil.getStrNum takes from that same text. Touching outside
 * the dialog does not close it.
 */
package com.ixtevel.kon.manager.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.GetStrNumUtil;

public class CallingAlertDialog {
    private AlertDialog alertDialog;
    private TextView dialogTitle;
    private Button callingScheduleButton,callingPickupButton,callingDeliveryButton,onlyOkButton;
    private Activity activity;
    public CallingAlertDialog(Activity activity) {
    	this.activity = activity;
        alertDialog = (new AlertDialog.Builder(activity)).create();
        alertDialog.setCanceledOnTouchOutside(false);//点空白处不关闭dialog
        // show() comes before window.setContentView so the custom view replaces the layout
        // AlertDialog installs when first shown; the findViewById calls below depend on that
        // content.
        alertDialog.show();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.custom_calling_dialog, null);
        //apply dialog width   设置弹出框的宽度
        DisplayMetrics metrics = new DisplayMetrics();     
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);   //activity为当前的Activity对象
        int screenWidth = metrics.widthPixels;
        // On a 1080-pixel-wide screen the width is (int)(1080 * 0.8) = 864 pixels, and the height
        // wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(screenWidth * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = alertDialog.getWindow();
        window.setContentView(view,layoutParams);
        dialogTitle = (TextView)window.findViewById(R.id.dialog_title);
        callingScheduleButton = (Button) window.findViewById(R.id.calling_shedule);
        callingPickupButton = (Button) window.findViewById(R.id.calling_pickup);
        callingDeliveryButton = (Button) window.findViewById(R.id.calling_delivery);
        onlyOkButton = (Button) window.findViewById(R.id.dialog_button_only_ok);
    }

    /**
     * Both setTitle overloads also fix the title size at 20 sp.
     */
    public void setTitle(String title){
        dialogTitle.setText(title);
        dialogTitle.setTextSize(20f);
    }

    public void setTitle(int res){
        dialogTitle.setText(res);
        dialogTitle.setTextSize(20f);
    }

	/**
     * 拨打按钮文字中的电话号码
     */
    public void setCallingScheduleButton(final String text) {
        callingScheduleButton.setText(text);
        callingScheduleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	 alertDialog.dismiss();
            	 // ACTION_CALL dials at once with no confirmation screen, which Android allows
            	 // only with the CALL_PHONE permission. The pickup and delivery setters repeat
            	 // this same click handling.
            	 Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+GetStrNumUtil.getStrNum(text)));//直接拨打文字中的电话号码
        		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		 activity.startActivity(intent);
            }
        });
    }
    
    /**
     * 拨打按钮文字中的电话号码
     */
    public void setCallingPickupButton(final String text) {
        callingPickupButton.setText(text);
        callingPickupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	 alertDialog.dismiss();
            	 Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+GetStrNumUtil.getStrNum(text)));//直接拨打文字中的电话号码
        		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		 activity.startActivity(intent);
            }
        });
    }
    
    /**
     * 拨打按钮文字中的电话号码
     */
    public void setCallingDeliveryButton(final String text) {
    		callingDeliveryButton.setText(text);
            callingDeliveryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
	               	 alertDialog.dismiss();
	            	 Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+GetStrNumUtil.getStrNum(text)));//直接拨打文字中的电话号码
	        		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        		 activity.startActivity(intent);
                }
            });
    }
    
    /**
     * The given listener is used as is and does not dismiss the dialog itself.
     */
    public void setOnlyPositiveButton(String text ,  final View.OnClickListener listener){
    	onlyOkButton.setText(text);
        onlyOkButton.setOnClickListener(listener);
    }
 
    public void dismiss(){
    	   alertDialog.dismiss();
    }
}
