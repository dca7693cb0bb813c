/*
 * Collects a schedule's basic fields (schedule number, truck plate, driver mobile and name, memo)
 * and hands them to CreateScheduleAddTaskActivity as the next step. The truck and driver pickers
 * are started for a result with request codes 222 and 111, and onActivityResult fills the fields
 * from their replies. Whenever a mobile number is known, the driver avatar is loaded from a local
 * contact lookup keyed by that mobile and the current user's uid. The next button checks the
 * fields in a fixed order and starts the add-task screen with code 40. When that screen returns
 * OK, this one sets the schedule refresh flag and finishes.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;

public class CreateScheduleActivity extends BaseActivity {

    private static final String TAG = "";

    /**
     * Holds this activity so the anonymous listeners can pass it as the Context for intents and
     * transitions; inside a listener, this would be the listener itself.
     */
    private Activity activity;

    /**
     * Comes from the launching intent's "task" extra and is forwarded unchanged to the add-task
     * screen.
     */
    private long shortcutTaskId;
    /**
     * Application context, used only for the validation toasts.
     */
    private Context context;

    @Bind(R.id.truck_no)
    EditText truckNo;
    @Bind(R.id.schedule_no)
    EditText scheduleNo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.select_truck)
    ImageButton selectTruck;

    @Bind(R.id.select_driver)
    ImageButton selectDriver;
    @Bind(R.id.tv_enterprise_type)
    EditText etMobile;
    @Bind(R.id.name)
    EditText etName;
    @Bind(R.id.memo)
    EditText memo;
    @Bind(R.id.add_task_layout)
    FrameLayout addTaskLayout;
    @Bind(R.id.iv_driver)
    CircleImageView ivDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        // If the launcher sent no "task" extra, this is -1.
        shortcutTaskId = getIntent().getLongExtra("task", -1);

        toolbar.setTitle("创建调度 - 基本信息");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //选择车辆
        selectTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, TruckSelectActivity.class);
                // Code 222 is matched in onActivityResult, where the truck picker's reply fills
                // the plate, driver mobile and driver name.
                startActivityForResult(intent, 222);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        //选择司机
        selectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                // Code 111 is matched in onActivityResult, where the contact picker's reply
                // supplies only a mobile number.
                startActivityForResult(intent, 111);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        //下一步
        addTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and only the first failing one shows a toast, so
                // nothing is sent while any field is invalid. For example, a 17-character schedule
                // number stops here even when the plate is empty.
                if (scheduleNo.getText().length() < 1 ||
                        scheduleNo.getText().length() > 16) {
                    ToastUtil.showSortToast(context, "调度单号应该在1-16个字符之间！");
                } else if (truckNo.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "车牌号码不能为空！");
                } else if (!NumberUtil.isTruckNo(truckNo.getText().toString().replace(" ", "").toUpperCase())) {
                    ToastUtil.showSortToast(context, "车牌号码格式不正确！");
                } else if (etMobile.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "司机手机不能为空！");
                } else if (!NumberUtil.isCellPhone(etMobile.getText().toString())) {
                    ToastUtil.showSortToast(context, "司机手机号码格式不正确！");
                } else if (etName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "司机姓名不能为空！");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, CreateScheduleAddTaskActivity.class);
                    // Prefixing "" turns the Editable into a String, so the extras are strings
                    // rather than live text objects.
                    intent.putExtra("scheduleNo", "" + scheduleNo.getText());
                    intent.putExtra("truckNo", "" + truckNo.getText());
                    intent.putExtra("driverMobile", "" + etMobile.getText());
                    intent.putExtra("driverName", "" + etName.getText());
                    intent.putExtra("memo", "" + memo.getText());
                    intent.putExtra("task", shortcutTaskId);
                    // Tasks picked in a task list arrive as the "tasks" array and are passed on too.
                    intent.putExtra("tasks", getIntent().getLongArrayExtra("tasks"));
                    // Code 40 is handled in onActivityResult, which closes this screen once the
                    // add-task step returns OK.
                    startActivityForResult(intent, 40);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
            }
        });

        etMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String mobile = etMobile.getText().toString();
                if (!StringUtil.isNull(mobile)) {
                    // The contact lookup runs only when the text is exactly 11 characters. If no
                    // contact is found, the avatar keeps whatever image it last showed.
                    if (mobile.length() == 11) {
                        Contact contactsModel = DBManager.getContact(mobile, AccessTokenUtil.readAccessToken(CreateScheduleActivity.this).getUid());
                        if (contactsModel != null) {
                            ImageLoadingUtil.iconImageLoading(ivDriver, contactsModel.getAvatar_url(), null);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that were cancelled or carry no data are ignored entirely, and
        // super.onActivityResult is then not called either.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 222:
                    String mobile = data.getStringExtra("mobile");
                    if (!StringUtil.isNull(mobile)) {
                        Contact contactsModel = DBManager.getContact(mobile, AccessTokenUtil.readAccessToken(this).getUid());
                        if (contactsModel != null) {
                            ImageLoadingUtil.iconImageLoading(ivDriver, contactsModel.getAvatar_url(), null);
                        }
                    }
                    // Setting etMobile fires the text watcher, which repeats the avatar lookup
                    // when the number has 11 characters.
                    truckNo.setText(data.getStringExtra("truckNo"));
                    etMobile.setText(mobile);
                    etName.setText(data.getStringExtra("name"));
                    break;
                case 111:
                    String phone = data.getStringExtra("mobile");
                    if (!StringUtil.isNull(phone)) {
                        Contact contactsModel = DBManager.getContact(phone, AccessTokenUtil.readAccessToken(this).getUid());
                        if (contactsModel != null) {
                            ImageLoadingUtil.iconImageLoading(ivDriver, contactsModel.getAvatar_url(), null);
                        }
                    }
                    // Unlike the truck case, an empty reply leaves the current mobile in place,
                    // and the driver name is never changed here.
                    if (!StringUtil.isNull(phone)) {
                        etMobile.setText(phone);
                    }
                    break;
                case 40:
                    // Sets the shared static refresh flag before closing, so going back skips past
                    // this screen once the schedule has been created.
                    Constants.IS_REFRESH_SCHEDULE = true;
                    finish();
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name each time the screen becomes visible.
        KonApplication.sendScreenName(TAG);
    }
}
