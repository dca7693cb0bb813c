/*
 * Collects a dispatch number, a truck plate, a driver mobile and a driver name, then posts them
 * together with the goods details from the launching intent to create a quick task. Two image
 * buttons open the truck picker and the contacts picker for a result. onActivityResult copies the
 * values they return into the form fields. The submit button validates the fields in a fixed order
 * and shows a toast for the first one that fails. When all pass, quickTask sends the request; on
 * success it sets RESULT_OK and closes the screen.
 */
package com.ixtevel.kon.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 极速配货
 */

@SuppressLint("NewApi")
public class OneKeyScheduleTruckActivity extends BaseActionBarActivity{

    /**
     * The two request codes let onActivityResult tell which picker returned.
     */
    private static final int REQUEST_CODE_FOR_CONTACTS = 111;
    private static final int REQUEST_CODE_FOR_TRUCK = 222;
    private Toolbar toolbar;
    private Context context;
    private EditText truckNo;
    private EditText mobile;
    private EditText name;
    private EditText scheduleNo;
    private ImageButton selectTruck;
    private ImageButton selectDriver;
    private RelativeLayout submitOk;
    private Activity activity;
    private Intent intent;

    /**
     * Used as the log tag and as the analytics screen name.
     */
    private static final String TAG = "/56kon/android-full/speed_step2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_key_schedule_truck);
        initView();
        intent = getIntent();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity,TruckSelectActivity.class);
                // The picker's result fills the plate, mobile and name fields in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_FOR_TRUCK);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        selectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity,ContactsActivity.class);
                // Opens contacts with "select" set to 1; its result fills only the mobile field.
                intent.putExtra("select",1);
                startActivityForResult(intent,REQUEST_CODE_FOR_CONTACTS);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatch number must be 1 to 16 characters, and it is checked first.
                if (scheduleNo.getText().length() == 0) {
                    ToastUtil.showSortToast(context,"调度单号不能为空！");
                }else if (scheduleNo.getText().length() >16) {
                    ToastUtil.showSortToast(context,"调度单号最多16个字符！");
                } else if (truckNo.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "车牌号码不能为空！");
                } else if (!NumberUtil.isTruckNo(truckNo.getText().toString()
                        .replace(" ", "").toUpperCase())) {
                    // The plate is checked with spaces removed and in upper case, but quickTask
                    // sends the field text exactly as typed.
                    ToastUtil.showSortToast(context, "车牌号码格式不正确！");
                } else if (mobile.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "手机号码不能为空！");
                } else if (!NumberUtil.isCellPhone(mobile.getText().toString())) {
                    ToastUtil.showSortToast(context, "手机号码格式不正确！");
                } else if (name.getText().toString().replace(" ","").length() == 0) {
                    // A name made only of spaces counts as empty.
                    ToastUtil.showSortToast(context, "司机姓名不能为空！");
                } else {
                    // Reached only when every check above has passed.
                    quickTask();
                }
            }
        });
    }

    private void initView(){
        // The application context is kept for toasts and the HTTP client; activity is kept for
        // starting pickers and showing dialogs.
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("极速配货 - 调度车辆");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        SpannableString spannableString = new SpannableString("输入信息或从业务历史选择");
        // The second argument makes the 16 a size in dip, applied to the whole hint text.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16,true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scheduleNo = (EditText) findViewById(R.id.schedule_no);
        truckNo = (EditText) findViewById(R.id.truck_no);
        // Each field gets its own copy of the styled hint.
        truckNo.setHint(new SpannableString(spannableString));
        mobile = (EditText) findViewById(R.id.mobile);
        mobile.setHint(new SpannableString(spannableString));
        name = (EditText) findViewById(R.id.name);
        selectTruck = (ImageButton) findViewById(R.id.select_truck);
        selectDriver = (ImageButton) findViewById(R.id.select_driver);
        submitOk = (RelativeLayout) findViewById(R.id.submit_ok);
    }

    /**
     * Merges the goods and route details passed in by the launching screen with the four form
     * fields into one POST request.
     */
    private void quickTask(){
        Map<String, String> params = new HashMap<>();
        if (StaticParams.access_token != null) {
            params.put("access_token", StaticParams.access_token);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // These values come straight from the launching intent's extras; a missing extra puts null
        // into the map.
        params.put("goods_name",intent.getStringExtra("goods_name"));
        params.put("mobile",intent.getStringExtra("mobile"));
        params.put("spec",intent.getStringExtra("spec"));
        params.put("seller_mobile",intent.getStringExtra("seller_mobile"));
        // Concatenating with "" turns each Editable into a plain String.
        params.put("driver_mobile",""+mobile.getText());
        params.put("driver_name",""+name.getText());
        params.put("plate_number",""+truckNo.getText());
        params.put("scno",""+scheduleNo.getText());
        params.put("start_city",intent.getStringExtra("start_city"));
        params.put("pickup_address",intent.getStringExtra("pickup_address"));
        params.put("seller",intent.getStringExtra("seller"));
        params.put("end_city",intent.getStringExtra("end_city"));
        params.put("delivery_address",intent.getStringExtra("delivery_address"));
        params.put("buyer",intent.getStringExtra("buyer"));
        params.put("pickup_time",intent.getStringExtra("pickup_time"));
        params.put("delivery_time",intent.getStringExtra("delivery_time"));
        params.put("quantity",intent.getStringExtra("quantity"));
        params.put("weight",intent.getStringExtra("weight"));
        params.put("volume",intent.getStringExtra("volume"));
        params.put("no_confirm","1");
        // A loading dialog is created here and handed to the client with the request.
        VolleyHttpClient.getInstance(context).post(ApiUrl.GPS_QUICK_TASK,params,
                AlertDialogUtil.loading(activity, "加载中..."), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG,s);
                ToastUtil.showSortToast(context,"调度成功！");
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the calling screen that dispatch succeeded
                // before this screen closes.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are ignored, and super is called only when data is present.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FOR_CONTACTS && resultCode == RESULT_OK) {
                // The contacts result replaces the mobile field only when the returned mobile is
                // non-empty.
                if (data.getStringExtra("mobile").length() > 0) {
                    mobile.setText(data.getStringExtra("mobile"));
                }
            }else if (requestCode == REQUEST_CODE_FOR_TRUCK && resultCode == RESULT_OK) {
                // A truck result overwrites the plate, mobile and name fields together.
                truckNo.setText(data.getStringExtra("truckNo"));
                mobile.setText(data.getStringExtra("mobile"));
                name.setText(data.getStringExtra("name"));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics runs only when ENVIRONMENT_NUMBER is 0, started here and stopped in onStop.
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
