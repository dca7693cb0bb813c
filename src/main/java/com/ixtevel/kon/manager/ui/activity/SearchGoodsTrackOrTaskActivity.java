/*
 * Collects search filters (task info, buyer, pickup and delivery cities, a pickup date range) and
 * forwards them in a Bundle to one of four result screens chosen by the "source" extra. onCreate
 * reads source and then calls initView, which sets the defaults and wires every listener. The
 * contact and city pickers are started for a result, and onActivityResult writes each returned
 * value into the field that matches its request code. The search handler checks the date range
 * first, then passes the fields along with isReal, which the two pickup-time buttons toggle, as
 * is_real_pickup_time.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

public class SearchGoodsTrackOrTaskActivity extends BaseActivity {

	/**
	 * These codes let onActivityResult tell the three picker results apart, so they must stay
	 * distinct from each other.
	 */
	private static final int REQUEST_CODE_FOR_CONTACTS = 111;
	private static final int REQUEST_CODE_FOR_START_CITY = 222;
	private static final int REQUEST_CODE_FOR_END_CITY = 333;
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.task_info)
	EditText taskInfo;
	@Bind(R.id.delivery_city)
	EditText endCity;
	@Bind(R.id.select_delivery_city)
	ImageButton endCityButton;
	@Bind(R.id.buyer)
	EditText buyer;
	@Bind(R.id.contact_button)
	ImageButton buyerButton;
	@Bind(R.id.pickup_city)
	EditText startCity;
	@Bind(R.id.select_pickup_city)
	ImageButton startCityButton;
	@Bind(R.id.pickup_time)
	Button pickupTime;
	@Bind(R.id.real_pickup_time)
	Button realPickupTime;
	@Bind(R.id.pickup_start_time)
	TextView pickupStartDate;
	@Bind(R.id.pickup_end_time)
	TextView pickupEndDate;
	@Bind(R.id.search_layout)
	FrameLayout searchLayout;

	private Activity activity;
	private Context context;
	private int source;
	/**
	 * Stays false until realPickupTime is tapped, and tapping pickupTime sets it back to false.
	 */
	private boolean isReal = false;
	/**
	 * Used as the screen name reported from onStart.
	 */
	private static final String TAG = "/56kon/android-full/track_search";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_track_search);
		ButterKnife.bind(this);
		// When the extra is absent, source defaults to 3. 1 means task search, 3 followed-track
		// search, 4 transfer-task search; any other value means goods-track search.
		source = getIntent().getIntExtra("source", 3);
		initView();
	}

	private void initView() {
		activity = this;
		// The application context is used only for the toasts in the search handler.
		context = getApplicationContext();
		// Sources 1 and 4 get the first title, and every other source, including the default 3,
		// gets the second.
		toolbar.setTitle(source == 1 || source == 4 ? "任务查询" : "货跟查询");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		pickupStartDate.setText(DateTimeFormatOldUtil.getNowDateStr(-1));
		pickupEndDate.setText(DateTimeFormatOldUtil.getNowDateStr(1));
		searchLayout.setEnabled(true);
		// An alpha of 255, the top of the 0–255 range, draws the search background fully opaque.
		searchLayout.getBackground().setAlpha(255);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		buyerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, SelectSingleContactsActivity.class);
				startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		});
		endCityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, SelectCityActivity.class);
				// Concatenating with "" turns the Editable into a String, so the picker receives
				// the city currently typed.
				intent.putExtra("city", "" + endCity.getText());
				startActivityForResult(intent, REQUEST_CODE_FOR_END_CITY);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		});
		startCityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, SelectCityActivity.class);
				intent.putExtra("city", "" + startCity.getText());
				startActivityForResult(intent, REQUEST_CODE_FOR_START_CITY);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		});
		pickupStartDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ButtonAutoEnable.start(pickupStartDate, 100);
				DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
					    activity);
				dateTimePickerDialog.dateTimePicKDialogZh(pickupStartDate, 1);
            }
		});
		pickupEndDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ButtonAutoEnable.start(pickupEndDate, 100);
				DateTimePickerDialog dateTimePickerDialog =  new DateTimePickerDialog(
					    activity);
				dateTimePickerDialog.dateTimePicKDialogZh(pickupEndDate, 1);
            }
		});
		pickupTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The two buttons act as one segmented control: each click marks its own button
				// solid with white text and the other bordered with orange text, so exactly one
				// looks selected.
				isReal = false;
				pickupTime.setBackgroundResource(R.drawable.shape_left_corner_orange_solid);
				realPickupTime.setBackgroundResource(R.drawable.shape_right_corner_orange_border);
				pickupTime.setTextColor(getResources().getColor(R.color.white));
				realPickupTime.setTextColor(getResources().getColor(R.color.orange));
			}
		});
		realPickupTime.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    isReal = true;
		        pickupTime.setBackgroundResource(R.drawable.shape_left_corner_orange_border);
			    realPickupTime.setBackgroundResource(R.drawable.shape_right_corner_orange_solid);
			    pickupTime.setTextColor(getResources().getColor(R.color.orange));
			    realPickupTime.setTextColor(getResources().getColor(R.color.white));
		    }
		});
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("ConstantConditions")
			@Override
			public void onClick(View v) {
				long start = DateTimeFormatOldUtil.string2longByFormatForZh(pickupStartDate.getText() + "");
				long end = DateTimeFormatOldUtil.string2longByFormatForZh(pickupEndDate.getText() + "");
				// Integer division truncates to whole days. For example, 31 days and 20 hours
				// gives 31, which passes, while 32 days gives 32 and is rejected. A reversed range
				// gives a negative value, but the start > end check runs first and catches that
				// case.
				long gip = (end - start) / 1000 / (60 * 60 * 24);
				if (start > end) {
					ToastUtil.showSortToast(context, "查询开始时间不能晚于结束时间！");
				} else if (31 < gip) {
					ToastUtil.showSortToast(context, "查询间隔不能超过一个月！");
				} else {
					// The result screens read these keys. The two times are the parsed millisecond
					// values, not the displayed text.
					Bundle bundle = new Bundle();
					bundle.putString("task_info", taskInfo.getText() + "");
					bundle.putString("end_city", endCity.getText() + "");
					bundle.putString("buyer", buyer.getText() + "");
					bundle.putString("start_city", startCity.getText() + "");
					bundle.putLong("pickup_time_start", start);
					bundle.putLong("pickup_time_end", end);
					bundle.putBoolean("is_real_pickup_time", isReal);
					bundle.putInt("source", source);
					// source 1 opens task results, 3 followed-track results, 4 transfer-task results.
					// Every other value opens goods-track results.
					StartActivityUtil.start(activity, source == 1 ? SearchTaskResultActivity.class : source == 3
					                        ? SearchMyFollowResultActivity.class : source == 4 ? TaskTransferSearchResultActivity.class
					                        : SearchGoodsTrackResultActivity.class, bundle);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are cancelled or carry no data leave the fields unchanged, and in that case
		// super.onActivityResult is not called.
		if (data != null && RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUEST_CODE_FOR_CONTACTS:
					// The contact picker returns the buyer as its "mobile" extra, so the buyer
					// filter holds a phone number.
					buyer.setText(data.getStringExtra("mobile"));
					break;
				case REQUEST_CODE_FOR_START_CITY:
					// Both city pickers return under the same "city" key, and the request code
					// alone decides which field receives it.
					startCity.setText(data.getStringExtra("city"));
					break;
				case REQUEST_CODE_FOR_END_CITY:
					endCity.setText(data.getStringExtra("city"));
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The screen name is sent each time the screen starts.
		KonApplication.sendScreenName(TAG);
	}
}
