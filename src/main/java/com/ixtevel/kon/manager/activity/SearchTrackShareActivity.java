/*
 * Lets the user build a query for shared tracks from a phone number, goods name, destination city
 * and publish-time range, then opens TrackShareResultActivity with them as strings in a Bundle
 * under "mobile", "name", "city" and "status". onCreate binds the views through initView, asks
 * BDLocationUtil for the current city to prefill the destination, and attaches the click
 * listeners. The contact and city pickers are launched for a result and answered in
 * onActivityResult, matched by request code, while the time range comes from a list dialog.
 * Analytics run between onStart and onStop only when StaticParams.ENVIRONMENT_NUMBER is 0.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.BDLocationUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StaticParams;

public class SearchTrackShareActivity extends BaseActionBarActivity {

    private static final String TAG = "/56kon/android-full/track_history_search";

    private Toolbar toolbar;    // 自定义 Toolbar

    private ImageButton contactButton;  // 添加联系人按钮

    private EditText mobileNumber;  // 手机号码

    private EditText goodsName; // 货物名称

    private EditText endCity;   // 目的城市

    private ImageButton selectCityButton;   // 选择目的城市按钮

    /**
     * This view holds the chosen publish-time range, which is still sent under the "status" key.
     */
    private TextView goodsStatus;   // 发布时间

    private static final int REQUEST_CODE_FOR_CONTACTS = 111;   // 获取联系人返回值

    /**
     * Must differ from REQUEST_CODE_FOR_CONTACTS, since onActivityResult picks its branch by the
     * request code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_CITY = 222;   // 获取城市返回值

    private Button search;

    private Context context;

    /**
     * Set to this in initView and used as the Context for the dialog, the city-picker transition
     * and the result-screen launch; it is null before initView.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_share_search);
        // initView has to come first, because the location callback and every listener below use
        // fields that it binds.
        initView();
        updateBDLocation();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchTrackShareActivity.this, ContactsActivity.class);
                intent.putExtra("select", 1);
                // The picked number comes back under "mobile" and is handled in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS);
                ActivityTransitionUtil.startActivityTransition(SearchTrackShareActivity.this
                );
            }
        });
        selectCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchTrackShareActivity.this, SelectCityActivity.class);
                // The current text, "" when the field is empty, is passed so the picker receives
                // the city already shown.
                intent.putExtra("city", endCity.getText() + "");
                startActivityForResult(intent, REQUEST_CODE_FOR_CITY);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        goodsStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "dialog");

                // The label text itself becomes the value sent under "status": within one week,
                // within one month or within three months.
                final CharSequence[] items = {"一周内", "一个月内", "三个月内"};
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("选择发布时间");

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goodsStatus.setText(items[which]);
                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobileNumber.getText() + "");
                bundle.putString("name", goodsName.getText() + "");
                bundle.putString("city", endCity.getText() + "");
                // If the range view was never changed, it sends whatever text it currently shows.
                bundle.putString("status", goodsStatus.getText() + "");
                StartActivityUtil.start(activity, TrackShareResultActivity.class,
                        bundle);
            }
        });
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("共享查询");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        contactButton = (ImageButton) findViewById(R.id.contact_button);
        mobileNumber = (EditText) findViewById(R.id.mobile);
        goodsName = (EditText) findViewById(R.id.name);
        endCity = (EditText) findViewById(R.id.city);
        selectCityButton = (ImageButton) findViewById(R.id.select_city);
        goodsStatus = (TextView) findViewById(R.id.status);
        search = (Button) findViewById(R.id.search);
    }

    private void updateBDLocation() {
        // The callback writes the city whenever it arrives, so it can replace a city the user
        // picked earlier; on error the field keeps its text.
        new BDLocationUtil(context, new BDLocationUtil.LocationFinishListener() {
            @Override
            public void success(String city) {
                endCity.setText(city);
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens when data is null, and then the superclass is not called either.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FOR_CONTACTS && resultCode == RESULT_OK) {
                if (data.getStringExtra("mobile").length() > 0) {
                    mobileNumber.setText(data.getStringExtra("mobile"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_CITY && resultCode == RESULT_OK) {
                // Only a non-empty city replaces the field; an empty returned string keeps the
                // current value.
                if (data.getStringExtra("city").length() > 0) {
                    endCity.setText(data.getStringExtra("city"));
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Environment 0 is the only one that records analytics, and onStop tests the same value,
        // so stop pairs with start.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }
}
