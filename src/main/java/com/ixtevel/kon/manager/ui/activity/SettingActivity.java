/*
 * Shows and edits the user's notification settings and lets the user clear the two local caches.
 * On each resume the screen first draws the values stored in local preferences. It then fetches
 * the server's copy, saves that over the stored values and redraws in the response callback. The
 * interval picker writes its choice locally and posts it to the server. Clearing a cache empties
 * the image folder or the track tables, holds a loading dialog for a fixed delay and then shows
 * zero.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.LogoutUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.DisturbTimeUtil;
import com.ixtevel.kon.manager.utils.sp.FreqTimesUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyChannelUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.disturb_time)
    TextView disturbTime;
    @Bind(R.id.disturb_layout)
    RelativeLayout disturbLayout;
    @Bind(R.id.notify_type)
    TextView notifyType;
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.interval_time)
    TextView intervalTime;
    @Bind(R.id.interval_layout)
    RelativeLayout intervalLayout;
    @Bind(R.id.channel_name)
    TextView channelName;
    @Bind(R.id.channel_layout)
    RelativeLayout channelLayout;
    @Bind(R.id.image_cache)
    TextView imageCache;
    @Bind(R.id.image_cache_layout)
    RelativeLayout imageCacheLayout;
    @Bind(R.id.track_cache)
    TextView trackCache;
    @Bind(R.id.track_cache_layout)
    RelativeLayout trackCacheLayout;
    @Bind(R.id.no_mode)
    TextView noMode;
    @Bind(R.id.mode_layout)
    RelativeLayout modeLayout;

    /**
     * Application context, used for preferences, the token, toasts and the HTTP client. The
     * activity field is used instead wherever a window or screen start is needed.
     */
    private Context context;
    private Activity activity;
    /**
     * Request parameters, replaced with a fresh map before each GET or POST. A new request never
     * sees keys left over from another one.
     */
    private Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setGoogleTag(getString(R.string.tag_setup_index));
        // Binding must come before initValues, because initValues uses the toolbar and the layout
        // fields straight away.
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    public void onResume() {
        // settingView runs first so the stored values appear at once. getNotifyFrequencySettings
        // then redraws the same views once the server answers.
        settingView();
        getNotifyFrequencySettings();
        super.onResume();
    }

    private void initValues() {
        context = KonApplication.getContext();
        activity = this;
        setTitle("应用设置");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.onBackPressed();
            }
        });
        // The five picker entries map to a unit and a count whose product is the interval in
        // seconds. Index 0 gives 60 × 30 = 1800, which is the 30-minute case settingView checks
        // for. Index 3 gives 3600 × 4 = 14400.
        intervalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGoogleTag("/in/androidM/setup/pushInterval");
                final CharSequence items[] = new CharSequence[]{"30分钟", "1小时", "2小时", "4小时", "8小时"};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择时间间隔");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label and the local preference change before the server call. The
                        // choice therefore shows even if the POST fails, and the server value
                        // fetched on the next resume overwrites it.
                        intervalTime.setText(items[which]);
                        switch (which) {
                            case 0:
                                FreqTimesUtil.writeFreqTimes(context, 60, 30);
                                setNotifyFrequencyTimes(60, 30);
                                break;
                            case 1:
                                FreqTimesUtil.writeFreqTimes(context, 3600, 1);
                                setNotifyFrequencyTimes(3600, 1);
                                break;
                            case 2:
                                FreqTimesUtil.writeFreqTimes(context, 3600, 2);
                                setNotifyFrequencyTimes(3600, 2);
                                break;
                            case 3:
                                FreqTimesUtil.writeFreqTimes(context, 3600, 4);
                                setNotifyFrequencyTimes(3600, 4);
                                break;
                            case 4:
                                FreqTimesUtil.writeFreqTimes(context, 3600, 8);
                                setNotifyFrequencyTimes(3600, 8);
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
            }
        });
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(activity, NotifyChannelActivity.class);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(activity, NotifyTypeActivity.class);
            }
        });
        disturbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(activity, NotifyDisturbActivity.class);
            }
        });
        // Clearing runs only after the user confirms in the bottom dialog. Cancel just dismisses
        // it.
        imageCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BottomAlertDialog.Builder(activity)
                        .setTitle("确定清除图像缓存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                final Dialog dialog = new LoadingDialog(activity);
                                dialog.show();
                                // The folder is deleted synchronously inside the click handler.
                                // The loading dialog then stays up for the fixed
                                // DEFAULT_DIALOG_WAITING_INTERVAL, not for the length of the
                                // delete. The label is set to "0M" directly rather than measured
                                // again.
                                FileUtil.deleteFolderFile(FileUtil.getCacheFolder("/56kon/"), true);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        imageCache.setText("0M");
                                        ToastUtil.showShortToast(context, "图像缓存清理完毕！");
                                    }
                                }, Constants.DEFAULT_DIALOG_WAITING_INTERVAL);
                            }
                        })
                        .create()
                        .show();
            }
        });
        trackCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BottomAlertDialog.Builder(activity)
                        .setTitle("确定清除轨迹缓存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                final Dialog dialog = new LoadingDialog(activity);
                                dialog.show();
                                // Both track tables are emptied, and the count shown afterwards is
                                // the literal "0条" rather than a fresh DBManager count.
                                DBManager.deleteTrack();
                                DBManager.deleteTrackTime();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        trackCache.setText("0" + "条");
                                        ToastUtil.showShortToast(context, "轨迹缓存清理完毕！");
                                    }
                                }, Constants.DEFAULT_DIALOG_WAITING_INTERVAL);
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * Fetches the notification settings with the access token and writes each group to its own
     * preference store. The order is channels, then frequency, then quiet hours, then the three
     * notification types. A missing key or wrong type throws JSONException and stops the later
     * writes, while the groups already written stay saved.
     */
    private void getNotifyFrequencySettings() {
        params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));

        VolleyHttpClient.getInstance(context).get(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    JSONObject notifyJsonObject = jsonObject.getJSONObject("notify");
                    // The keys "16" and "8" are read into the flags the code names appChannel and
                    // weChatChannel, and stored in that order. settingView treats index 0 as APP
                    // and index 1 as WeChat.
                    boolean appChannel = notifyJsonObject.getBoolean("16");
                    boolean weChatChannel = notifyJsonObject.getBoolean("8");
                    NotifyChannelUtil.writeChannel(context, appChannel, weChatChannel);

                    JSONObject frequencyJsonObject = jsonObject.getJSONObject("frequency");
                    long freqUnit = frequencyJsonObject.getLong("freq_unit");
                    long freqMax = frequencyJsonObject.getLong("freq_max");
                    FreqTimesUtil.writeFreqTimes(context, freqUnit, freqMax);

                    // The quiet-hours bounds are stored as plain ints. settingView reads them as
                    // minutes after midnight.
                    int mutedBegin = frequencyJsonObject.getInt("muted_begin");
                    int mutedEnd = frequencyJsonObject.getInt("muted_end");
                    DisturbTimeUtil.writeDisturbTime(context, mutedBegin, mutedEnd);

                    JSONObject settingJsonObject = jsonObject.getJSONObject("setting");
                    boolean systemChannel = settingJsonObject.getJSONObject("system").getBoolean("state");
                    boolean taskChannel = settingJsonObject.getJSONObject("task").getBoolean("state");
                    boolean transportChannel = settingJsonObject.getJSONObject("transport").getBoolean("state");

                    // The order system, task, transport must match the labels array in
                    // settingView, which reads this array back by index.
                    boolean[] status = {systemChannel, taskChannel, transportChannel};
                    NotifyUtil.writeNotify(context, status);

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The redraw runs whether or not parsing succeeded, so a partial response
                    // still shows what was saved. The error listener is empty, so a network
                    // failure leaves the view as onResume drew it.
                    settingView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Rebuilds every label from local preferences and the cache sizes, and does not touch the
     * network. It is called from onResume and again after each server fetch.
     */
    private void settingView() {
        int startTime = DisturbTimeUtil.readDisturbTime(context)[0];
        int endTime = DisturbTimeUtil.readDisturbTime(context)[1];
        // Equal bounds display as all day. Otherwise minutes become zero-padded HH:MM. For example
        // 1350 gives 22 and 30, so "22:30", and 480 gives "08:00".
        if (startTime == endTime) {
            disturbTime.setText("全天");
        } else {
            String start = "";
            String end = "";
            start += startTime / 60 < 10 ? ("0" + (startTime / 60)) : (startTime / 60);
            start += ":";
            start += startTime % 60 < 10 ? ("0" + (startTime % 60)) : (startTime % 60);
            end += endTime / 60 < 10 ? ("0" + (endTime / 60)) : (endTime / 60);
            end += ":";
            end += endTime % 60 < 10 ? ("0" + (endTime % 60)) : (endTime % 60);

            // A start later than the end means the window crosses midnight. Start 1350 and end 480
            // read as 22:30 until 08:00 on the next day.
            if (startTime < endTime) {
                disturbTime.setText("每日 " + start + " 至 每日 " + end);
            } else {
                disturbTime.setText("每日 " + start + " 至 次日 " + end);
            }
        }

        // Each enabled type is appended with a full-width comma. The final comma is then removed,
        // and nothing is removed when no type is enabled. When readNotify returns null the label
        // is left as it was.
        StringBuilder status = new StringBuilder();
        String[] strings = {"系统", "任务", "运输"};
        boolean[] notifySettings = NotifyUtil.readNotify(context);
        if (notifySettings != null) {
            for (int i = 0; i < 3; i++) {
                if (notifySettings[i]) {
                    status.append(strings[i]).append("，");
                }
            }
            if (status.length() > 0) {
                status.deleteCharAt(status.length() - 1);
            }
            notifyType.setText(status.toString());
        }

        long freqUnit = FreqTimesUtil.readFreqTimes(context)[0];
        long freqMax = FreqTimesUtil.readFreqTimes(context)[1];
        // The interval in seconds is unit times count. 3600 × 2 = 7200 matches the 2-hour case. A
        // zero product clears the label. A product outside the five choices leaves the label as it
        // was.
        long freq = freqUnit * freqMax;
        if (freq == 0) {
            intervalTime.setText("");
        } else if (freq == 30 * 60) {
            intervalTime.setText("30分钟");
        } else if (freq == 60 * 60) {
            intervalTime.setText("1小时");
        } else if (freq == 2 * 60 * 60) {
            intervalTime.setText("2小时");
        } else if (freq == 4 * 60 * 60) {
            intervalTime.setText("4小时");
        } else if (freq == 8 * 60 * 60) {
            intervalTime.setText("8小时");
        }

        // Index 0 is the APP channel and index 1 is WeChat. Both true gives "APP，微信", and neither
        // gives an empty label.
        boolean[] channels = NotifyChannelUtil.readChannel(context);
        if (channels[0] && channels[1]) {
            channelName.setText("APP，微信");
        } else if (channels[0]) {
            channelName.setText("APP");
        } else if (channels[1]) {
            channelName.setText("微信");
        } else {
            channelName.setText("");
        }

        // The image cache size is measured from the same "/56kon/" path the clear action deletes.
        // The track count comes straight from the database.
        imageCache.setText(FileUtil.getCacheSize(FileUtil.getFile("/56kon/")));

        trackCache.setText(DBManager.getTrackCount() + "条");
    }

    // 设置通知频率
    private void setNotifyFrequencyTimes(long freqUnit, long freqMax) {
        // The values are sent as form fields named frequency[freq_unit] and frequency[freq_max]
        // along with the token.
        params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("frequency[freq_unit]", freqUnit + "");
        params.put("frequency[freq_max]", freqMax + "");

        // Both listeners are empty, so a rejected or failed update is silent. The only trace of it
        // is the server value that the next resume fetches and displays.
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @OnClick({
            R.id.tv_update_password,
            R.id.tv_about_us,
            R.id.tv_loginout
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_password:
                StartActivityUtil.start(activity, ModifyPwdActivity.class);
                break;
            case R.id.tv_about_us:
                StartActivityUtil.start(activity, AboutActivity.class);
                break;
            case R.id.tv_loginout:
                // Logout is given both the application context and this activity, and does not
                // finish the screen itself here.
                LogoutUtil.logout(context, activity);
                break;
            default:
                break;
        }
    }
}
