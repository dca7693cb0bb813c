/*
 * Shows an AlertDialog immediately on construction with bold time and distance labels beside their
 * value views, sized to 88% of the screen width. setCountTime and setCountDistance put the given
 * strings into the value views, and dismiss closes the dialog.
 */
package com.ixtevel.kon.manager.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class CountDialog {
    private AlertDialog alertDialog;
    private TextView countTime,countTimeKey,countDistance,countDistanceKey;
    public CountDialog(Activity activity) {
        alertDialog = (new AlertDialog.Builder(activity)).create();
        // show() comes before setContentView so the custom layout replaces the one AlertDialog
        // sets up when first shown.
        alertDialog.show();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.count_time_overlay, null);
        //apply dialog width   设置弹出框的宽度
        DisplayMetrics metrics = new DisplayMetrics();     
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);   //activity为当前的Activity对象
        int screenWidth = metrics.widthPixels;
        // On a 1080-pixel-wide screen, 1080 * 0.88 = 950.4, which the cast truncates to 950
        // pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(screenWidth * 0.88),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = alertDialog.getWindow();
        window.setContentView(view,layoutParams);
        countTimeKey = (TextView)window.findViewById(R.id.count_time_key); 
        // Fake bold makes the Paint draw heavier strokes without needing a bold typeface.
        countTimeKey.getPaint().setFakeBoldText(true); //加粗
        countTime = (TextView)window.findViewById(R.id.count_time);
        countDistanceKey = (TextView)window.findViewById(R.id.count_distance_key); 
        countDistanceKey.getPaint().setFakeBoldText(true); //加粗
        countDistance = (TextView)window.findViewById(R.id.count_distance);

    }
    
    //设置显示的时间
    public void setCountTime(String time) {
    	 countTime.setText(time);
    }
    
    //设置显示的距离
    public void setCountDistance(String distance) {
    	 countDistance.setText(distance);
    }

    public void dismiss(){
    	   alertDialog.dismiss();
    }
}
