/*
 * Shows a picker of three phone lines read from intent extras and places a direct call to the
 * chosen one. onCreate builds each button's label from a fixed prefix plus its extra. Each click
 * handler closes the picker, takes the number back out of that same label with getStrNum and
 * starts an ACTION_CALL intent. Cancel only closes the picker.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.GetStrNumUtil;

public class CallingActivity extends BaseActivity {
    private Button callingScheduleButton;
    private Button callingPickupButton;
    private Button callingDeliveryButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calling_select);
        // initView must run before the labels are set, because it fills the button fields used
        // below. If an extra is missing, its label ends in the text null.
        initView();
        callingScheduleButton.setText("调度电话：" + this.getIntent().getStringExtra("schedule"));
        callingPickupButton.setText("提货电话：" + this.getIntent().getStringExtra("pickup"));
        callingDeliveryButton.setText("到货电话：" + this.getIntent().getStringExtra("delivery"));

        //点击取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击调度拨打电话
        callingScheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker finishes before the call starts, so returning from the call does not
                // come back to it.
                finish();
                // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission.
                // The number comes from the label text, so changing the label format changes what
                // is dialed.
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + GetStrNumUtil.getStrNum(callingScheduleButton.getText().toString())));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        //点击提货拨打电话
        callingPickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + GetStrNumUtil.getStrNum(callingPickupButton.getText().toString())));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        //点击到货拨打电话
        callingDeliveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + GetStrNumUtil.getStrNum(callingDeliveryButton.getText().toString())));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView(){
        callingScheduleButton = (Button) findViewById(R.id.calling_schedule);
        callingPickupButton = (Button) findViewById(R.id.calling_pickup);
        callingDeliveryButton = (Button) findViewById(R.id.calling_delivery);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }
}
