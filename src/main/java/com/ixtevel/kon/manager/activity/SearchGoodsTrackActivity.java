/*
 * Lets the user build a goods-tracking query from four inputs and opens GoodsTrackResultActivity
 * with them as strings in a Bundle under "mobile", "name", "city" and "status". initView binds the
 * views first. updateBDLocation then asks BDLocationUtil for the current city to prefill the
 * destination, and onCreate attaches the listeners. The phone number and city can also be picked
 * in ContactsActivity and SelectCityActivity, whose results come back through onActivityResult
 * matched by the two request codes, while the status comes from a list dialog. Analytics under TAG
 * are started in onStart and stopped in onStop only when StaticParams.ENVIRONMENT_NUMBER is 0.
 */
package com.ixtevel.kon.manager.activity;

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

public class SearchGoodsTrackActivity extends BaseActionBarActivity {

    /**
     * Application context set in initView and handed to BDLocationUtil; it is null until initView
     * runs.
     */
    private Context context;

    private static final String TAG = "/56kon/android-full/track_search";

    private Toolbar toolbar;    // 自定义 Toolbar

    private ImageButton contactButton;  // 添加联系人按钮

    private EditText mobileNumber;  // 手机号码

    private EditText goodsName; // 货物名称

    private EditText endCity;   // 目的城市

    private ImageButton selectCityButton;   // 选择目的城市按钮

    private TextView goodsStatus;   // 货物状态

    /**
     * The two request codes must differ so onActivityResult can tell a contact result from a city
     * result.
     */
    private static final int REQUEST_CODE_FOR_CONTACTS = 111;   // 获取联系人返回值

    private static final int REQUEST_CODE_FOR_CITY = 222;   // 获取城市返回值

    private Button search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_track_search);
        // initView must run before updateBDLocation and the listener setup, because every view
        // field is null until it is bound.
        initView();
        // The location callback sets the city field whenever it fires, so a late answer replaces
        // whatever city is shown at that moment; on error the field is left as is.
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
                intent.setClass(SearchGoodsTrackActivity.this, ContactsActivity.class);
                // ContactsActivity receives "select" set to 1, and the chosen number comes back
                // under "mobile" in onActivityResult.
                intent.putExtra("select", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS);
                ActivityTransitionUtil.startActivityTransition(SearchGoodsTrackActivity.this);
            }
        });
        selectCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchGoodsTrackActivity.this, SelectCityActivity.class);
                // Appending "" turns the Editable into a String, so an empty field is sent as ""
                // rather than null.
                intent.putExtra("city", endCity.getText() + "");
                startActivityForResult(intent, REQUEST_CODE_FOR_CITY);
                ActivityTransitionUtil.startActivityTransition(SearchGoodsTrackActivity.this);
            }
        });
        goodsStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "dialog");

                // The picked label itself, not its index, becomes the status text, so the result
                // screen receives one of these four strings (pending dispatch, dispatched, in
                // transit, completed).
                final CharSequence[] items = {"待调度", "已调度", "运输中", "已完成"};
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchGoodsTrackActivity.this);

                builder.setTitle("选择货跟状态");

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
                // If no item was ever picked, whatever text the status view currently shows is
                // sent.
                bundle.putString("status", goodsStatus.getText() + "");
                StartActivityUtil.start(SearchGoodsTrackActivity.this, GoodsTrackResultActivity.class,
                        bundle);
            }
        });
    }

    private void initView() {
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("货跟查询");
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

    /**
     * The BDLocationUtil instance is not kept; the outcome reaches this screen only through the
     * listener.
     */
    private void updateBDLocation() {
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
        // Results without a data Intent are ignored entirely, and in that case the superclass is
        // not called either.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FOR_CONTACTS && resultCode == RESULT_OK) {
                // An empty returned value leaves the field unchanged; for example, a contact
                // returned with mobile "" keeps the number typed earlier.
                if (data.getStringExtra("mobile").length() > 0) {
                    mobileNumber.setText(data.getStringExtra("mobile"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_CITY && resultCode == RESULT_OK) {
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
        // Analytics run only in environment 0, and onStop checks the same value, so tracking is
        // stopped only where it was started.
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
