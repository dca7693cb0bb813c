/*
 * Collects schedule search criteria and opens a result screen with them, and lets the user fill
 * the driver field from a contact picker. onCreate inflates the layout, binds the views through
 * ButterKnife, then initViews sets up the toolbar and seeds both time fields. onClick serves four
 * views: each time field opens a DateTimePickerDialog for that field. The search view parses both
 * times, checks their order and span, and starts ScheduleSearchResultActivity with the field
 * values as extras. The contact button starts SelectSingleContactsActivity for a result, which
 * onActivityResult writes into the driver field.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

/**
 * Schedule search form: schedule text, plate number, driver and a creation-time range. The range
 * is validated before ScheduleSearchResultActivity opens.
 */
public class SearchScheduleActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and nulled by
     * its unbind. They are package-private so that binder, in the same package, can assign them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_schedule)
    EditText etSchedule;

    @Bind(R.id.et_plate_number)
    EditText etPlateNumber;

    @Bind(R.id.mobile_key)
    TextView mobileKey;

    @Bind(R.id.et_driver)
    EditText etDriver;

    @Bind(R.id.tv_create_time_begin)
    TextView tvCreateTimeBegin;

    @Bind(R.id.tv_create_time_to)
    TextView tvCreateTimeTo;

    /**
     * onActivityResult matches this code to recognise the contact picker's reply and ignores any
     * other request code.
     */
    private static final int REQUEST_CODE_FOR_CONTACTS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_search);
        // bind must follow setContentView, because the binder looks each id up in the inflated
        // layout and fails on any that is missing.
        ButterKnife.bind(this);

        // initViews runs after bind because it calls methods on the bound time fields, which are
        // still null before binding.
        initViews();
    }

    private void initViews() {
        // Returns the same view ButterKnife already bound to this id, so the field is unchanged.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("调度查询");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system Back key.
                onBackPressed();
            }
        });

        // The begin field is seeded from getNowDateStr(-1) and the end field from
        // getNowDateStr(1). Both strings are later parsed by string2longByFormatForZh when
        // searching, so until the user picks a time, these texts decide the range.
        tvCreateTimeBegin.setText(DateTimeFormatOldUtil.getNowDateStr(-1));
        tvCreateTimeTo.setText(DateTimeFormatOldUtil.getNowDateStr(1));

    }

    @OnClick(value = {R.id.tv_search, R.id.tv_create_time_begin, R.id.tv_create_time_to, R.id.contact_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_time_begin:
                ButtonAutoEnable.start(tvCreateTimeBegin, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(SearchScheduleActivity.this);
                // A new dialog is built on every tap and is given the TextView it belongs to, so
                // each time field has its own picker.
                dateTimePickerDialog.dateTimePicKDialogZh(tvCreateTimeBegin, 1);
                break;
            case R.id.tv_create_time_to:
                ButtonAutoEnable.start(tvCreateTimeTo, 100);
                DateTimePickerDialog dateTimePickerDialogTo = new DateTimePickerDialog(SearchScheduleActivity.this);
                dateTimePickerDialogTo.dateTimePicKDialogZh(tvCreateTimeTo, 1);
                break;
            case R.id.tv_search:

                // Concatenating with "" turns the CharSequence returned by getText into the String
                // the parser takes.
                long dateBegin = DateTimeFormatOldUtil.string2longByFormatForZh("" + tvCreateTimeBegin.getText());
                long dateTo = DateTimeFormatOldUtil.string2longByFormatForZh("" + tvCreateTimeTo.getText());
                // Whole days between the two times, truncated. For example, 31 days 23 hours is
                // 2,761,200,000 ms, which gives 31 and passes the limit, while 32 days gives 32
                // and is rejected.
                long dateGap = (dateTo - dateBegin) / 1000 / 24 / 60 / 60;

                // Order is checked first, so a negative gap never reaches the month limit.
                if (dateBegin > dateTo) {
                    ToastUtil.showSortToast(SearchScheduleActivity.this, "查询开始时间不能晚于结束时间！");
                } else if (31 < dateGap) {
                    ToastUtil.showSortToast(SearchScheduleActivity.this, "查询间隔不能超过一个月！");
                } else {

                    Intent intent = new Intent(SearchScheduleActivity.this, ScheduleSearchResultActivity.class);
                    // Each text field is sent as a String. An empty field arrives as an empty
                    // string rather than being left out.
                    intent.putExtra("schedule_info", etSchedule.getText().toString());
                    intent.putExtra("plate_num", etPlateNumber.getText().toString());
                    intent.putExtra("driver", etDriver.getText().toString());
                    // Both times are sent as the longs parsed from the text fields, not as text.
                    intent.putExtra("time_begin", dateBegin);
                    intent.putExtra("time_to", dateTo);
                    startActivity(intent);
                    ActivityTransitionUtil.startActivityTransition(SearchScheduleActivity.this);
                }

                break;

            case R.id.contact_button:
                Intent intent_contact = new Intent();
                intent_contact.setClass(this, SelectSingleContactsActivity.class);
                // The contact screen is started for a result, so its choice comes back through
                // onActivityResult tagged with REQUEST_CODE_FOR_CONTACTS.
                startActivityForResult(intent_contact, REQUEST_CODE_FOR_CONTACTS);
                ActivityTransitionUtil.startActivityTransition(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply with no data intent, leaves the driver field unchanged.
        if (data != null && Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_CONTACTS:
                    // The picker's reply carries the contact under the extras "name" and "mobile".
                    // Either extra may be absent and then reads as null.
                    String name = data.getStringExtra("name");
                    String mobile = data.getStringExtra("mobile");
                    // Shows the contact name and falls back to the mobile number when
                    // StringUtil.isNull reports no name.
                    if (StringUtil.isNull(name)) {
                        etDriver.setText(mobile);
                    } else {
                        etDriver.setText(name);
                    }
                    break;
            }
        }
    }
}
