/*
 * Shows, on construction, an AlertDialog holding a title, a close image button and a ListView,
 * sized by caller-given fractions of the screen width and height; touching outside does not close
 * it. Callers fill the list through setAdapter and decide what the close button does through
 * setNegativeButton.
 */
package com.ixtevel.kon.manager.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class CustomDialog {
    private AlertDialog alertDialog;
    private TextView dialogTitle;
    private ListView listView;
    private ImageButton cancelButton;
    public CustomDialog(Activity activity,double widthscale,double hightscale) {
        alertDialog = (new AlertDialog.Builder(activity)).create();
        alertDialog.setCanceledOnTouchOutside(false);//点空白处不关闭dialog
        // Shown before setContentView so the custom layout replaces the default one.
        alertDialog.show();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.passing_alertdialog, null);
        //apply dialog width   设置弹出框的宽度
        DisplayMetrics metrics = new DisplayMetrics();     
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);   //activity为当前的Activity对象
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The scales multiply the display metrics, so widthscale 0.9 and hightscale 0.6 on a 1080
        // x 1920 screen give 972 x 1152 pixels; values above 1 request more than the screen size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(screenWidth * widthscale),
       (int)(screenHeight * hightscale));//对话框高度按屏幕高度比例设置
        Window window = alertDialog.getWindow();
        window.setContentView(view,layoutParams);
        dialogTitle = (TextView)window.findViewById(R.id.dialog_title);  //对话框顶部标题
        cancelButton = (ImageButton) window.findViewById(R.id.icon_close);
        listView = (ListView) window.findViewById(R.id.passing_listview);
    }

    //设置dialog的标题
    public void setTitle(String title){
        dialogTitle.setText(title);
        dialogTitle.setTextSize(20f);
    }
    //设置dialog的标题
    public void setTitle(int res){
        dialogTitle.setText(res);
        dialogTitle.setTextSize(20f);
    }
    //去掉listview的分割线
    public void setDivider(){
    	// Passing null removes the divider drawable between rows.
    	listView.setDivider(null);
    }
    
    //绑定右上角按钮和监听器
    public void setNegativeButton(final View.OnClickListener listener) {
        // The close button does not dismiss by itself; the listener has to call dismiss if the
        // dialog should close.
        cancelButton.setOnClickListener(listener);
    }

    //隐藏dialog
    public void dismiss(){
    	   alertDialog.dismiss();
    }

    //绑定listview内部适配器
    public void setAdapter(ListAdapter adapter){
    	  listView.setAdapter(adapter);
    }
}
