/*
 * Renders a home dashboard: nine task counts fetched from the SUMMARIES endpoint, a row of
 * shortcut entries sized and shown according to the stored user role, and an ads block built from
 * saved config. onCreateView binds the views and calls initValues, which sets fonts and
 * pull-to-refresh, then lays out the shortcuts and the ads. onResume fetches the counts and
 * registers a broadcast receiver, which onPause unregisters. The isLoading flag is set before each
 * request and cleared in both network callbacks, so a second fetch cannot start while one is
 * pending. Every tappable entry goes through onClick, and broadcasts carrying 111 or 113 rebuild
 * the ads block or the shortcut layout.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ActionActivity;
import com.ixtevel.kon.manager.activity.CaptureActivity;
import com.ixtevel.kon.manager.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.activity.FastScheduleActivity;
import com.ixtevel.kon.manager.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Summaries;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InitBigAdsUtils;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ActionUtil;
import com.ixtevel.kon.manager.utils.sp.BigAdsUtils;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.ShowTrackDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The broadcast receiver is built with this fragment, and onReceive below is the Receiver callback
 * it reaches. IsLoading supplies the flag accessors that getSummaries checks.
 */
public class HomeFragment extends BaseFragment implements Receiver, IsLoading {

    /**
     * Passed to startGoogleAnalyze in onStart. Nothing else in this class reads it.
     */
    private static final String TAG = "/56kon/android-full/my-homepage";

    /**
     * True from the moment getSummaries queues a request until its response or error callback
     * runs. While it is true, further calls to getSummaries do nothing.
     */
    private boolean isLoading;
    /**
     * Bound fields are package-private so the view binder can assign them directly. All of them
     * are null after onDestroyView, so any callback that can outlive the view must check before
     * use.
     */
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.tv_need_pick)
    TextView tvNeedPick;//待取货

    @Bind(R.id.tv_will_delivery)
    TextView tvWillDelivery;//待送达

    @Bind(R.id.tv_receive)
    TextView tvReceive;//待接单

    @Bind(R.id.tv_pickup_late)
    TextView tvPickupLate;//提货逾期

    @Bind(R.id.tv_delaivery_late)
    TextView tvDeliveryLate;//待送达/延迟

    @Bind(R.id.tv_comment_warning)
    TextView tvCommentWarning;//评价警告

    @Bind(R.id.tv_pickup_yesterday)
    TextView tvPickupYesterday;//提货量

    @Bind(R.id.tv_delivery_yesterday)
    TextView tvDeliveryYesterday;//昨日送达量

    @Bind(R.id.tv_need_comment)
    TextView tvNeedComment;

    @Bind(R.id.ll_big_ads)
    LinearLayout llBigAds;

    @Bind(R.id.ll_create_task)
    LinearLayout llCreateTask;

    /**
     * The four dividers are shown or hidden together with the shortcut entries in initOptionViews,
     * so the visible separators match the visible entries.
     */
    @Bind(R.id.divider_short_1)
    View dividerShort1;

    @Bind(R.id.divider_long)
    View dividerLong;

    @Bind(R.id.divider_short_2)
    View dividerShort2;

    @Bind(R.id.ll_create_schdule)
    LinearLayout llCreateSchdule;

    @Bind(R.id.ll_fast_schedule)
    LinearLayout llFastSchedule;

    @Bind(R.id.divider_short_3)
    View dividerShort3;

    @Bind(R.id.ll_scancode)
    LinearLayout llScancode;

    @Bind(R.id.ll_show_track)
    LinearLayout llShow;

    /**
     * Cached in initValues. Several onClick branches launch with this field, while others call
     * getActivity() directly.
     */
    private FragmentActivity activity;
    /**
     * A new instance is created on every onResume and unregistered on the following onPause. The
     * field always holds the most recently registered one.
     */
    private ActionBroadcastReceiver receiver;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items the host added, so no options menu shows while this fragment is
        // active. The callback only runs because onCreateView calls setHasOptionsMenu(true).
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragmen_home, container, false);
        // Must run before initValues, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initValues();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload on every resume, so returning from a detail screen shows fresh numbers. If
        // a request is still pending, this call is skipped.
        getSummaries();

        // The receiver is recreated each time because onPause unregistered the previous one. The
        // filter action must match the action senders use, and onReceive reads its int extra under
        // the same string.
        receiver = new ActionBroadcastReceiver(this);
        getActivity().registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, so the two calls must stay in the same
        // lifecycle pair.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null. The success handler in getSummaries tests
        // refreshLayout for exactly this case.
        ButterKnife.unbind(this);
    }

    private void initValues() {

        // Loaded from assets on each onCreateView. If the asset path does not exist,
        // createFromAsset throws and the screen fails to open.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Trebuchet MS.ttf");

        // Must be set before initAction, which passes this field to BigAdsUtils and
        // InitBigAdsUtils.
        activity = getActivity();

        tvNeedPick.setTypeface(typeface);
        tvWillDelivery.setTypeface(typeface);
        tvReceive.setTypeface(typeface);
        tvPickupLate.setTypeface(typeface);
        tvDeliveryLate.setTypeface(typeface);
        tvCommentWarning.setTypeface(typeface);
        tvPickupYesterday.setTypeface(typeface);
        tvDeliveryYesterday.setTypeface(typeface);
        tvNeedComment.setTypeface(typeface);

        refreshLayout.setColorSchemeResources(R.color.orange);
        // A swipe calls the same fetch. If a request is already pending, nothing new is sent, and
        // that request's callback stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSummaries();
            }
        });

        // The role layout runs before the ads block. Both run again later when the matching
        // broadcast arrives.
        initOptionViews();
        initAction();


    }

    /**
     * Called from initValues and again on broadcast 111, so it must tolerate running on an already
     * populated llBigAds.
     */
    private void initAction() {
        //广告模块
        ConfigApp.User.BigAds bigAdse = BigAdsUtils.readAds(activity);
        // With no saved ads config, the block is set to GONE so it takes no space. Otherwise
        // InitBigAdsUtils fills llBigAds.
        if (null == bigAdse) {
            llBigAds.setVisibility(View.GONE);
        } else {
            InitBigAdsUtils.initBigAds(activity, this, bigAdse, llBigAds);
        }
    }


    private void getSummaries() {
        if (!isLoading()) {
            Map<String, String> params = new HashMap<>();
            // The token comes from the in-memory Constants value when set, and otherwise from the
            // stored token.
            params.put("access_token", Constants.ACCESS_TOKEN != null ?
                    Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(getActivity()).getAccess_token());

            // The flag is set before the request is queued, so a resume or swipe that happens
            // while the request is in flight cannot send a duplicate.
            setLoading(true);
            VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.SUMMARIES, params, null, null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {

                            // The view may have been destroyed before the response arrives. In
                            // that case only the flag is cleared and the data is dropped, because
                            // every TextView below would be null.
                            if (refreshLayout == null) {
                                setLoading(false);
                                return;
                            }
                            refreshLayout.setRefreshing(false);
                            setLoading(false);

                            // Gson returns null for an empty body, which leads to the error report
                            // in the else branch instead of a crash.
                            Summaries summaries = new Gson().fromJson(s, Summaries.class);

                            if (summaries != null) {
                                // Each count becomes text through concatenation with an empty
                                // string, so a count of 7 displays as "7".
                                tvNeedPick.setText(summaries.getWait_load_tasks() + "");
                                tvWillDelivery.setText(summaries.getShoud_unload_tasks() + "");
                                tvReceive.setText(summaries.getWait_accept_tasks() + "");

                                tvPickupLate.setText(summaries.getLate_load_tasks() + "");
                                tvDeliveryLate.setText(summaries.getLate_unload_tasks() + "");

                                tvCommentWarning.setText(summaries.getBad_rate_tasks() + "");

                                tvPickupYesterday.setText(summaries.getLoaded_tasks() + "");
                                tvDeliveryYesterday.setText(summaries.getUnloaded_tasks() + "");

                                tvNeedComment.setText(summaries.getWait_rate_tasks() + "");

                            } else {
                                // A response that parsed to null is reported through the same
                                // utility as network errors.
                                GsonUtil.formatJsonVolleyError(getActivity(), "summaries json error");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The spinner is stopped only if the view still exists. The error is
                            // always reported and the flag always cleared, so the next resume or
                            // swipe can retry.
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            GsonUtil.formatJsonVolleyError(getActivity(), volleyError);
                            setLoading(false);
                        }
                    });
        }
    }

    /**
     * Lists fifteen IDs, matching the fifteen debounced listeners attached by the view binder. An
     * ID added here also needs a case below, or its taps do nothing.
     */
    @OnClick({R.id.ll_need_pickup, R.id.ll_will_delivery, R.id.ll_recieve,
            R.id.ll_pickup_late, R.id.ll_delivery_late,
            R.id.ll_comment_warning,
            R.id.ll_pickup_yesterday, R.id.ll_delivery_yesterday,
            R.id.ll_need_comment,
            R.id.ll_action,
            R.id.ll_create_task, R.id.ll_create_schdule, R.id.ll_fast_schedule,
            R.id.ll_scancode, R.id.ll_show_track})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_need_pickup://待取货
                Intent needPickUpIntent = new Intent();
                // HomeGoodsTrackActivity reads an int "source" extra. This case sends 1, and the
                // other count entries below send 4, 2, 5, 9, 3, 6 and 8, so one activity serves
                // every count with a distinct value per entry.
                needPickUpIntent.putExtra("source", 1);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, needPickUpIntent);

                break;

            case R.id.ll_will_delivery://待送达
                Intent willDeliveryIntent = new Intent();
                willDeliveryIntent.putExtra("source", 4);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, willDeliveryIntent);

                break;

            case R.id.ll_recieve://待接单
                // This count opens HomeTaskActivity with no extras, unlike the other counts.
                StartActivityUtil.start(activity, HomeTaskActivity.class);

                break;
            case R.id.ll_pickup_late://提货逾期
                Intent pickupLateIntent = new Intent();
                pickupLateIntent.putExtra("source", 2);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, pickupLateIntent);

                break;

            case R.id.ll_delivery_late://送达逾期
                Intent deliveryLateIntent = new Intent();
                deliveryLateIntent.putExtra("source", 5);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, deliveryLateIntent);

                break;

            case R.id.ll_comment_warning://评价警告
                Intent commentWarningIntent = new Intent();
                commentWarningIntent.putExtra("source", 9);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, commentWarningIntent);

                break;
            case R.id.ll_pickup_yesterday:
                //昨日提货量
                Intent pickupYesterdayIntent =new Intent();
                pickupYesterdayIntent.putExtra("source", 3);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, pickupYesterdayIntent);

                break;

            case R.id.ll_delivery_yesterday:
                //昨日送达量
                Intent deliveryYesterdayIntent = new Intent();
                deliveryYesterdayIntent.putExtra("source", 6);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, deliveryYesterdayIntent);

                break;

            case R.id.ll_need_comment:
                Intent needCommentIntent = new Intent();
                needCommentIntent.putExtra("source", 8);
                StartActivityUtil.start(activity, HomeGoodsTrackActivity.class, needCommentIntent);
                break;

            case R.id.ll_action://营销活动
                // If no exchange config is stored, the tap does nothing.
                ConfigApp.User.TaskExchange taskExchange = ActionUtil.readTaskExchange(getActivity());
                if (taskExchange != null) {

                    Intent actionIntent = new Intent();
                    String url = taskExchange.getTarget();
                    // The literal {SOURCE} placeholder in the stored target is replaced with a
                    // fixed code before ActionActivity receives it. For example, a target ending
                    // "?s={SOURCE}" becomes "?s=010632".
                    actionIntent.putExtra("url", url.replace("{SOURCE}", "010632"));
                    actionIntent.putExtra("title", taskExchange.getTitle());
                    StartActivityUtil.start(getActivity(), ActionActivity.class, actionIntent);
                }
                break;

            case R.id.ll_create_task:// 创建任务
                // Opens the same activity as the quick schedule entry, but without a "source"
                // extra, while ll_fast_schedule sends source 0.
                StartActivityUtil.start(getActivity(), FastScheduleActivity.class);
                break;

            case R.id.ll_create_schdule:// 创建行程
                StartActivityUtil.start(getActivity(), CreateScheduleActivity.class);
                break;

            case R.id.ll_fast_schedule: //快速行程
                Intent fastScheduleIntent = new Intent();
                fastScheduleIntent.putExtra("source", 0);
                StartActivityUtil.start(activity, FastScheduleActivity.class, fastScheduleIntent);
                break;

            case R.id.ll_scancode:
                StartActivityUtil.start(getActivity(), CaptureActivity.class);
                break;
            case R.id.ll_show_track:
                // A new dialog is built on the cached activity for each tap.
                ShowTrackDialog dialog = new ShowTrackDialog(activity);
                dialog.show();
                break;
        }
    }

    /**
     * Chooses which shortcut entries and dividers appear, and sets their widths from the screen
     * width, according to the stored role. It runs at view creation and again on broadcast 113.
     */
    private void initOptionViews() {

        Activity activity = getActivity();
        // The stored profile's role_id is cast to int, then matched against fixed values below.
        // Any value not listed falls to the final else.
        int roleId = (int) UserProfileUtil.readUserProfile(getActivity()).getRole_id();

        // The params objects are changed in place in the branches below, then handed back through
        // setLayoutParams at the end.
        ViewGroup.LayoutParams llCreateTaskParams = llCreateTask.getLayoutParams();
        ViewGroup.LayoutParams llCreateSchduleParams = llCreateSchdule.getLayoutParams();
        ViewGroup.LayoutParams llFastScheduleParams = llFastSchedule.getLayoutParams();
        ViewGroup.LayoutParams llScancodeParams = llScancode.getLayoutParams();
        ViewGroup.LayoutParams llShowParams = llShow.getLayoutParams();

        int width = DisplayUtil.getWidth(activity);
        // Short entries split the width three ways after two dips for dividers, and long entries
        // split it two ways after one dip. For example, width 1080 with dip2px giving 6 and 3
        // yields shortWidth (1080-6)/3 = 358 and longWidth (1080-3)/2 = 538, the half pixel
        // dropped by integer division.
        int shortWidth = (width - DensityUtil.dip2px(activity, 2f)) / 3;
        int longWidth = (width - DensityUtil.dip2px(activity, 1f)) / 2;

        // the visible shortcut entries depend on the user's role
        if(0 == roleId
                || 1 == roleId
                || 2 == roleId
                || 3 == roleId) {
            // Roles 0 to 3 show all five entries: create task and create schedule in a long row,
            // and the other three at short width, with all four dividers.
            llCreateTaskParams.width = longWidth;
            llCreateSchduleParams.width = longWidth;
            llFastScheduleParams.width = shortWidth;
            llScancodeParams.width = shortWidth;
            llShowParams.width = shortWidth;
            llCreateTask.setVisibility(View.VISIBLE);
            llCreateSchdule.setVisibility(View.VISIBLE);
            llFastSchedule.setVisibility(View.VISIBLE);
            llScancode.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.VISIBLE);
            dividerLong.setVisibility(View.VISIBLE);
            dividerShort2.setVisibility(View.VISIBLE);
            dividerShort3.setVisibility(View.VISIBLE);

        }else if (5 == roleId) {
            // Role 5 shows create task, scan and show track at short width. Create schedule and
            // quick schedule are hidden, along with dividerShort1 and dividerLong.
            llCreateTaskParams.width = shortWidth;
            llScancodeParams.width = shortWidth;
            llShowParams.width = shortWidth;
            llCreateTask.setVisibility(View.VISIBLE);
            llCreateSchdule.setVisibility(View.GONE);
            llFastSchedule.setVisibility(View.GONE);
            llScancode.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.GONE);
            dividerLong.setVisibility(View.GONE);
            dividerShort2.setVisibility(View.VISIBLE);
            dividerShort3.setVisibility(View.VISIBLE);
        } else if (4 == roleId) {
            // Role 4 matches role 5 except that create schedule takes the place of create task.
            llCreateSchduleParams.width = shortWidth;
            llScancodeParams.width = shortWidth;
            llShowParams.width = shortWidth;
            llCreateTask.setVisibility(View.GONE);
            llCreateSchdule.setVisibility(View.VISIBLE);
            llFastSchedule.setVisibility(View.GONE);
            llScancode.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.GONE);
            dividerLong.setVisibility(View.GONE);
            dividerShort2.setVisibility(View.VISIBLE);
            dividerShort3.setVisibility(View.VISIBLE);
        } else if (99 == roleId) {
            // Role 99 shows only scan and show track, each at half width, and keeps only
            // dividerShort3.
            llScancodeParams.width = longWidth;
            llShowParams.width = longWidth;
            llCreateTask.setVisibility(View.GONE);
            llCreateSchdule.setVisibility(View.GONE);
            llFastSchedule.setVisibility(View.GONE);
            llScancode.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.GONE);
            dividerLong.setVisibility(View.GONE);
            dividerShort2.setVisibility(View.GONE);
            dividerShort3.setVisibility(View.VISIBLE);
        } else {
            // Unlisted roles show everything, as roles 0 to 3 do, but leave the scan and show
            // track widths untouched, so those two keep whatever width the layout or an earlier
            // call gave them.
            llCreateTaskParams.width = longWidth;
            llCreateSchduleParams.width = longWidth;
            llFastScheduleParams.width = shortWidth;
            llCreateTask.setVisibility(View.VISIBLE);
            llCreateSchdule.setVisibility(View.VISIBLE);
            llFastSchedule.setVisibility(View.VISIBLE);
            llScancode.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.VISIBLE);
            dividerLong.setVisibility(View.VISIBLE);
            dividerShort2.setVisibility(View.VISIBLE);
            dividerShort3.setVisibility(View.VISIBLE);
        }

        // Reassigning the params makes the views lay out again with the new widths. Without this,
        // the width changes might not take effect.
        llCreateTask.setLayoutParams(llCreateTaskParams);
        llCreateSchdule.setLayoutParams(llCreateSchduleParams);
        llFastSchedule.setLayoutParams(llFastScheduleParams);
        llScancode.setLayoutParams(llScancodeParams);
        llShow.setLayoutParams(llShowParams);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra defaults to -1 when absent, which matches neither branch, so such a broadcast
        // does nothing.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        // 111 rebuilds the ads block from saved config, and 113 reapplies the role layout. The two
        // checks are independent, and only one can match a given value.
        if (111 == action) {
            initAction();
        }
        if (113 == action) {
            initOptionViews();
        }

    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Written by getSummaries and by both of its callbacks. No other code here changes it.
        this.isLoading = isLoading;
    }
}
