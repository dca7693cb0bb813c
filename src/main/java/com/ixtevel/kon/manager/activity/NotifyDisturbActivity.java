/*
 * Shows and edits a daily window, kept as two minute-of-day values (begin, end) through
 * DisturbTimeUtil, during which notifications are muted. The switch marks the all-day case, which
 * is stored as two equal values. Changes from the switch or from the two time pickers go through a
 * confirmation or a range check and then to setNotifyFrequencySettings, which posts the window to
 * the server. That method stores the new window and redraws through settingView on success, or
 * restores the earlier window on error. The shared flag auto tells the switch listener to ignore
 * switch changes made by the code itself.
 */
package com.ixtevel.kon.manager.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.DisturbTimeUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.CustomNoEditDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 通知免打扰的设置
 */
public class NotifyDisturbActivity extends BaseActionBarActivity {
    /**
     * Used as the log tag and as the screen name passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/notify_type";
    private Toolbar toolbar;                    //导航栏
    private Context context;
    private Activity activity;
    private SwitchCompat systemCheck;           //系统的开关
    private LinearLayout disturbLayout;
    private RelativeLayout startLayout;         //开始时间的父布局
    private RelativeLayout endLayout;           //免打扰的结束时间布局
    private TextView startTimeView;             //第一个时分
    private TextView startDateView;             //第一个时分的日期
    private TextView endTimeView;               //结束时间的时分
    private TextView endDateView;               //结束时间的日期（根据开始时间自动判断次日或每日）
    private TextView disturbDesc;               //免打扰设置的文字描述
    /**
     * The switch listener skips its dialogs while this is true, so each programmatic setChecked
     * that can change the switch is wrapped in true/false; if it were left true, later user
     * toggles would be ignored.
     */
    private boolean auto = false;               //标记用户的操作还是程序的操作，true代表程序的设置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_disturb_setting);

        initView();

        // The first settingView runs before the switch listener is attached, so setting the switch
        // from stored values here opens no dialog.
        settingView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        systemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!auto) {
                    if (isChecked) {
                        // Switch turned on: the user confirms all-day mute, or the switch is
                        // turned back off.
                        new CustomNoEditDialog.Builder(activity)
                                .setTitle("系统提示")
                                .setFirstMessage("开启全天勿扰将不会收到任何通知，可能会因此遗漏重要业务消息！")
                                .setFirstSize(18)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Both bounds are 1440, and settingView treats any equal
                                        // pair as all-day. setNotifyFrequencySettings reads the
                                        // stored window before the local write on the next line,
                                        // so a failed request restores the window from before this
                                        // change.
                                        setNotifyFrequencySettings(1440, 1440);
                                        DisturbTimeUtil.writeDisturbTime(context, 1440, 1440);
                                        disturbDesc.setVisibility(View.GONE);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The switch is reverted with auto set, so this setChecked
                                        // does not open the opposite dialog; settingView then
                                        // redraws from the unchanged stored window.
                                        auto = true;
                                        systemCheck.setChecked(false);
                                        auto = false;
                                        settingView();
                                        disturbDesc.setVisibility(View.VISIBLE);
                                    }
                                }).create().show();
                    } else {
                        // Switch turned off: the user confirms the default window, or the switch
                        // is turned back on.
                        new CustomNoEditDialog.Builder(activity)
                                .setTitle("系统提示")
                                .setFirstMessage("默认将于每天07:00至22:00之间发送业务通知。")
                                .setFirstSize(18)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Minutes since midnight: 1320 = 22 * 60 is 22:00 and 420
                                        // = 7 * 60 is 07:00. Begin is later than end, so the
                                        // window runs past midnight.
                                        setNotifyFrequencySettings(1320, 420);
                                        DisturbTimeUtil.writeDisturbTime(context, 1320, 420);
                                        settingView();
                                        disturbDesc.setVisibility(View.VISIBLE);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Same revert pattern as the other cancel button: the
                                        // switch goes back on without retriggering the listener.
                                        auto = true;
                                        systemCheck.setChecked(true);
                                        auto = false;
                                        settingView();
                                        disturbDesc.setVisibility(View.GONE);
                                    }
                                }).create().show();
                    }
                }
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the time shown, parsed from "HH:mm" text; settingView
                // always writes this text with both parts present, e.g. "07:05" gives hour 7,
                // minute 5.
                String time = startTimeView.getText().toString();
                final int hour = Integer.parseInt(time.split(":")[0]);
                final int minute = Integer.parseInt(time.split(":")[1]);
                ButtonAutoEnable.start(startTimeView, 100);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // The date fields only serve to build a Date. Only hour and minute reach
                        // the "HH:mm" output, so 7:05 becomes "07:05".
                        Calendar c = Calendar.getInstance();
                        c.set(1, 2, 5, view.getCurrentHour(), view.getCurrentMinute());
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                        String time = format.format(c.getTime());
                        Log.d(TAG, hourOfDay + "----" + minuteOfHour);
                        // The new begin in minutes after midnight; the end bound comes from
                        // storage, not from the text on screen.
                        int start = hourOfDay * 60 + minuteOfHour;
                        int end = DisturbTimeUtil.readDisturbTime(context)[1];
                        // The window may be at most 960 minutes (16 hours). Example: begin 08:00 =
                        // 480 and end 22:00 = 1320 gives 840, accepted and shown as same day.
                        if (start < end) {
                            if (end - start <= 960) {
                                setNotifyFrequencySettings(start, end);
                                // Labels change before the server answers; success redraws through
                                // settingView and failure restores the earlier window.
                                startTimeView.setText(time);
                                endDateView.setText("每日");
                            } else {
                                ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }
                        } else if (start > end) {
                            // Begin later than end wraps past midnight: begin 1320 and end 420
                            // gives 1440 - 1320 + 420 = 540, accepted and shown as next day. Begin
                            // 60 and end 1380 gives 1320 and is rejected.
                            if (1440 - start + end <= 960) {
                                setNotifyFrequencySettings(start, end);
                                startTimeView.setText(time);
                                endDateView.setText("次日");
                            } else {
                                ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }
                        } else {
                            // Equal bounds are rejected here because an equal pair is the stored
                            // form of all-day mute, which only the switch sets.
                            ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                        }
                    }
                }, hour, minute, true).show();

            }
        });

        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = endTimeView.getText().toString();
                final int hour = Integer.parseInt(time.split(":")[0]);
                final int minute = Integer.parseInt(time.split(":")[1]);
                ButtonAutoEnable.start(endTimeView, 100);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        Calendar c = Calendar.getInstance();
                        c.set(1, 2, 5, view.getCurrentHour(), view.getCurrentMinute());
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                        String time = format.format(c.getTime());
                        Log.d(TAG, hourOfDay + "----" + minuteOfHour);

                        // Mirror of the begin picker: the picked time becomes the end, and the
                        // begin is read from storage; the same 960-minute rule applies.
                        int end = hourOfDay * 60 + minuteOfHour;
                        int start = DisturbTimeUtil.readDisturbTime(context)[0];
                        if (start < end) {
                            if (end - start <= 960) {
                                setNotifyFrequencySettings(start, end);
                                endDateView.setText(time);
                                endDateView.setText("每日");
                                endTimeView.setText(time);
                            } else {
                                ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }
                        } else if (start > end) {
                            // Wrapped case, e.g. begin 1320 and a new end of 360 gives 1440 - 1320
                            // + 360 = 480, accepted.
                            if (1440 - start + end <= 960) {
                                setNotifyFrequencySettings(start, end);
                                endDateView.setText(time);
                                endDateView.setText("次日");
                                endTimeView.setText(time);
                            } else {
                                ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                            }
                        } else {
                            ToastUtil.showSortToast(context, "开始时间和结束时间相差不能超过16个小时！");
                        }
                    }
                }, hour, minute, true).show();
            }
        });

    }

    /**
     * context is the application context, used for storage, requests and toasts; activity is used
     * where a dialog needs a window. This must run before settingView, which reads both views and
     * context.
     */
    private void initView() {
        activity = this;
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("通知设置");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        disturbLayout = (LinearLayout) findViewById(R.id.disturb_layout);
        startLayout = (RelativeLayout) findViewById(R.id.start_layout);
        endLayout = (RelativeLayout) findViewById(R.id.end_layout);
        startTimeView = (TextView) findViewById(R.id.start_time);
        startDateView = (TextView) findViewById(R.id.start_date);
        endTimeView = (TextView) findViewById(R.id.end_time);
        endDateView = (TextView) findViewById(R.id.end_date);
        systemCheck = (SwitchCompat) findViewById(R.id.disturb_checkbox);
        disturbDesc = (TextView) findViewById(R.id.disturb_desc);
    }

    /**
     * Redraws the screen from stored values. Equal bounds hide the time rows and turn the switch
     * on. Otherwise both times are shown, and the end is labelled next day when begin is later
     * than end.
     */
    private void settingView() {
        int start = DisturbTimeUtil.readDisturbTime(context)[0];
        int end = DisturbTimeUtil.readDisturbTime(context)[1];
        if (start == end) {
            systemCheck.setChecked(true);
            disturbLayout.setVisibility(View.GONE);
        } else {
            systemCheck.setChecked(false);
            disturbLayout.setVisibility(View.VISIBLE);
            // Hours and minutes are zero-padded by hand: 425 minutes gives 425 / 60 = 7 and 425 %
            // 60 = 5, shown as "07:05".
            String startTime = (start / 60 < 10 ? "0" + start / 60 : start / 60) + ":" + (start % 60 < 10 ? "0" + start % 60 : start % 60);
            String endTime = (end / 60 < 10 ? "0" + end / 60 : end / 60) + ":" + (end % 60 < 10 ? "0" + end % 60 : end % 60);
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
     * Sends the mute window to the server. The new window is stored and shown only on success. On
     * error the previous window is stored again and shown.
     */
    private void setNotifyFrequencySettings(final int begin, final int end) {
        // Captured before the request starts, so it holds the window from before this change even
        // when a caller writes the new window right after calling.
        final int[] previous = DisturbTimeUtil.readDisturbTime(context);
        Map<String, String> params = new HashMap<String, String>();
        // The token in memory is used when set; otherwise the token from storage is used.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // Both bounds are sent as decimal minute counts, e.g. 1320 and 420.
        params.put("frequency[muted_begin]", begin + "");
        params.put("frequency[muted_end]", end + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, s);
                // Storing and then redrawing keeps the screen in step with what the server
                // accepted.
                DisturbTimeUtil.writeDisturbTime(context, begin, end);
                settingView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DisturbTimeUtil.writeDisturbTime(context, previous[0], previous[1]);
                // Restoring an all-day or a timed window can flip the switch, so auto keeps that
                // flip from opening a dialog.
                auto = true;
                settingView();
                auto = false;
                // The description follows the restored window: hidden for all-day (equal bounds),
                // shown otherwise.
                disturbDesc.setVisibility(previous[0] == previous[1] ? View.GONE : View.VISIBLE);
                ToastUtil.showSortToast(context, "设置失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    /**
     * Ends the tracking started in onStart, so each visible period of the screen is reported as
     * one start/stop pair.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
