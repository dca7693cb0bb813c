/*
 * Edits a daily notification mute window, kept as minutes since midnight, where an equal start and
 * end means muted all day. The switch toggles the all-day mode through confirm dialogs. The two
 * time rows open pickers that reject windows longer than 16 hours before posting.
 * setNotifyFrequencySettings sends the window to the server; on success it saves the window
 * through DisturbTimeUtil and settingView redraws from storage, and on failure the earlier window
 * is restored. The shared listener is detached whenever code sets the switch itself, so
 * programmatic changes don't open another dialog.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.DisturbTimeUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.CenterAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 勿扰
 */
public class NotifyDisturbActivity extends BaseActivity {
    /**
     * Assigned by the generated binder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.disturb_checkbox) SwitchCompat systemCheck;
    @Bind(R.id.start_time) TextView startTimeView;
    @Bind(R.id.start_date) TextView startDateView;
    @Bind(R.id.end_time) TextView endTimeView;
    @Bind(R.id.end_date) TextView endDateView;
    @Bind(R.id.disturb_layout) LinearLayout disturbLayout;
    @Bind(R.id.disturb_desc) TextView disturbDesc;

    /**
     * The activity is kept as the owner of the dialogs, while the application context is used for
     * storage, network calls and toasts.
     */
    private Activity activity;
    private Context context;


    /**
     * Fires on every change of the switch's state, including changes made from code. That is why
     * code that calls setChecked first detaches it.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Turning the switch on asks the user to confirm all-day mute before anything is
            // saved.
            if(isChecked){
                new CenterAlertDialog.Builder(activity)
                    .setTitle("系统提示")
                    .setFirstMessage("开启全天勿扰将不会收到任何通知，可能会因此遗漏重要业务消息！")
                    .setFirstSize(18)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 1440 and 1440 are equal, so settingView reads them as all-day. The
                            // post comes before the local write so the method's snapshot still
                            // holds the earlier window, which it can restore on error.
                            setNotifyFrequencySettings(1440, 1440);
                            DisturbTimeUtil.writeDisturbTime(context, 1440, 1440);
                            disturbDesc.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel puts the switch back without firing the listener, which would
                            // otherwise open the opposite dialog.
                            systemCheck.setOnCheckedChangeListener(null);
                            systemCheck.setChecked(false);
                            systemCheck.setOnCheckedChangeListener(listener);
                            settingView();
                            disturbDesc.setVisibility(View.VISIBLE);
                        }
                    })
                    .create().show();
            }else{
                // Turning the switch off offers to replace all-day mute with the default window.
                new CenterAlertDialog.Builder(activity)
                    .setTitle("系统提示")
                    .setFirstMessage("默认将于每天07:00至22:00之间发送业务通知。")
                    .setFirstSize(18)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 22 * 60 = 1320 (22:00) to 7 * 60 = 420 (07:00). Since start > end,
                            // the mute runs into the next day.
                            setNotifyFrequencySettings(22 * 60, 7 * 60);
                            // Written after the post for the same reason as in the all-day branch,
                            // so the snapshot keeps the window held before this change.
                            DisturbTimeUtil.writeDisturbTime(context, 22 * 60, 7 * 60);
                            settingView();
                            disturbDesc.setVisibility(View.VISIBLE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel leaves all-day mute in place, so the switch is set back on
                            // with the listener detached.
                            systemCheck.setOnCheckedChangeListener(null);
                            systemCheck.setChecked(true);
                            systemCheck.setOnCheckedChangeListener(listener);
                            settingView();
                            disturbDesc.setVisibility(View.GONE);
                        }
                    })
                    .create().show();
            }
            
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_disturb_setting);
        ButterKnife.bind(this);
        setGoogleTag(getString(R.string.tag_setup_dnd_time));
        initView();
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        // Reassigns the toolbar that ButterKnife has already bound to the same id.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("通知设置");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Runs before the listener is attached at the end of initView, so setting the switch's
        // initial state opens no dialog.
        settingView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        systemCheck.setOnCheckedChangeListener(listener);
    }

    /**
     * 按保存的勿扰时间刷新开关和时间显示（开始等于结束表示全天勿扰）
     */
    private void settingView() {
        // Each read returns a [start, end] pair, and the two reads here use the same stored
        // values.
        int start = DisturbTimeUtil.readDisturbTime(context)[0];
        int end = DisturbTimeUtil.readDisturbTime(context)[1];
        if (start == end) {
            systemCheck.setChecked(true);
            disturbLayout.setVisibility(View.GONE);
        } else {
            systemCheck.setChecked(false);

            disturbLayout.setVisibility(View.VISIBLE);

            String startTime, endTime;

            // Pads hours and minutes to two digits. For example, 1320 gives 1320/60 = 22 and
            // 1320%60 = 0, so "22:00"; 420 gives 7, padded to "07", so "07:00".
            startTime = (start / 60 < 10 ? "0" + start / 60 : start / 60)
                    + ":" + (start % 60 < 10 ? "0" + start % 60 : start % 60);
            endTime = (end / 60 < 10 ? "0" + end / 60 : end / 60)
                    + ":" + (end % 60 < 10 ? "0" + end % 60 : end % 60);

            // A start below the end lies within one day. Otherwise the window crosses midnight, as
            // in 1320 to 420, and the end row shows the next-day label.
            if (start < end) {
                endDateView.setText("每日");
            } else {
                endDateView.setText("次日");
            }
            startDateView.setText("每日");
            startTimeView.setText(startTime);
            endTimeView.setText(endTime);
        }
    }

    /**
     * Posts the mute window in minutes since midnight. Only on a successful response is it saved.
     * On error the window saved before is stored again and the screen redrawn from it.
     */
    private void setNotifyFrequencySettings(final int begin, final int end) {
        // Snapshot taken before the request. The error path writes it back and redraws from it.
        final int[] saved = DisturbTimeUtil.readDisturbTime(context);
        Map<String, String> params = new HashMap<>();
        // Uses the in-memory token when one is set, otherwise the stored one.
        if(Constants.ACCESS_TOKEN != null)
            params.put("access_token", Constants.ACCESS_TOKEN);
        else
            params.put("access_token",AccessTokenUtil.readAccessToken(context).getAccess_token());
        // Sent as decimal strings, for example "1320" and "420".
        params.put("frequency[muted_begin]", begin + "");
        params.put("frequency[muted_end]", end + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                DisturbTimeUtil.writeDisturbTime(context, begin, end);
                settingView();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DisturbTimeUtil.writeDisturbTime(context, saved[0], saved[1]);
                // settingView calls setChecked, so the listener is removed while the screen is
                // redrawn from the restored values.
                systemCheck.setOnCheckedChangeListener(null);
                settingView();
                systemCheck.setOnCheckedChangeListener(listener);
                // The description is hidden only when the restored window is all-day, that is,
                // when start equals end.
                disturbDesc.setVisibility(saved[0] == saved[1] ? View.GONE : View.VISIBLE);
                ToastUtil.showShortToast(context, "保存失败，请稍后重试");
            }
        });
    }

    @OnClick({R.id.start_layout, R.id.end_layout}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_layout:
                // Expects the row's text in "HH:mm" form. The picker opens at the hour and minute
                // parsed from it.
                String time = startTimeView.getText().toString();
                int hour = Integer.parseInt(time.split(":")[0]);
                int minute = Integer.parseInt(time.split(":")[1]);

                ButtonAutoEnable.start(startTimeView, 100L);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The calendar serves only to format the picked hour and minute with
                        // "HH:mm". For example, 7 and 5 become "07:05".
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, 1);
                        cal.set(Calendar.MONTH, 2);
                        cal.set(Calendar.DAY_OF_MONTH, 5);
                        cal.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                        cal.set(Calendar.MINUTE, view.getCurrentMinute());
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                        String time = sdf.format(cal.getTime());
                        // The picked start is compared with the stored end to find the window's
                        // length.
                        int start = hourOfDay * 60 + minute;
                        int end = DisturbTimeUtil.readDisturbTime(context)[1];
                        // Same-day window, length end - start. For example, 480 to 1320 gives 840,
                        // which is within 960 (16 hours), so it is accepted.
                        if (start < end) {
                            if(end -start <=16*60){
                                setNotifyFrequencySettings(start, end);
                                // The row text changes before the server answers. If the request
                                // fails, settingView redraws from the restored window.
                                startTimeView.setText(time);
                                endDateView.setText("每日");
                            }else{
                                ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }

                        } else if (start > end) {
                            // The window crosses midnight, length 1440 - start + end. For example,
                            // 1320 to 420 gives 120 + 420 = 540 minutes.
                            if(1440 - start + end <= 16 * 60){
                                setNotifyFrequencySettings(start, end);
                                startTimeView.setText(time);
                                endDateView.setText("次日");
                            }else{
                                ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }

                        } else {
                            // An equal start and end would mean all-day mute, which this picker
                            // does not set.
                            ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                        }
                    }
                }, hour, minute, true).show();
                break;
            case R.id.end_layout:
                String currentTime = endTimeView.getText().toString();
                int hour1 = Integer.parseInt(currentTime.split(":")[0]);
                int minute1 = Integer.parseInt(currentTime.split(":")[1]);
                ButtonAutoEnable.start(endTimeView, 100L);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, 1);
                        cal.set(Calendar.MONTH, 2);
                        cal.set(Calendar.DAY_OF_MONTH, 5);
                        cal.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                        cal.set(Calendar.MINUTE, view.getCurrentMinute());
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                        String time = sdf.format(cal.getTime());
                        // Mirrors the start row: the picked end is checked against the stored
                        // start with the same 16-hour limit.
                        int end = hourOfDay * 60 + minute;
                        int start = DisturbTimeUtil.readDisturbTime(context)[0];
                        if (start < end) {
                            if(end - start <= 16*60){
                                setNotifyFrequencySettings(start, end);
                                endDateView.setText(time);
                                endDateView.setText("每日");
                                endTimeView.setText(time);
                            }else{
                                ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }

                        } else if (start > end) {
                            // For example, a start of 1080 and an end of 180 give 360 + 180 = 540,
                            // which is within 960.
                            if(1440 - start + end <= 16 * 60){
                                setNotifyFrequencySettings(start, end);
                                endDateView.setText(time);
                                endDateView.setText("次日");
                                endTimeView.setText(time);
                            }else{
                                ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }

                        } else {
                            ToastUtil.showShortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                        }
                    }
                }, hour1, minute1, true).show();
                break;
        }
    }
}
