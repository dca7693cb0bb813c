/*
 * Second step of fast scheduling, where the user enters a schedule number, truck plate, driver
 * mobile and driver name. It then submits these along with the first step's data, which arrives as
 * intent extras. The four inputs are mirrored into FastScheduleActivity's static fields as they
 * change, so the entries survive leaving and returning to this screen. The truck and driver
 * pickers return their choices through onActivityResult using request codes 222 and 111. Submit
 * validates the inputs and then calls quickTask. On success quickTask clears the shared fields,
 * flags the schedule list for refresh and finishes with RESULT_OK.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CreateScheduleSuccessDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 极速调度选择车辆页面
 *
 */
public class FastScheduleSelectTruckActivity extends BaseActivity {

	/**
	 * Application context, used for toasts, the token lookup and the Volley client.
	 */
	private Context context;
	/**
	 * This activity itself. It is used where a window is needed: starting the pickers, the loading
	 * dialog and the success dialog.
	 */
	private Activity activity;
	private Toolbar toolbar;

	private EditText scheduleNo;
	private EditText truckNo;
	private EditText mobile;
	private EditText name;

	private ImageButton selectTruck;
	private ImageButton selectDriver;

	private FrameLayout submitOk;

	/**
	 * The intent that launched this screen. quickTask reads the first step's values from its
	 * extras.
	 */
	private Intent intent;

	private static final String TAG = "/56kon/android-full/speed_step2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fast_schedule_select_truck);

		// Must run before the lines below, since they use the views that initView looks up.
		initView();
		
		intent = getIntent();

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FastScheduleSelectTruckActivity.this.onBackPressed();
			}
		});

		// The fields are filled from the shared values before the text watchers are attached.
		// Because of this order, these setText calls do not go through the watchers.
		scheduleNo.setText(FastScheduleActivity.scheNo);
		truckNo.setText(FastScheduleActivity.truckNo);
		mobile.setText(FastScheduleActivity.driverMobile);
		name.setText(FastScheduleActivity.driverName);

		selectTruck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(activity, TruckSelectActivity.class);
				// Request code 222 marks the truck picker. onActivityResult matches it to fill the
				// plate, mobile and name.
				startActivityForResult(intent, 222);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		});

		selectDriver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(activity, SelectSingleContactsActivity.class);
				// Request code 111 marks the contact picker. onActivityResult matches it to fill
				// only the mobile.
				startActivityForResult(intent, 111);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		});

		scheduleNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Each keystroke copies the current text into FastScheduleActivity's shared field.
				// The other three watchers do the same for their own fields.
				FastScheduleActivity.scheNo = String.valueOf(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		truckNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				FastScheduleActivity.truckNo = String.valueOf(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		mobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				FastScheduleActivity.driverMobile = charSequence.toString();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				FastScheduleActivity.driverName = charSequence.toString();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// 提交按钮
		submitOk.setOnClickListener(new View.OnClickListener() {
			// scheduleNo, truckNo, mobile, name
			@Override
			public void onClick(View view) {

				// The schedule number is checked first and must be 1 to 16 characters long. An
				// empty entry or a 17-character entry shows the length toast and nothing else is
				// checked. The other fields are then checked in order, and the first failure shows
				// a toast and returns.
				if (scheduleNo.getText().length() >= 1 && scheduleNo.getText().length() <= 16) {

					if (truckNo.getText().length() == 0) {
						ToastUtil.showSortToast(context, "车牌号码不能为空！");
						return;
					} else if (!NumberUtil.isTruckNo(truckNo.getText().toString().replace(" ", "").toUpperCase())) {
						ToastUtil.showSortToast(context, "车牌号码格式不正确！");
						return;
					}
					if (mobile.getText().length() == 0) {
						ToastUtil.showSortToast(context, "司机手机不能为空！");
						return;
					} else if (!NumberUtil.isCellPhone(mobile.getText().toString())) {
						ToastUtil.showSortToast(context, "司机手机号码格式不正确！");
						return;
					}
					// Spaces are removed before the length check, so a name typed as only spaces
					// counts as empty.
					if (name.getText().toString().replace(" ", "").length() == 0) {
						ToastUtil.showSortToast(context, "司机姓名不能为空！");
						return;
					}

					quickTask();

				} else {
					ToastUtil.showSortToast(context, "调度单号应该在1-16个字符之间！");
				}
			}
		});

	}

	// 初始化
	private void initView() {

		context = getApplicationContext();
		activity = this;

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("极速配货 - 调度车辆");
		setSupportActionBar(toolbar);
		// 返回
		toolbar.setNavigationIcon(R.drawable.ic_back);
		// 输入框提示文字
		SpannableString s = new SpannableString("输入信息或从业务历史选择");
		// 16 with dip set to true means the hint text is sized at 16 density-independent pixels.
		// The span covers the whole hint.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		scheduleNo = (EditText) findViewById(R.id.schedule_no);
		truckNo = (EditText) findViewById(R.id.truck_no);
		// Each field gets its own SpannableString built from s, so the two hints do not share one
		// span object.
		truckNo.setHint(new SpannableString(s));
		mobile = (EditText) findViewById(R.id.tv_enterprise_type);
		mobile.setHint(new SpannableString(s));
		name = (EditText) findViewById(R.id.name);

		selectTruck = (ImageButton) findViewById(R.id.select_truck);
		selectDriver = (ImageButton) findViewById(R.id.select_driver);

		submitOk = (FrameLayout) findViewById(R.id.submit_ok);

	}

	// 提交订单任务
	private void quickTask() {

		// Builds the request from two sources. The four values on this screen are posted as the
		// current text of their fields. The rest are read from the intent extras set by the
		// previous step. The access token comes from the in-memory value when set, and otherwise
		// from stored data.
		Map<String, String> params = new HashMap<String, String>();
		if (Constants.ACCESS_TOKEN != null) {
			params.put("access_token", Constants.ACCESS_TOKEN);
		} else {
			params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
		}
		params.put("goods_name", intent.getStringExtra("goods_name"));
		params.put("mobile", intent.getStringExtra("mobile"));
		params.put("spec", intent.getStringExtra("spec"));
		params.put("seller_mobile", intent.getStringExtra("seller_mobile"));
		params.put("driver_mobile", mobile.getText() + "");
		params.put("driver_name", name.getText() + "");
		params.put("plate_number", truckNo.getText() + "");
		params.put("scno", scheduleNo.getText() + "");
		params.put("start_city", intent.getStringExtra("start_city"));
		params.put("pickup_address", intent.getStringExtra("pickup_address"));
		params.put("seller", intent.getStringExtra("seller"));
		params.put("end_city", intent.getStringExtra("end_city"));
		params.put("delivery_address", intent.getStringExtra("delivery_address"));
		params.put("buyer", intent.getStringExtra("buyer"));
		params.put("pickup_time", intent.getStringExtra("pickup_time"));
		params.put("delivery_time", intent.getStringExtra("delivery_time"));
		params.put("quantity", intent.getStringExtra("quantity"));
		params.put("weight", intent.getStringExtra("weight"));
		params.put("volume", intent.getStringExtra("volume"));
		params.put("no_confirm", "1");
		// The loading dialog from LoadingUtil is passed to the client to show while the post is in
		// progress.
		VolleyHttpClient.getInstance(context).post(ApiUrl.GPS_QUICK_TASK, params, LoadingUtil.loading(activity, "正在提交..."), null, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.d(TAG, s);

				// Clearing the shared fields means the next fast schedule starts with empty inputs
				// instead of this order's values.
				FastScheduleActivity.scheNo = null;
				FastScheduleActivity.truckNo = null;
				FastScheduleActivity.driverName = null;
				FastScheduleActivity.driverMobile = null;
				// 标识是否需要刷新
				Constants.IS_REFRESH_SCHEDULE = true;
				// 记录事件
				try {
					KonApplication.sendScreenName("/56kon/android-full/action/shortcut");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 是否首次调度成功
				if (IsFirstOpenUtil.isScheduleSuccess(activity)) {
					CreateScheduleSuccessDialog dialog = new CreateScheduleSuccessDialog(activity, R.style.FullscreenDialog, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
							IsFirstOpenUtil.setScheduleSuccess(activity);
							ToastUtil.showSortToast(context, "配货成功，物流控已通知指派的司机。");
							setResult(RESULT_OK, new Intent());
							onBackPressed();
						}
					});
					dialog.show();
				} else {
					Intent intent = new Intent();
					ToastUtil.showSortToast(context, "配货成功，物流控已通知指派的司机。");
					setResult(RESULT_OK, intent);
					onBackPressed();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// On failure the inputs and the shared fields stay as they are, so the user can
				// correct them and submit again.
				GsonUtil.formatJsonVolleyError(activity, volleyError);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null data intent, such as when a picker is backed out of, is ignored, and super is
		// called only when data is present.
		if (data != null) {
			if (requestCode == 111 && resultCode == RESULT_OK) {
				// 选择联系人
				if (data.getStringExtra("mobile").length() > 0) {
					mobile.setText(data.getStringExtra("mobile"));
					FastScheduleActivity.driverMobile = data.getStringExtra("mobile");
				}

			} else if (requestCode == 222 && resultCode == RESULT_OK) {
				// 选择车辆
				truckNo.setText(data.getStringExtra("truckNo"));
				// For the truck picker, the plate, mobile and name from the result replace all
				// three fields and their shared values.
				mobile.setText(data.getStringExtra("mobile"));
				name.setText(data.getStringExtra("name"));

				FastScheduleActivity.driverMobile = data.getStringExtra("mobile");
				FastScheduleActivity.driverName = data.getStringExtra("name");
				FastScheduleActivity.truckNo = data.getStringExtra("truckNo");
			}

			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onStart() {
		// Reports TAG as the screen name each time the screen becomes visible.
		super.onStart();

		// The screen name is sent each time the screen starts.
		KonApplication.sendScreenName(TAG);

	}
}
