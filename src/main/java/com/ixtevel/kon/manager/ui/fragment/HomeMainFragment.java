/*
 * Drives the home screen: task statistics, pickup and delivery status with live countdowns, a
 * share counter with an animated icon, a dismissible notification banner and a larger ad area.
 * Each onResume or pull-to-refresh fires three Volley GET requests. Their callbacks share
 * httpCount and stop the refresh spinner once all three have answered, whether they succeeded or
 * failed. Ad content is read from saved preferences and config, triggered by a broadcast receiver
 * registered in onCreate and removed in onDestroy, which dispatches on an int action code. A
 * single onClick handles every tappable view and opens the matching screen, and the CALL_PHONE
 * methods are routed through the permissions dispatcher.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.AppConfigs;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.FootPrintsToMe;
import com.ixtevel.kon.manager.entity.TaskCurrentTasksProfile;
import com.ixtevel.kon.manager.entity.TaskMyFavStats;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.activity.CaptureActivity;
import com.ixtevel.kon.manager.ui.activity.CreateEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.HelpActivity;
import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.HomeSearchActivity;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.ui.activity.MyFollowActivity;
import com.ixtevel.kon.manager.ui.activity.ShowActivity;
import com.ixtevel.kon.manager.ui.activity.VideoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GetAppConfigsUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InitBigAdsUtils;
import com.ixtevel.kon.manager.utils.InitEnterpriseNoticeUtils;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;
import com.ixtevel.kon.manager.utils.TrackAppExistUtils;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.ShowTrackDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Home screen fragment. It shows task statistics, pickup and delivery countdowns, the share
 * counter and two ad areas, and listens on the "com.ixtevel.kon.manager.operate" broadcast for ad
 * updates.
 */
@RuntimePermissions
public class HomeMainFragment extends Fragment implements Receiver {

    /**
     * Number of requests refresh launches. httpCount is reset to this value so the spinner stops
     * after the third callback.
     */
    private final int HTTP_COUNT = 3;
    /**
     * Values passed to initOneKeyAnimator. STATUS_STOP shows the static icon; any other value, in
     * practice STATUS_START, runs the animation.
     */
    private final int STATUS_STOP = 0;
    private final int STATUS_START = 1;


    /**
     * View fields are filled by the binder during onCreateView and nulled in onDestroyView.
     * Network and timer callbacks can outlive the view, which is why several of them check a field
     * for null before writing.
     */
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.rl_notifiction)
    RelativeLayout rlNotifiction;
    @Bind(R.id.tv_notifiction)
    TextView tvNotifiction;
    @Bind(R.id.rl_follow)
    RelativeLayout rlFollow;
    @Bind(R.id.tv_wait_schedule)
    TextView tvWaitSchedule;
    @Bind(R.id.ll_wait_schedule)
    LinearLayout llWaitSchedule;
    @Bind(R.id.tv_scheduled)
    TextView tvScheduled;
    @Bind(R.id.ll_scheduled)
    LinearLayout llScheduled;
    @Bind(R.id.tv_transported)
    TextView tvTransported;
    @Bind(R.id.ll_transporting)
    LinearLayout llTransporting;
    @Bind(R.id.tv_completed)
    TextView tvCompleted;
    @Bind(R.id.ll_completed)
    LinearLayout llCompleted;
    @Bind(R.id.ll_big_ads)
    LinearLayout llBigAds;
    @Bind(R.id.tv_wait_pickup_mark)
    TextView tvWaitPickupMark;
    @Bind(R.id.tv_wait_delivery_mark)
    TextView tvWaitDeliveryMark;
    @Bind(R.id.tv_wait_pickup_count)
    TextView tvWaitPickupCount;
    @Bind(R.id.tv_pickup_day)
    TextView tvPickupDay;
    @Bind(R.id.tv_pickup_hour)
    TextView tvPickupHour;
    @Bind(R.id.tv_pickup_minue)
    TextView tvPickupMinue;
    @Bind(R.id.tv_pickup_second)
    TextView tvPickupSecond;
    @Bind(R.id.ll_latest_pickup)
    LinearLayout llLatestPickup;
    @Bind(R.id.rl_wait_pickup)
    RelativeLayout rlWaitPickup;
    @Bind(R.id.rl_de)
    RelativeLayout rlDe;
    @Bind(R.id.tv_wait_delivery_count)
    TextView tvWaitDeliveryCount;
    @Bind(R.id.tv_delivery_day)
    TextView tvDeliveryDay;
    @Bind(R.id.tv_delivery_hour)
    TextView tvDeliveryHour;
    @Bind(R.id.tv_delivery_minue)
    TextView tvDeliveryMinue;
    @Bind(R.id.tv_delivery_second)
    TextView tvDeliverySecond;
    @Bind(R.id.ll_pickup_late)
    LinearLayout llPickupLate;
    @Bind(R.id.tv_pickup_late)
    TextView tvPickupLate;
    @Bind(R.id.ll_latest_delivery)
    LinearLayout llLatestDelivery;
    @Bind(R.id.ll_delivery_late)
    LinearLayout llDeliveryLate;
    @Bind(R.id.tv_delivery_late)
    TextView tvDeliveryLate;
    @Bind(R.id.rl_wait_delivery)
    RelativeLayout rlWaitDelivery;
    @Bind(R.id.tv_wait_evaluate)
    TextView tvWaitEvaluate;
    @Bind(R.id.rl_wait_evaluate)
    RelativeLayout rlWaitEvaluate;
    @Bind(R.id.tv_wait_receipt)
    TextView tvWaitReceipt;
    @Bind(R.id.rl_wait_receive)
    RelativeLayout rlWaitReceive;
    @Bind(R.id.iv_one_key)
    ImageView ivOneKey;
    @Bind(R.id.iv_one_key_1)
    ImageView ivOneKey1;
    @Bind(R.id.iv_one_key_2)
    ImageView ivOneKey2;
    @Bind(R.id.rl_whool)
    RelativeLayout rlWhool;
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.ll_scancode)
    LinearLayout llScancode;
    @Bind(R.id.ll_create_enterprise)
    LinearLayout llCreateEnterprise;
    @Bind(R.id.ll_vedio)
    LinearLayout llVedio;
    @Bind(R.id.ll_show_track)
    LinearLayout llShowTrack;
    @Bind(R.id.ll_create_task)
    LinearLayout llCreateTask;
    @Bind(R.id.ll_create_schedule)
    LinearLayout llCreateSchedule;
    @Bind(R.id.ll_pickup)
    LinearLayout llPickup;
    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @Bind(R.id.ll_delivery)
    LinearLayout llDelivery;
    @Bind(R.id.btn_call_us)
    Button butCallUs;
    @Bind(R.id.btn_more_help)
    Button btnMoreHelp;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Endless one-second linear rotation of ivOneKey1, built in initValues and started or ended
     * only through initOneKeyAnimator.
     */
    private ObjectAnimator animator;
    /**
     * Bounce of both small icons. The listener added in initOneKeyAnimator restarts it after each
     * end, so it repeats together with its start delay.
     */
    private AnimatorSet animatorSet;

    /**
     * Created and registered in onCreate, unregistered in onDestroy. It hands each broadcast back
     * to onReceive.
     */
    private ActionBroadcastReceiver receiver;
    /**
     * Host activity cached in onCreate. It is used for preferences, dialogs, the font asset,
     * receiver registration and starting screens.
     */
    private AppCompatActivity activity;

    /**
     * At most one timer per side. The init methods cancel the previous timer before creating a new
     * one, and onDestroy cancels both.
     */
    private CountDownTimer pickupCountDown;
    private CountDownTimer deliveryCountDown;

    /**
     * Requests of the current refresh that have not yet called back. Each success or error
     * callback decrements it exactly once.
     */
    private int httpCount = HTTP_COUNT;

    public HomeMainFragment() {

    }

    /**
     * Attaches an empty argument bundle, so getArguments returns a non-null bundle for this
     * instance.
     */
    public static HomeMainFragment newInstance() {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The receiver is registered before any view exists, so onReceive can run while the bound
     * fields are still null. The 126 and 127 branches guard llBigAds for this case. activity is
     * cached here because the rest of the class relies on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ActionBroadcastReceiver(this);
        activity = (AppCompatActivity) getActivity();
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    /**
     * ButterKnife.bind must come before initValues, which reads refreshLayout, the four counters
     * and the share icons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_home_main, container, false);
        ButterKnife.bind(this, view);
        initValues();
        return view;
    }


    /**
     * Refreshes each time the fragment resumes. Returning from a detail screen therefore reloads
     * every count and restarts the share animation when the total is positive.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Stops the share animation and shows the static icon while the fragment is paused. The next
     * refresh restarts the animation if the share total is still above zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        initOneKeyAnimator(STATUS_STOP);
    }

    /**
     * Runs once per view creation. It sets up the swipe listener, applies the bold font to the
     * four counters, builds both share animators without starting them, and then applies the saved
     * banner state.
     */
    private void initValues() {

        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });

        // Loads the typeface from the assets each time the view is created. createFromAsset throws
        // if the asset file is missing.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DINCOND-BOLD.OTF");
        tvWaitSchedule.setTypeface(typeface);
        tvScheduled.setTypeface(typeface);
        tvTransported.setTypeface(typeface);
        tvCompleted.setTypeface(typeface);

        // Rotating from 0 to 360 degrees over 1000 ms with a linear interpolator and infinite
        // repeat gives a constant-speed spin of one turn per second.
        animator = ObjectAnimator.ofFloat(ivOneKey1, View.ROTATION, 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        // Both icons move up 12 px and back. With the 2000 ms start delay plus the 1000 ms
        // duration, one hop happens roughly every 3 seconds once the restart listener is in place.
        ObjectAnimator ivOneKey1Animator =
                ObjectAnimator.ofFloat(ivOneKey1, View.TRANSLATION_Y, 0, -12, 0);
        ObjectAnimator ivOneKey2Animator = ObjectAnimator.ofFloat(ivOneKey2, View.TRANSLATION_Y, 0, -12, 0);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ivOneKey1Animator, ivOneKey2Animator);
        animatorSet.setDuration(1000);
        animatorSet.setStartDelay(2000);
        animatorSet.setInterpolator(new BounceInterpolator());

        // 初始化轮播广告栏
        initAction();
    }

    /**
     * Shows the banner only when saved ads exist, their close time is still later than now, and
     * the open flag is not 0. closed_time is compared in milliseconds, so a value equal to the
     * current millisecond already hides the banner.
     */
    private void initAction() {
        ConfigApp.User.Ads ads = PrefJsonUtil.getAds(activity);
        // 如果广告为空，或广告已到期关闭，或广告已经手动关闭
        if (ads == null || (ads.getClosed_time() <= System.currentTimeMillis()) || ads.getOpen() == 0) {
            rlNotifiction.setVisibility(View.GONE);
        } else {
            rlNotifiction.setVisibility(View.VISIBLE);
            tvNotifiction.setText(ads.getTitle());
        }
    }


    // 读取配置文件，调用接口更新大广告
    private boolean getAppConfigeError = false;
    private boolean getAppConfigeCallbacked = false;

    /**
     * Prefers ads from the config file when they are present with isopen equal to 1, and otherwise
     * falls back to big ads saved in preferences. If neither applies, llBigAds keeps whatever
     * visibility and content it already had.
     */
    private void initEnterpriseNotice() {
        AppConfigs appConfigs = GetAppConfigsUtils.instance(getContext()).readAppConfigs(getContext());
        getAppConfigeCallbacked = true;
        if (appConfigs != null && appConfigs.getAds() != null && 1 == appConfigs.getAds().getIsopen()) {
            llBigAds.setVisibility(View.VISIBLE);
            InitEnterpriseNoticeUtils.initNotice(activity, appConfigs.getAds(), llBigAds);
        } else {
            ConfigApp.User.BigAds bigAdse = PrefJsonUtil.getBigAds(activity);
            if (bigAdse != null) {
                llBigAds.setVisibility(View.VISIBLE);
                InitBigAdsUtils.initBigAds(activity, this, bigAdse, llBigAds);
            }
        }
    }

    /**
     * Resets the counter before issuing the requests, so a spinner started by a swipe is turned
     * off once this batch of three has called back.
     */
    private void refresh() {

        httpCount = HTTP_COUNT;
        // 获取用户任务数统计数据
        getMyFavStats();

        // 获取是否有待交货任务，待收货任务等数据
        getCurrentTasksProfile();

        // 获取一键分享数
        getFootPrintCount();


        // 轮播广告放在onReceive中
    }

    /**
     * 获取用户任务数统计数据
     */
    private void getMyFavStats() {

        // The token is read through the application context here, while the other two requests
        // read it through the cached activity.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(KonApplication.getContext()));

        VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.TASK_MY_FAV_STATS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing and the decrement happen before the null check. A response arriving
                // after onDestroyView still counts toward httpCount, but then returns without
                // touching the cleared views.
                TaskMyFavStats taskMyFavStats = new Gson().fromJson(response, TaskMyFavStats.class);
                httpCount--;
                if (refreshLayout == null) {
                    return;
                }
                // With HTTP_COUNT at 3, the callbacks take httpCount to 2, then 1, then 0. Only
                // the callback that reaches 0 hides the spinner, whichever request it belongs to.
                if (httpCount == 0) {
                    refreshLayout.setRefreshing(false);
                }
                if (taskMyFavStats != null) {
                    // Concatenating with an empty string turns each statistic into text before it
                    // is handed to setText.
                    tvWaitSchedule.setText("" + taskMyFavStats.getUn_schedule());
                    tvScheduled.setText("" + taskMyFavStats.getScheduled());
                    tvTransported.setText("" + taskMyFavStats.getIn_transit());
                    tvCompleted.setText("" + taskMyFavStats.getFinished());
                } else {
                    // A null parse result is reported through the shared error helper with a fixed
                    // message, and the counters keep their previous values.
                    GsonUtil.formatJsonVolleyError(getActivity(), "TaskMyFavStats json error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path also decrements, so a failed request still lets the spinner stop.
                // Here the null check is folded into the zero test.
                httpCount--;
                if (httpCount == 0 && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                GsonUtil.formatJsonVolleyError(getActivity(), volleyError);

            }
        });
    }


    /**
     * 获取当前任务情况
     * 获取当前任务情况，会列出所有待交货和待收货的任务，以及完成后待评价或待收款的任务
     */
    public void getCurrentTasksProfile() {

        // Lists the waiting pickups and deliveries, counts how many are overdue, and sets each
        // card to show either an overdue count or a countdown, plus the rating and receipt
        // counters.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));

        VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.TASK_CURRENT_TASKS_PROFILE, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TaskCurrentTasksProfile taskCurrentTasksProfile = new Gson().fromJson(response, TaskCurrentTasksProfile.class);
                httpCount--;
                if (refreshLayout == null) {
                    return;
                }
                if (httpCount == 0) {
                    refreshLayout.setRefreshing(false);
                }
                if (taskCurrentTasksProfile != null) {
                    // 获取 待交货和待收货的任务的集合
                    List<TaskCurrentTasksProfile.UnPickup> unPickups = taskCurrentTasksProfile.getUn_pickup();
                    List<TaskCurrentTasksProfile.UnDelivery> unDeliveries = taskCurrentTasksProfile.getUn_delivery();
                    // 集合中的某条数据已经延误，则已经延误的数量+1
                    int latePickupCount = 0;
                    if (unPickups != null) {
                        for (TaskCurrentTasksProfile.UnPickup pickup : unPickups) {
                            // Server times are in seconds, so the current time in milliseconds is
                            // divided by 1000 first. For example, now at 5,000 s against a
                            // pickup_time of 4,999 counts as late; equal values do not.
                            if (TimeUtil.getNowTimeMilli() / 1000 > pickup.getPickup_time()) {
                                latePickupCount++;
                            }
                        }
                    }
                    int lateDeliveryCount = 0;
                    if (unDeliveries != null) {
                        for (TaskCurrentTasksProfile.UnDelivery unDelivery : unDeliveries) {
                            if (TimeUtil.getNowTimeMilli() / 1000 > unDelivery.getDelivery_time()) {
                                lateDeliveryCount++;
                            }
                        }
                    }

                    // 交货：
                    // 有交货任务
                    if (unPickups != null && unPickups.size() > 0) {
                        tvWaitPickupMark.setVisibility(View.VISIBLE);
                        // 已经延误数量
                        if (latePickupCount > 0) {
                            llLatestPickup.setVisibility(View.GONE);
                            llPickupLate.setVisibility(View.VISIBLE);

                            tvWaitPickupMark.setText("已经延误数量");
                            tvPickupLate.setText(latePickupCount + "");
                        }
                        // 最近的交货剩余
                        else {
                            llLatestPickup.setVisibility(View.VISIBLE);
                            llPickupLate.setVisibility(View.GONE);

                            // The countdown targets the first entry as the list is returned.
                            // Because this branch runs only when no entry is overdue, that time is
                            // at or after the current second.
                            tvWaitPickupMark.setText("距离最近的交货剩余");
                            // 初始化最近的交货剩余时间
                            initPickupCountDownTimer(unPickups.get(0).getPickup_time());
                        }

                    }
                    // 无交货任务
                    else {
                        tvWaitPickupMark.setVisibility(View.GONE);
                        llLatestPickup.setVisibility(View.GONE);
                        llPickupLate.setVisibility(View.GONE);
                    }

                    // 收货：
                    // 有收货任务
                    if (unDeliveries != null && unDeliveries.size() > 0) {
                        // The delivery card applies the same three-way choice as the pickup card,
                        // using lateDeliveryCount and the first delivery entry.
                        tvWaitDeliveryMark.setVisibility(View.VISIBLE);
                        // 已经延误数量
                        if (lateDeliveryCount > 0) {
                            llLatestDelivery.setVisibility(View.GONE);
                            llDeliveryLate.setVisibility(View.VISIBLE);

                            tvWaitDeliveryMark.setText("已经延误数量");
                            tvDeliveryLate.setText(lateDeliveryCount + "");
                        }
                        // 最近的收货剩余
                        else {
                            llLatestDelivery.setVisibility(View.VISIBLE);
                            llDeliveryLate.setVisibility(View.GONE);

                            tvWaitDeliveryMark.setText("距离最近的收货剩余");
                            // 初始化最近的收货剩余时间
                            initDeliveryCountDownTimer(unDeliveries.get(0).getDelivery_time());
                        }
                    }
                    // 无收货任务
                    else {
                        tvWaitDeliveryMark.setVisibility(View.GONE);
                        llLatestDelivery.setVisibility(View.GONE);
                        llDeliveryLate.setVisibility(View.GONE);
                    }

                    // Uses 0 when a list is null, then appends the fixed task phrase to the size,
                    // so an empty response still shows a count.
                    tvWaitPickupCount.setText((unPickups != null ? unPickups.size() : 0) + "个任务需要交货");
                    tvWaitDeliveryCount.setText((unDeliveries != null ? unDeliveries.size() : 0) + "个任务需要收货");
                    tvWaitEvaluate.setText("" + taskCurrentTasksProfile.getUn_rate_count());
                    tvWaitReceipt.setText("" + taskCurrentTasksProfile.getUn_accept_count());

                } else {
                    // A null parse result leaves every card and counter as it was and reports a
                    // fixed message.
                    GsonUtil.formatJsonVolleyError(getActivity(), "taskCurrentTasksProfile json error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                httpCount--;
                if (httpCount == 0 && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                GsonUtil.formatJsonVolleyError(getActivity(), volleyError);

            }
        });
    }

    /**
     * 获取节点轨迹列表（一键分享）
     */
    private void getFootPrintCount() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        // Only getTotal is read from this response, so the request asks for page 1 with a page
        // size of 0.
        params.put("page", "1");
        params.put("pagesize", "0");

        VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.GPS_FOOT_PRINTS_TO_ME, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                FootPrintsToMe footPrintsToMe = new Gson().fromJson(response, FootPrintsToMe.class);
                httpCount--;
                if (refreshLayout == null) {
                    return;
                }
                if (httpCount == 0) {
                    refreshLayout.setRefreshing(false);
                }

                // A positive total starts the share animation. Zero, or a null parse, shows "0"
                // and leaves the animation in whatever state it was in, which onPause may already
                // have stopped.
                if (footPrintsToMe != null && footPrintsToMe.getTotal() > 0) {
                    initOneKeyAnimator(STATUS_START);
                    tvShow.setText("" + footPrintsToMe.getTotal());
                } else {
                    tvShow.setText("0");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                httpCount--;
                if (httpCount == 0 && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                GsonUtil.formatJsonVolleyError(getActivity(), volleyError);

            }
        });


    }


    /**
     * 初始化剩余时间倒计时
     */
    private void initPickupCountDownTimer(long pickupTime) {

        // Cancelling first keeps a single pickup timer alive across repeated refreshes. Without
        // it, each old timer would keep writing to the same four text views.
        if (pickupCountDown != null) {
            pickupCountDown.cancel();
            pickupCountDown = null;
        }

        // pickupTime is in seconds. For example, a pickup_time of 10,000 with now at 9,940,000 ms
        // gives a delay of 60,000 ms, so onTick runs about once a second for a minute. A delay at
        // or below zero finishes at once.
        long delay = pickupTime * 1000 - System.currentTimeMillis();
        pickupCountDown = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Writes only while the container is bound and visible, so ticks after
                // onDestroyView, or while the overdue layout is showing, change nothing. The
                // formatted text is split on spaces and indexed 0 to 3, so it must contain four
                // space-separated parts.
                if (llLatestPickup != null && llLatestPickup.getVisibility() == View.VISIBLE) {
                    String[] times = TimeUtil.getCountDownWithCurrent(millisUntilFinished / 1000).split(" ");
                    tvPickupDay.setText(times[0]);
                    tvPickupHour.setText(times[1]);
                    tvPickupMinue.setText(times[2]);
                    tvPickupSecond.setText(times[3]);
                }
            }

            @Override
            public void onFinish() {
                // When the timer ends, all four fields are set to "00", under the same visibility
                // guard as the ticks.
                if (llLatestPickup != null && llLatestPickup.getVisibility() == View.VISIBLE) {
                    tvPickupDay.setText("00");
                    tvPickupHour.setText("00");
                    tvPickupMinue.setText("00");
                    tvPickupSecond.setText("00");
                }

            }
        };
        pickupCountDown.start();
    }


    /**
     * 初始化剩余时间倒计时
     */
    private void initDeliveryCountDownTimer(long deliveryTime) {

        // Same lifecycle as the pickup timer: it is replaced on each refresh that shows the
        // delivery countdown and cancelled in onDestroy.
        if (deliveryCountDown != null) {
            deliveryCountDown.cancel();
            deliveryCountDown = null;
        }

        // deliveryTime is converted from seconds to milliseconds before the current time is
        // subtracted, the same way the pickup delay is computed.
        long delay = deliveryTime * 1000 - System.currentTimeMillis();
        deliveryCountDown = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Same guard and four-part split as the pickup ticks, applied to the delivery
                // fields.
                if (llLatestDelivery != null && llLatestDelivery.getVisibility() == View.VISIBLE) {
                    String[] times = TimeUtil.getCountDownWithCurrent(millisUntilFinished / 1000).split(" ");
                    tvDeliveryDay.setText(times[0]);
                    tvDeliveryHour.setText(times[1]);
                    tvDeliveryMinue.setText(times[2]);
                    tvDeliverySecond.setText(times[3]);
                }
            }

            @Override
            public void onFinish() {

                if (llLatestDelivery != null && llLatestDelivery.getVisibility() == View.VISIBLE) {
                    tvDeliveryDay.setText("00");
                    tvDeliveryHour.setText("00");
                    tvDeliveryMinue.setText("00");
                    tvDeliverySecond.setText("00");
                }
            }
        };
        deliveryCountDown.start();
    }

    /**
     * 初始化一键分享
     *
     * @param action 有1，无0
     */
    private void initOneKeyAnimator(int action) {

        // end() moves each animator to its final value, so the spinning icon stops at 360 degrees,
        // which looks like 0, and the bouncing icons stop at translation 0 before the static icon
        // is shown.
        if (action == STATUS_STOP) {
            if (animator != null && animator.isStarted()) {
                animator.end();
            }
            if (animatorSet != null && animatorSet.isStarted()) {
                // Listeners are removed before the set is ended. Otherwise onAnimationEnd would
                // run with isCancel false and start the set again.
                animatorSet.removeAllListeners();
                animatorSet.end();
            }
            ivOneKey.setVisibility(View.VISIBLE);
            rlWhool.setVisibility(View.INVISIBLE);
        } else {
            ivOneKey.setVisibility(View.INVISIBLE);
            rlWhool.setVisibility(View.VISIBLE);
            // The isStarted guards keep repeated refreshes from restarting a running animation or
            // adding a second restart listener to the set. A set still waiting out its start delay
            // already counts as started.
            if (animator != null && !animator.isStarted()) {
                animator.start();
            }

            if (animatorSet != null && !animatorSet.isStarted()) {
                animatorSet.start();
                // The listener is added right after start() and still receives this first run's
                // end. Each end restarts the set unless cancel() was called during that run, and
                // onAnimationStart clears the flag at the start of every run.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    private boolean isCancel;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isCancel) {
                            animation.start();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isCancel = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        isCancel = true;
                    }
                });
            }
        }
    }


    /**
     * Reads the int extra stored under the same key as the broadcast action. A missing extra
     * yields -1 and falls to default. Code 111 reloads the banner, 126 loads the big ads, and 127
     * records the config error and empties the big-ads area.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            case 111:
                initAction();
                break;
            case 126:
                if (llBigAds != null) {
                    initEnterpriseNotice();
                }
                break;
            case 127:
                // The error flag is set even when the view no longer exists. Only the view changes
                // below depend on llBigAds being bound.
                getAppConfigeError = true;
                if (llBigAds != null) {
                    llBigAds.removeAllViews();
                    llBigAds.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.rl_search,
            R.id.rl_show, R.id.iv_close, R.id.rl_notifiction, R.id.rl_follow,
            R.id.ll_wait_schedule, R.id.ll_scheduled, R.id.ll_transporting, R.id.ll_completed,
            R.id.rl_wait_pickup, R.id.rl_wait_delivery, R.id.rl_wait_evaluate, R.id.rl_wait_receive,
            R.id.ll_scancode, R.id.ll_create_enterprise, R.id.ll_vedio, R.id.ll_show_track,
            R.id.ll_create_task, R.id.ll_create_schedule, R.id.ll_pickup, R.id.ll_evaluate, R.id.ll_delivery, R.id.btn_call_us, R.id.btn_more_help
    })
    void onClick(View v) {
        // Branches on the clicked view's id. The four statistic tiles pass sources 0 to 3 to
        // MyFollowActivity. The tracking cards pass 20, 30 or 40 with a tag, and the help tiles
        // pass a page URL built from ConfigUtil.wwwPrefix.
        switch (v.getId()) {
            // 轮播广告点击事件
            // 点击后关闭
            case R.id.iv_close:
                // Persists open as 0 so later initAction calls keep the banner hidden, then hides
                // it immediately.
                ConfigApp.User.Ads ads = PrefJsonUtil.getAds(activity);
                ads.setOpen(0);
                PrefJsonUtil.setAds(activity, ads);
                rlNotifiction.setVisibility(View.GONE);
                break;
            // 点击一键分享
            case R.id.rl_show:
                StartActivityUtil.start(activity, ShowActivity.class);
                break;
            case R.id.rl_search:
                StartActivityUtil.start(activity, HomeSearchActivity.class);
                break;
            // 点击轮播广告
            case R.id.rl_notifiction:
                ConfigApp.User.Ads ads2 = PrefJsonUtil.getAds(activity);
                if (ads2 != null) {
                    Bundle bundle = new Bundle();
                    // The {SOURCE} placeholder in the ad target is replaced with a fixed code
                    // before ActionActivity opens the page.
                    bundle.putString("url", ads2.getTarget().replace("{SOURCE}", "010633"));
                    bundle.putString("title", ads2.getTitle());
                    bundle.putString("tag", "in/androidM/ad/notice");
                    StartActivityUtil.start(activity, ActionActivity.class, bundle);
                }
                break;
            case R.id.rl_follow:
                StartActivityUtil.start(activity, MyFollowActivity.class);
                break;

            // 点击任务统计
            // 待派车
            case R.id.ll_wait_schedule: {
                // Each case is wrapped in braces so it can declare its own bundle or intent
                // variable without clashing with the other cases.
                Bundle bundle = new Bundle();
                bundle.putInt("source", 0);
                StartActivityUtil.start(activity, MyFollowActivity.class, bundle);
                break;
            }
            // 已派车
            case R.id.ll_scheduled: {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                StartActivityUtil.start(activity, MyFollowActivity.class, bundle);
                break;
            }
            // 运输中
            case R.id.ll_transporting: {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 2);
                StartActivityUtil.start(activity, MyFollowActivity.class, bundle);
                break;
            }
            // 已完成
            case R.id.ll_completed: {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 3);
                StartActivityUtil.start(activity, MyFollowActivity.class, bundle);
                break;
            }

            // 点击物流追踪，
            // 待交货
            case R.id.rl_wait_pickup: {
                // The goods-tracking cards pass their extras on an Intent, while the statistic
                // tiles use a Bundle.
                Intent intent = new Intent();
                intent.putExtra("source", 20);
                intent.putExtra("tag", getString(R.string.tag_user_for_deliver));
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, intent);
                break;
            }
            // 待收货
            case R.id.rl_wait_delivery: {
                Intent intent = new Intent();
                intent.putExtra("source", 30);
                intent.putExtra("tag", getString(R.string.tag_user_for_arrive));
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, intent);
                break;
            }
            // 待评价
            case R.id.rl_wait_evaluate: {
                Intent intent = new Intent();
                intent.putExtra("source", 40);
                intent.putExtra("tag", getString(R.string.tag_user_for_grade));
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, intent);
                break;
            }
            // 待收回单
            case R.id.rl_wait_receive: {
                // The receipt card differs from the tracking cards: it sends a Bundle with source
                // 0 and a tag, and opens HomeTaskActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("source", 0);
                bundle.putString("tag", getString(R.string.tag_user_for_revive));
                StartActivityUtil.start(activity, HomeTaskActivity.class, bundle);
                break;
            }

            case R.id.ll_scancode:
                StartActivityUtil.start(getActivity(), CaptureActivity.class);
                break;

            case R.id.ll_create_enterprise:
                StartActivityUtil.start(activity, CreateEnterpriseActivity.class);
                break;
            case R.id.ll_vedio:
                StartActivityUtil.start(getActivity(), VideoActivity.class);
                break;
            case R.id.ll_show_track:
                // When IsFirstOpenUtil.isShowTrack returns true, a ShowTrackDialog is shown.
                // Otherwise TrackAppExistUtils starts tracking directly.
                if (IsFirstOpenUtil.isShowTrack(activity)) {
                    ShowTrackDialog dialog = new ShowTrackDialog(activity);
                    dialog.show();
                } else {
                    TrackAppExistUtils trackAppExistUtils = new TrackAppExistUtils(activity);
                    trackAppExistUtils.startTrack();
                }
                break;
            // 点击创建任务
            case R.id.ll_create_task: {
                Intent intent = new Intent();
                // Each help tile opens ActionActivity with a page URL under the configured web
                // prefix and its own tag.
                intent.putExtra("url", ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/help_56kon_cjrw.html");
                intent.putExtra("tag", "/in/androidM/help/createTask");
                StartActivityUtil.start(activity, ActionActivity.class, intent);
                break;
            }
            case R.id.ll_create_schedule: {
                Intent intent = new Intent();
                intent.putExtra("url", ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/help_56kon_ddcl.html");
                intent.putExtra("tag", "/in/androidM/help/schedule");
                StartActivityUtil.start(activity, ActionActivity.class, intent);
                break;
            }
            case R.id.ll_pickup: {
                Intent intent = new Intent();
                intent.putExtra("url", ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/help_56kon_thjj_sf.html");
                intent.putExtra("tag", "/in/androidM/help/deliver");
                StartActivityUtil.start(activity, ActionActivity.class, intent);
                break;
            }
            // 如何评价
            case R.id.ll_evaluate: {
                Intent intent = new Intent();
                intent.putExtra("url", ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/help_56kon_rwpj.html");
                intent.putExtra("tag", "/in/androidM/help/arrive");
                StartActivityUtil.start(activity, ActionActivity.class, intent);
                break;
            }
            case R.id.ll_delivery: {
                Intent intent = new Intent();
                intent.putExtra("url", ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/help_56kon_dhjj_sf.html");
                intent.putExtra("tag", "/in/androidM/help/grade");
                StartActivityUtil.start(activity, ActionActivity.class, intent);
                break;
            }

            case R.id.btn_call_us: {
                // ACTION_DIAL only fills the number into the dialer and does not need CALL_PHONE,
                // so this branch does not go through the permission methods below.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Utils.getCustomNumber(getString(R.string.custom_number))));
                startActivity(intent);
                break;
            }
            case R.id.btn_more_help:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "/in/androidM/help/home");
                StartActivityUtil.start(activity, HelpActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the bound fields. Network callbacks and timer ticks that fire after this see null
     * views and skip their writes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Timers are cancelled here rather than in onDestroyView. Between those two calls they
        // keep ticking, but their null checks prevent writes.
        if (pickupCountDown != null) {
            pickupCountDown.cancel();
            pickupCountDown = null;
        }

        if (deliveryCountDown != null) {
            deliveryCountDown.cancel();
            deliveryCountDown = null;
        }

        // Pairs with the registration in onCreate on the same cached activity.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to the permissions dispatcher, which then calls showPhone,
        // deniedPhone or onPhoneNeverAskAgain for CALL_PHONE.
        HomeMainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only after CALL_PHONE has been granted, and hands the call to Utils.callCustomNumber.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showPhone() {
        Utils.callCustomNumber(getActivity());
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showRationaleForPhone(PermissionRequest request) {
        // The rationale dialog receives request, so the user's choice there either continues or
        // cancels the permission prompt.
        DialogUtil.showRationaleDialog(activity, KonApplication.getContext().getString(R.string.permission_rationale_phone), request);

    }

    /**
     * A denial is ignored: nothing is shown and no call is made.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void deniedPhone() {

    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onPhoneNeverAskAgain() {
        // Shown when the permission is permanently refused. It passes false along with the
        // never-ask-again message to the settings dialog.
        DialogUtil.showSettingDialog(activity, KonApplication.getContext().getString(R.string.permission_never_ask_again_phone), false);
    }
}
