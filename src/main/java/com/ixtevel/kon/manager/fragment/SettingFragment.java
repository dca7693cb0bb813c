/*
 * Shows the user's notification and cache settings and lets them change or clear them.
 * onCreateView inflates the layout, looks up the views in initView and wires the click listeners.
 * The interval row picks a frequency that is saved locally and posted to the server, three rows
 * open their own settings activities, and two rows clear the image or track cache after a
 * confirmation dialog. On each resume, settingView first renders the locally stored preferences.
 * SettingHandler then fetches the server copy, writes it into those same preferences and posts a
 * message whose handling calls settingView again, so the preference helpers are the state shared
 * between the network code and the display code.
 */
package com.ixtevel.kon.manager.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.NotifyChannelActivity;
import com.ixtevel.kon.manager.activity.NotifyDisturbActivity;
import com.ixtevel.kon.manager.activity.NotifyTypeActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.DisturbTimeUtil;
import com.ixtevel.kon.manager.utils.sp.FreqTimesUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyChannelUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {


    private View view;
    private RelativeLayout disturbLayout;
    private RelativeLayout typeLayout;
    private RelativeLayout intervalLayout;
    private RelativeLayout channelLayout;
    private RelativeLayout imageCacheLayout;
    private RelativeLayout trackCacheLayout;
    private TextView disturbTime;
    private TextView typeName;
    private TextView internalTime;
    private TextView channelName;
    private TextView imageCache;
    private TextView trackCache;
    /**
     * Application context from KonApplication, used for preferences, the HTTP client and toasts;
     * dialogs are built with getActivity() instead.
     */
    private Context context;
    /**
     * Created in initView, so the fetch in onResume relies on onCreateView having run first, which
     * the fragment lifecycle provides.
     */
    private SettingHandler settingHandler;
    /**
     * Request parameters; each request method replaces this with a fresh map rather than reusing
     * the old one.
     */
    private Map<String, String> params;
    /**
     * Serves both as the log tag for server responses and as the screen name handed to
     * startGoogleAnalyze.
     */
    private static final String TAG = "/56kon/manager/shortcut_track";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        initView();

        intervalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels for the five choices; the chosen position selects the unit and count pair
                // in the switch below.
                final CharSequence[] items = {"30分钟", "1小时", "2小时", "4小时", "8小时"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("选择时间间隔");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        internalTime.setText(items[which]);

                        // Each choice stores a unit in seconds and a count, so their product is
                        // the interval in seconds: 60 × 30 = 1800 for the first choice and 3600 ×
                        // 8 = 28800 for the last, matching the values settingView recognises.
                        switch (which) {
                            case 0:
                                // The choice is saved locally before the server call is made, so
                                // the stored value changes whatever the outcome of the post.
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
                        }

                    }
                });
                builder.create().show();
            }
        });


        // The channel, type and do-not-disturb rows only open their own activities; the values
        // those activities set are shown here again when this fragment resumes and settingView
        // runs.
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(getActivity(), NotifyChannelActivity.class);
            }
        });


        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(getActivity(), NotifyTypeActivity.class);
            }
        });

        disturbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(getActivity(), NotifyDisturbActivity.class);
            }
        });


        imageCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation sheet: cancel only dismisses it, and confirm deletes the cache
                // folder behind a loading dialog.
                new BottomAlertDialog.Builder(getActivity())
                        .setTitle("确定清除图像缓存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                final Dialog dialog = LoadingUtil.loading(getActivity(), "清除中...");
                                dialog.show();
                                // The deletion runs right here on the click thread; the delayed
                                // runnable only keeps the loading dialog up for
                                // Constants.DEFAULT_DIALOG_WAITING_INTERVAL before closing it.
                                FileUtil.deleteFolderFile(FileUtil.getCacheFolder("/56kon/"), true);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        // The label is set to zero directly instead of being
                                        // measured again; the next settingView call recomputes it.
                                        imageCache.setText("0M");
                                        ToastUtil.showSortToast(context, "图像缓存清理完毕！");
                                    }
                                }, Constants.DEFAULT_DIALOG_WAITING_INTERVAL);
                            }
                        }).create().show();


            }
        });

        trackCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BottomAlertDialog.Builder(getActivity())
                        .setTitle("确定清除轨迹缓存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                final Dialog dialog = LoadingUtil.loading(getActivity(), "清除中...");
                                dialog.show();
                                // Both track tables are cleared before the loading dialog times
                                // out, following the same flow as the image cache above.
                                DBManager.deleteTrack();
                                DBManager.deleteTrackTime();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        // As with the image cache, the count label is reset by
                                        // hand and recounted on the next settingView call.
                                        trackCache.setText("0条");
                                        ToastUtil.showSortToast(context, "轨迹缓存清理完毕！");
                                    }
                                }, Constants.DEFAULT_DIALOG_WAITING_INTERVAL);
                            }
                        }).create().show();
            }
        });

        return view;
    }

    /**
     * Must run after view has been inflated, because every lookup goes through it.
     */
    private void initView() {
        context = KonApplication.getContext();

        disturbLayout = (RelativeLayout) view.findViewById(R.id.disturb_layout);
        typeLayout = (RelativeLayout) view.findViewById(R.id.type_layout);
        intervalLayout = (RelativeLayout) view.findViewById(R.id.interval_layout);
        channelLayout = (RelativeLayout) view.findViewById(R.id.channel_layout);

        disturbTime = (TextView) view.findViewById(R.id.disturb_time);
        typeName = (TextView) view.findViewById(R.id.notify_type);
        internalTime = (TextView) view.findViewById(R.id.interval_time);
        channelName = (TextView) view.findViewById(R.id.channel_name);

        imageCacheLayout = (RelativeLayout) view.findViewById(R.id.image_cache_layout);
        trackCacheLayout = (RelativeLayout) view.findViewById(R.id.track_cache_layout);

        imageCache = (TextView) view.findViewById(R.id.image_cache);
        trackCache = (TextView) view.findViewById(R.id.track_cache);


        // Created on the thread running onCreateView, so its messages are handled on that thread,
        // where touching the views is allowed.
        settingHandler = new SettingHandler();

    }

    /**
     * Inner rather than static, so it can call settingView and share the fragment's context and
     * params; the lint warning for such handlers is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private class SettingHandler extends Handler {

        /**
         * Every message triggers a redraw from stored preferences; senders set what to 1, but it
         * is not checked here.
         */
        @Override
        public void handleMessage(Message msg) {

            settingView();
            super.handleMessage(msg);
        }

        /**
         * Fetches the settings from the server and copies them into the preference helpers that
         * settingView reads. The in-memory token in Constants is used when present, and the
         * persisted token is the fallback when it is null.
         */
        private void getNotifyFrequencySettings() {
            params = new HashMap<String, String>();
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }

            // Both listeners finish by messaging this handler, so the view is refreshed after a
            // success, a parse error or a network error; in the failure cases it simply shows what
            // was already stored.
            VolleyHttpClient.getInstance(context).get(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Log.d(TAG, s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject channelJsonObject = jsonObject.getJSONObject("notify");
                        // The two channel flags come from the keys "16" and "8" under notify,
                        // passed in that order.
                        NotifyChannelUtil.writeChannel(context, channelJsonObject.getBoolean("16"), channelJsonObject.getBoolean("8"));

                        JSONObject freqJsonObject = jsonObject.getJSONObject("frequency");
                        FreqTimesUtil.writeFreqTimes(context, freqJsonObject.getLong("freq_unit"), freqJsonObject.getLong("freq_max"));
                        // muted_begin and muted_end are stored as ints; settingView treats them as
                        // minutes since midnight.
                        DisturbTimeUtil.writeDisturbTime(context, freqJsonObject.getInt("muted_begin"), freqJsonObject.getInt("muted_end"));

                        JSONObject settingJsonObject = jsonObject.getJSONObject("setting");
                        // Order matters: index 0 holds system, which settingView treats as the
                        // immediate type, and indices 1 to 5 hold the kinds that count toward the
                        // aggregate label.
                        boolean[] notify = new boolean[6];
                        notify[0] = settingJsonObject.getJSONObject("system").getBoolean("state");
                        notify[1] = settingJsonObject.getJSONObject("transport").getBoolean("state");
                        notify[2] = settingJsonObject.getJSONObject("task").getBoolean("state");
                        notify[3] = settingJsonObject.getJSONObject("photo").getBoolean("state");
                        notify[4] = settingJsonObject.getJSONObject("rate").getBoolean("state");
                        notify[5] = settingJsonObject.getJSONObject("track").getBoolean("state");
                        NotifyUtil.writeNotify(context, notify);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not parsing succeeded, so a refresh always follows a
                        // response.
                        Message message = obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.sendToTarget();
                }
            });
        }

    }

    /**
     * Renders each row's summary text from local storage: quiet hours, notification types,
     * interval, channels and the two cache sizes. It is called directly in onResume and again
     * through SettingHandler after each fetch.
     */
    private void settingView() {

        // Both values are minutes since midnight, split into hours and minutes with / 60 and % 60
        // and padded to two digits.
        int begin = DisturbTimeUtil.readDisturbTime(context)[0];
        int end = DisturbTimeUtil.readDisturbTime(context)[1];


        // An equal start and end is shown as the all-day label rather than as an empty range.
        if (begin == end) {
            disturbTime.setText("全天");
        } else {
            String beginTime = begin / 60 < 10 ? "0" + (begin / 60) : "" + (begin / 60);
            beginTime = beginTime + ":" + (begin % 60 < 10 ? "0" + (begin % 60) : "" + (begin % 60));
            String endTime = end / 60 < 10 ? "0" + (end / 60) : "" + (end / 60);
            endTime = endTime + ":" + (end % 60 < 10 ? "0" + (end % 60) : "" + (end % 60));

            // A range that wraps past midnight, such as begin 1320 and end 480, is shown as 22:00
            // to 08:00 on the next day; begin 480 and end 1320 stays within one day.
            if (begin < end) {
                disturbTime.setText("每日 " + beginTime + " 至 " + "每日 " + endTime);
            } else {
                disturbTime.setText("每日 " + beginTime + " 至 " + "次日 " + endTime);
            }
        }





        boolean[] notify = NotifyUtil.readNotify(context);
        // Any of the five non-system types turns on the aggregate label. System alone gives the
        // immediate label, both give the combined label, and neither gives empty text.
        boolean aggregate = notify[1] || notify[2] || notify[3] || notify[4] || notify[5];
        if (notify[0] && aggregate) {
            typeName.setText("即时，汇总");
        } else if (!notify[0] && aggregate) {
            typeName.setText("汇总");
        } else if (notify[0]) {
            typeName.setText("即时");
        } else {
            typeName.setText("");
        }


        long unit = FreqTimesUtil.readFreqTimes(context)[0];
        long max = FreqTimesUtil.readFreqTimes(context)[1];
        // Product of the stored unit and count in seconds; for example, 3600 × 2 gives 7200, which
        // maps to the two-hour label.
        long interval = unit * max;

        // A value matching none of these cases, such as 60 × 45 = 2700, leaves the text from the
        // previous call unchanged.
        if (interval == 0) {
            internalTime.setText("");
        } else if (interval == 1800) {
            internalTime.setText("半小时");
        } else if (interval == 3600) {
            internalTime.setText("一小时");
        } else if (interval == 7200) {
            internalTime.setText("两小时");
        } else if (interval == 14400) {
            internalTime.setText("四小时");
        } else if (interval == 28800) {
            internalTime.setText("八小时");
        }


        // The first flag selects the APP label and the second flag the other channel label; both
        // give the combined text and neither gives empty text.
        boolean[] channel = NotifyChannelUtil.readChannel(context);
        if (channel[0] && channel[1]) {
            channelName.setText("APP，微信");
        } else if (channel[0] && !channel[1]) {
            channelName.setText("APP");
        } else if (!channel[0] && channel[1]) {
            channelName.setText("微信");
        } else {
            channelName.setText("");
        }

        // Shows the size of the cache folder as text from FileUtil, and the stored track row count
        // with its unit suffix.
        imageCache.setText(FileUtil.getCacheSize(FileUtil.getFile("/56kon/")));
        trackCache.setText(DBManager.getTrackCount() + "条");

    }

    /**
     * Posts the chosen unit and count to the same endpoint the fetch reads, choosing the token the
     * same way. The response is only logged and errors are ignored, so the locally saved value
     * stays as written.
     */
    private void setNotifyFrequencyTimes(long freq_unit, long freq_max) {
        params = new HashMap<String, String>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());

        }
        // Nested frequency[...] keys carry the two values as decimal strings.
        params.put("frequency[freq_unit]", "" + freq_unit);
        params.put("frequency[freq_max]", "" + freq_max);
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }


    @Override
    public void onResume() {

        // Draws the stored values first so the rows are filled while the fetch is in flight; the
        // reply then redraws them with the server's values.
        settingView();
        settingHandler.getNotifyFrequencySettings();
        super.onResume();

    }


    @Override
    public void onStart() {
        super.onStart();
        // Analytics tracking starts here and stops in onStop, tagged with TAG.
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public boolean onBackPressed() {
        // This fragment never consumes the back press.
        return false;
    }
}
