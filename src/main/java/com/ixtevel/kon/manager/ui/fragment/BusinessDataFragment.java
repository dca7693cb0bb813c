/*
 * Drives a dashboard screen with several parts: a header showing the user or enterprise identity,
 * a paged week calendar whose selected day fills three waiting counts, a 31-point line chart over
 * daily task statistics, and, for enterprise users, a top-three carrier ranking. getChart fetches
 * the daily summary and fills the per-day list and the totals. setChart then draws whichever of
 * six boards currentBoard names. Touching the chart shows one day's values, and releasing it
 * restores the totals. getCarrierReport runs once per stat type and caches each result, so the
 * rate tabs switch without new requests.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.CarrierReport;
import com.ixtevel.kon.manager.entity.DailyStatSummary;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.ItemChart;
import com.ixtevel.kon.manager.entity.ItemWeekCalendar;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.ChartActivity;
import com.ixtevel.kon.manager.ui.activity.StatActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CalentarUtil;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Receiver so the ActionBroadcastReceiver created in onResume can pass matching
 * broadcasts to onReceive.
 */
public class BusinessDataFragment extends Fragment implements Receiver {
    /**
     * Stat type codes sent as the stat_type parameter and used to pick which cached carrier list
     * to fill and render; STAT_TYPE_KILO_RATE values are shown as raw numbers, the other three are
     * scaled by 100 and shown as percentages.
     */
    public final static int STAT_TYPE_PICKUP = 1;
    public final static int STAT_TYPE_DELIVERY = 2;
    public final static int STAT_TYPE_RECEIPT_RATE = 11;
    public final static int STAT_TYPE_KILO_RATE = 10;
    /**
     * Views injected by ButterKnife.bind in onCreateView; ButterKnife.unbind in onDestroyView sets
     * them back to null, which is what the network callbacks test before touching the screen.
     */
    @Bind(R.id.iv_enterprise_mark)
    ImageView ivEnterpriseMark;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Bind(R.id.tv_wait_pickup)
    TextView tvWaitPickup;
    @Bind(R.id.tv_wait_delivery)
    TextView tvWaitDelivery;
    @Bind(R.id.tv_wait_acceipt)
    TextView tvWaitAcceipt;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @Bind(R.id.tv_tasks)
    TextView tvTasks;
    @Bind(R.id.tv_delivery_task)
    TextView tvDeliveryTask;
    @Bind(R.id.tv_receipt_task)
    TextView tvReceiptTask;
    @Bind(R.id.tv_rate_abnormal)
    TextView tvRateAbnormal;
    @Bind(R.id.tv_kioes)
    TextView tvKioes;
    @Bind(R.id.tv_healthy)
    TextView tvHealthy;
    @Bind(R.id.tv_pickup_late_task)
    TextView tvPickupLateTask;
    @Bind(R.id.tv_pickup_plan_task)
    TextView tvPickupPlanTask;
    @Bind(R.id.tv_delivery_late_task)
    TextView tvDeliveryLateTask;
    @Bind(R.id.tv_delivery_plan_task)
    TextView tvDeliveryPlanTask;
    @Bind(R.id.ll_task)
    LinearLayout llTask;
    @Bind(R.id.ll_delivery_tasks)
    LinearLayout llDeliveryTasks;
    @Bind(R.id.ll_kiloes)
    LinearLayout llKiloes;
    @Bind(R.id.ll_healthy)
    LinearLayout llHealthy;
    @Bind(R.id.ll_pickup_late)
    LinearLayout llPickupLate;
    @Bind(R.id.ll_delivery_late)
    LinearLayout llDeliveryLate;
    @Bind(R.id.scroll_view_card)
    HorizontalScrollView scrollViewCard;
    @Bind(R.id.scroll_view_card_layout)
    LinearLayout scrollViewCardLayout;
    @Bind(R.id.v_delivery_task)
    View vDeliveryTask;
    @Bind(R.id.v_receipt_task)
    View vReceiptTask;
    @Bind(R.id.v_rate_abnormal)
    View vRateAbnormal;
    @Bind(R.id.v_delivery_plan_task)
    View vDeliveryPlanTask;
    @Bind(R.id.v_delivery_late_task)
    View vDeliveryLateTask;
    @Bind(R.id.v_pickup_plan_task)
    View vPickupPlanTask;
    @Bind(R.id.v_pickup_late_task)
    View vPickupLateTask;
    @Bind(R.id.chart)
    LineChart chart;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.btn_more)
    Button btnMore;
    @Bind(R.id.tv_first_carrier)
    TextView tvFirstCarrier;
    @Bind(R.id.tv_second_carrier)
    TextView tvSecondCarrier;
    @Bind(R.id.tv_third_carrier)
    TextView tvThirdCarrier;
    @Bind(R.id.tv_pickup_rate)
    TextView tvPickupRate;
    @Bind(R.id.tv_delivery_rate)
    TextView tvDeliveryRate;
    @Bind(R.id.tv_receipt_rate)
    TextView tvReceiptRate;
    @Bind(R.id.tv_first_carrier_rate)
    TextView tvFirstCarrierRate;
    @Bind(R.id.tv_second_carrier_rate)
    TextView tvSecondCarrierRate;
    @Bind(R.id.tv_third_carrier_rate)
    TextView tvThirdCarrierRate;
    @Bind(R.id.rl_first_carrier)
    RelativeLayout rlFirstCarrier;
    @Bind(R.id.rl_second_carrier)
    RelativeLayout rlSecondCarrier;
    @Bind(R.id.rl_third_carrier)
    RelativeLayout rlThirdCarrier;
    @Bind(R.id.tv_carrier_report_time)
    TextView tvCarrierReportTime;
    @Bind(R.id.rl_chart)
    RelativeLayout rlChart;
    @Bind(R.id.ll_carrier_rate)
    LinearLayout llCarrierRate;
    @Bind(R.id.ll_no_carrier_rate)
    LinearLayout llNoCarrierRate;
    @Bind(R.id.load_carrier_rate)
    LoadingView loadCarrierRate;
    @Bind(R.id.tv_kilos_rate)
    TextView tvKilosRate;
    /**
     * Created anew on every onResume and unregistered in onPause, so a registration only lives
     * between those two callbacks.
     */
    private ActionBroadcastReceiver receiver;

    /**
     * Application context of the host; used for receiver registration and dp-to-pixel conversion.
     */
    private Context context;
    private Activity activity;

    /**
     * Slot of the selected day within a week page, starting at 3; updated by the page's change
     * listener and pushed into each newly selected page so swiping weeks keeps the same slot
     * selected.
     */
    private int selectedPosition = 3;
    /**
     * Label for the whole chart range, built once in initValues; it replaces the single-day date
     * in tvSelectedDate when a chart touch ends.
     */
    private String dateArrange;
    /**
     * Range totals computed in getChart and written back to the summary cards whenever a chart
     * touch ends, undoing the per-day values shown while a point was highlighted.
     */
    private int tasksTotal;
    private int deliveryTasksTotal;
    private int receiptTasksTotal;
    private int rateAbnormalTotal;
    private float kioesTotal;
    /**
     * Mean of the per-day healthy values, unlike the other aggregates, which are sums.
     */
    private float healthyAvg;
    private int pickupLateTasksTotal;
    private int pickupPlanTasksTotal;
    private int deliveryLateTasksTotal;
    private int deliveryPlanTasksTotal;

    /**
     * X position of the last ACTION_DOWN on the chart; with dis it tells the touch listener
     * whether the finger left the 5 px dead zone.
     */
    private float downX = 0;
    /**
     * Signed distance downX minus the current X, so a drag to the right is negative; kept boxed
     * and compared with compareTo against -5f and 5f.
     */
    private Float dis = 0f;

    private Profile userProfile;

    /**
     * One ItemChart per day, in the order the summary's task map yields them; the index is used as
     * the chart X value, so onValueSelected and the axis formatter map an index back to a date as
     * offset X minus 31.
     */
    private List<ItemChart> list = new ArrayList<>();
    /**
     * Calendar page currently feeding the header counts; only this page holds a
     * DataChangedListener from this fragment.
     */
    private CalendarPagerFragment currentFragment;
    private CalendarPagerAdapter calendarPagerAdapter;

    /**
     * Cached carrier rankings per stat type; each stays null until its request succeeds, and the
     * loading view is hidden only once all four are non-null.
     */
    private List<CarrierReport> carrierReportsPickup;
    private List<CarrierReport> carrierReportsDelivery;
    private List<CarrierReport> carrierReportsReceiptRate;
    private List<CarrierReport> carrierReportsKiloRate;

    /**
     * Date range sent as stat_start and stat_end for every carrier report and echoed in
     * tvCarrierReportTime, formatted yyyy-MM-dd.
     */
    private String startTime;
    private String endTime;
    /**
     * Summary card the horizontal card strip centres on; starts as llTask and follows the card
     * last tapped.
     */
    private View viewSelected;

    /**
     * Board index drawn by setChart: 0 tasks, 1 arrival, receipt and rate-abnormal lines, 2
     * kiloes, 3 healthy, 4 pickup plan and late, 5 delivery plan and late; also handed to
     * ChartActivity as the board extra.
     */
    private int currentBoard = 0;
    /**
     * Pager position of the visible week, set from CalentarUtil.getWeekPage and then from each
     * page selection.
     */
    private int currentFragmentPosition;
    /**
     * Carrier stat type whose tab is active; a carrier response renders only when its type equals
     * this value, so answers for other tabs just fill the cache.
     */
    private int currentStatType = 1;

    /**
     * Returns an instance with an empty argument bundle; all state is read later from the user
     * profile and the network.
     */
    public static BusinessDataFragment newInstance() {
        BusinessDataFragment fragment = new BusinessDataFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_data, container, false);
        // Binding must come before initValues, which writes text, typefaces and the pager adapter
        // into the bound views.
        ButterKnife.bind(this, view);
        initValues();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The IntentFilter matches only the operate action; onReceive then reads the extra of the
        // same name to pick a command.
        receiver = new ActionBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.ixtevel.kon.manager.operate");
        context.registerReceiver(receiver, intentFilter);
        // Runs on every resume, so each return to the screen reapplies chart settings and issues a
        // fresh daily summary request.
        initChart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver field holds the instance
        // registered there.
        context.unregisterReceiver(receiver);
    }

    private void initValues() {
        // The WeakReference is dereferenced at once, so activity ends up an ordinary reference to
        // the host.
        activity = new WeakReference<Activity>(getActivity()).get();
        context = activity.getApplicationContext();

        // Profile read here and again in onReceive; its enterprise_id chooses between the personal
        // and the enterprise header.
        userProfile = UserProfileUtil.readUserProfile(activity);

        // One bold numeric typeface shared by every count and total card below.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/DINCOND-BOLD.OTF");

        // Carrier reports use their own range, from DateTimeFormatUtil.getMonthFirst(-1) to
        // getAppointedDate(-1), separate from the chart's range.
        Calendar calStart = DateTimeFormatUtil.getMonthFirst(-1);
        Calendar calEnd = DateTimeFormatUtil.getAppointedDate(-1);
        startTime = DateTimeFormatUtil.formatDate("yyyy-MM-dd", calStart.getTime());
        endTime = DateTimeFormatUtil.formatDate("yyyy-MM-dd", calEnd.getTime());

        // An enterprise_id of 0 means no enterprise: only the personal header is drawn and no
        // carrier requests are sent.
        if (0 == userProfile.getEnterprise_id()) {
            privateStatus();
        } else {
            enterpriseStatus();
        }

        // Same span as the chart request, day offsets -31 through -1, in dotted form for display.
        dateArrange = DateTimeFormatUtil.getAppointedDateStr("yyyy.MM.dd", -31) + " - " + DateTimeFormatUtil.getAppointedDateStr("yyyy.MM.dd", -1);

        tvSelectedDate.setText(dateArrange);

        tvWaitPickup.setTypeface(tf);
        tvWaitDelivery.setTypeface(tf);
        tvWaitAcceipt.setTypeface(tf);
        tvTasks.setTypeface(tf);
        tvDeliveryTask.setTypeface(tf);
        tvReceiptTask.setTypeface(tf);
        tvRateAbnormal.setTypeface(tf);
        tvKioes.setTypeface(tf);
        tvHealthy.setTypeface(tf);
        tvPickupLateTask.setTypeface(tf);
        tvPickupPlanTask.setTypeface(tf);
        tvDeliveryLateTask.setTypeface(tf);
        tvDeliveryPlanTask.setTypeface(tf);

        // Page index for the current week; CalendarPagerAdapter offsets every page from this same
        // value, so the starting page gets offset 0.
        currentFragmentPosition = CalentarUtil.getWeekPage();

        calendarPagerAdapter = new CalendarPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(calendarPagerAdapter);
        viewPager.setCurrentItem(currentFragmentPosition);
        // Keeps up to five pages on each side instantiated, and so held in the adapter's
        // SparseArray, where onPageSelected looks them up by position.
        viewPager.setOffscreenPageLimit(5);

        loadCarrierRate.setLoadingBackground(R.color.bg_report);

        // Matches the task board, which is the starting currentBoard of 0.
        viewSelected = llTask;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The looked-up page becomes the header's data source, and selectedPosition
                // carries the chosen weekday slot over from the previous week.
                CalendarPagerFragment fragment = ((CalendarPagerFragment) calendarPagerAdapter.getFragment(position));
                currentFragmentPosition = position;
                setCurrentFragment(fragment, selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initChart() {

        // The more button opens enterprise-only views, so personal users do not get it; evaluated
        // on each initChart because onReceive can change the profile.
        if (userProfile.getEnterprise_id() == 0) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }

        chart.setDragDecelerationFrictionCoef(4f);
        // 允许滑动
        chart.setDragEnabled(true);
        // 禁止双指缩放
        chart.setScaleEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setNoDataText("数据加载中...");
        // 不显示图例
        chart.getLegend().setEnabled(false);
        // 不显示描述信息
        chart.setDescription(null);

        // Fixed offsets of 20 dp left and right and 15 dp top and bottom, converted to pixels,
        // replace the chart's own margin calculation.
        chart.setViewPortOffsets(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 15));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DecimalFormat mFormat;
                // Entry X is the list index and X minus 31 the day offset, so X 0 shows the date
                // at offset -31 and X 30 the date at offset -1, matching the axis labels.
                int x = (int) e.getX();
                tvSelectedDate.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd", DateTimeFormatUtil.getAppointedDate(x - 31).getTime()));
                // Guards against an X at or beyond the list size, since the axis spans 31 indexes
                // whatever the summary returned.
                if (list.size() > x) {
                    // Only the cards of the visible board are overwritten; the others keep their
                    // totals until release resets all of them.
                    switch (currentBoard) {
                        case 0: {
                            ItemChart itemChart = list.get(x);
                            tvTasks.setText("" + itemChart.getTask());
                            break;
                        }
                        case 1: {
                            ItemChart itemChart = list.get(x);
                            tvDeliveryTask.setText("" + itemChart.getArrival_task());
                            tvReceiptTask.setText("" + itemChart.getReceipt());
                            tvRateAbnormal.setText("" + itemChart.getRate_abnormal());
                            break;
                        }
                        case 2: {
                            ItemChart itemChart = list.get(x);
                            // Pattern 0 prints no decimals, e.g. 123.6 becomes 124 under
                            // DecimalFormat's default half-even rounding.
                            mFormat = new DecimalFormat("0");
                            tvKioes.setText(mFormat.format(itemChart.getKiloes()));
                            break;
                        }
                        case 3: {
                            ItemChart itemChart = list.get(x);
                            mFormat = new DecimalFormat("0");
                            tvHealthy.setText(mFormat.format(itemChart.getHealthy()));
                            break;
                        }
                        case 4: {
                            ItemChart itemChart = list.get(x);
                            tvPickupLateTask.setText("" + itemChart.getPickup_late());
                            tvPickupPlanTask.setText("" + itemChart.getPickup());
                            break;
                        }
                        case 5: {
                            ItemChart itemChart = list.get(x);
                            tvDeliveryLateTask.setText("" + itemChart.getDelivery_late());
                            tvDeliveryPlanTask.setText("" + itemChart.getDelivery());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: showHighLight stays true until the gesture moves or ends and
            // gates the delayed highlight, keyTime stamps the ACTION_DOWN, and catchAction is
            // reset to false on each down.
            private boolean catchAction;
            private boolean showHighLight = true;
            private long keyTime;

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // With no data the listener consumes the event, so the chart does no touch
                // handling on an empty plot.
                LineData lineData = chart.getData();
                if (lineData == null) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Re-centres the selected card on each touch start so the card describing
                        // the plotted board is in view.
                        scrollCard();
                        keyTime = System.currentTimeMillis();
                        catchAction = false;
                        showHighLight = true;
                        downX = event.getX();

                        // If the finger is still down and unmoved after 300 ms, the runnable
                        // starts a highlight as a long press.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showHighLight) {
                                    long downTime = System.currentTimeMillis();
                                    // This synthetic ACTION_MOVE, 10 px right of the finger,
                                    // passes back through this listener: its gap from keyTime
                                    // exceeds 200 ms and dis comes out as -10, below -5, so
                                    // highlighting is switched on and returning false lets the
                                    // chart mark the nearest point. E.g. downX 200 gives a
                                    // synthetic X of 210 and dis -10.
                                    MotionEvent motionEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_MOVE, event.getX() + 10, event.getY(), 0);
                                    chart.dispatchTouchEvent(motionEvent);
                                    motionEvent.recycle();

                                    //当前chart处于点选值选中状态
                                    ScrollView parent = scrollView;
                                    // Keeps the outer ScrollView from taking the gesture while the
                                    // finger slides along the chart to move the highlight.
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }, 300L);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // Clearing showHighLight also defuses a still pending delayed runnable,
                        // which checks the flag before acting.
                        showHighLight = false;
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        // Highlighting is turned off again and every card goes back to its range
                        // total, undoing what onValueSelected wrote.
                        chart.getData().setHighlightEnabled(false);
                        tvSelectedDate.setText(dateArrange);
                        tvTasks.setText("" + tasksTotal);
                        tvDeliveryTask.setText("" + deliveryTasksTotal);
                        tvReceiptTask.setText("" + receiptTasksTotal);
                        tvRateAbnormal.setText("" + rateAbnormalTotal);
                        DecimalFormat mFormat;
                        mFormat = new DecimalFormat("0");
                        tvKioes.setText(mFormat.format(kioesTotal));
                        mFormat = new DecimalFormat("0");
                        tvHealthy.setText(mFormat.format(healthyAvg));
                        tvPickupLateTask.setText("" + pickupLateTasksTotal);
                        tvPickupPlanTask.setText("" + pickupPlanTasksTotal);
                        tvDeliveryLateTask.setText("" + deliveryLateTasksTotal);
                        tvDeliveryPlanTask.setText("" + deliveryPlanTasksTotal);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Time since ACTION_DOWN, used to tell a held press of over 200 ms from a
                        // quick swipe.
                        long key = System.currentTimeMillis() - keyTime;
                        dis = downX - event.getX();
                        // After 200 ms, a move beyond 5 px either way while still armed switches
                        // highlighting on and disarms the flag; within the first 200 ms
                        // highlighting stays off, so a quick swipe drags the chart or scrolls the
                        // page instead.
                        if (200 < key && !catchAction) {
                            if (showHighLight) {
                                if (dis.compareTo(-5f) < 0 || dis.compareTo(5f) > 0) {
                                    showHighLight = false;
                                    chart.getData().setHighlightEnabled(true);
                                }
                            }
                            return false;
                        } else {
                            if (200 > key) {
                                if (dis.compareTo(-5f) > 0 && dis.compareTo(5f) < 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                // Returning false lets the chart's own touch handling run for every action.
                return false;
            }
        });

        // Axes are set up before getChart, whose response calls setChart on top of them.
        initAxis();

        getChart();
    }

    public void privateStatus() {
        // Personal mode: default logo, no enterprise mark and no carrier ranking section.
        ivLogo.setImageResource(R.drawable.bussiness_top_default_logo);
        ivEnterpriseMark.setVisibility(View.GONE);
        llCarrierRate.setVisibility(View.GONE);
        String nickname = userProfile.getNickname();
        String realname = userProfile.getReal_name();
        // Nickname is preferred, real name is the fallback, and a prompt to complete the profile
        // is shown when StringUtil.isNull holds for both.
        if (StringUtil.isNull(nickname) && StringUtil.isNull(realname)) {
            tvEnterpriseName.setText("请完善个人信息");
        } else {
            if (!StringUtil.isNull(nickname)) {
                tvEnterpriseName.setText(nickname);
            } else {
                tvEnterpriseName.setText(realname);
            }
        }
    }

    public void enterpriseStatus() {
        ivEnterpriseMark.setVisibility(View.VISIBLE);
        tvEnterpriseName.setText(userProfile.getEnterprise_name());

        llCarrierRate.setVisibility(View.VISIBLE);

        Enterprise enterprise = EnterpriseUtil.getEnterpriseById(activity, userProfile.getEnterprise_id());
        // A missing cached enterprise counts as type 0; only type 5 hides the enterprise mark.
        if (5 == (null != enterprise ? enterprise.getType() : 0)) {
            ivEnterpriseMark.setVisibility(View.GONE);
        } else {
            ivEnterpriseMark.setVisibility(View.VISIBLE);
        }
        // Logo is rounded by GlideRoundTransform with argument 3, with the bundled logo shown
        // while loading and on error.
        Glide.with(activity).load(userProfile.getEnterprise_logo())
                .transform(new GlideRoundTransform(activity, 3))
                .placeholder(R.drawable.bussiness_logo)
                .error(R.drawable.bussiness_logo)
                .into(ivLogo);

        // Resets the rate tabs so pickup looks active, matching currentStatType set below.
        tvPickupRate.setBackgroundResource(R.drawable.business_carrier_button);
        tvDeliveryRate.setBackgroundResource(R.drawable.business_carrier_button_1);
        tvReceiptRate.setBackgroundResource(R.drawable.business_carrier_button_1);
        tvKilosRate.setBackgroundResource(R.drawable.business_carrier_button_1);

        tvPickupRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_orange));
        tvDeliveryRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
        tvReceiptRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
        tvKilosRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));

        // All four stat types are requested at once; the pickup response renders when it arrives
        // and the others only fill their caches for later tab switches.
        currentStatType = STAT_TYPE_PICKUP;
        getCarrierReport(STAT_TYPE_PICKUP);
        getCarrierReport(STAT_TYPE_DELIVERY);
        getCarrierReport(STAT_TYPE_RECEIPT_RATE);
        getCarrierReport(STAT_TYPE_KILO_RATE);
    }

    private void getChart() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));

        // Requests day offsets -31 through -1, the span the X axis labels and dateArrange
        // describe.
        Calendar calendarStart = DateTimeFormatUtil.getAppointedDate(-31);
        Calendar calendarEnd = DateTimeFormatUtil.getAppointedDate(-1);

        params.put("start_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", calendarStart.getTime()));
        params.put("end_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", calendarEnd.getTime()));

        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_DAILY_STAT_SUMMARY, params,
                null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // The views are unbound once the view is destroyed.
                        if (null == tvTasks) {
                            return;
                        }
                        //错误码判断
                        if (CheckErrorCode.isErrorCode(json)) {
                            GsonUtil.formatJsonVolleyError(activity, json);
                        } else {
                            DailyStatSummary dailyStatSummary = new Gson().fromJson(json, DailyStatSummary.class);

                            int i;

                            // The list is rebuilt on every response; only the task loop adds
                            // items, so the task map decides how many days there are.
                            list.clear();
                            i = 0;
                            tasksTotal = 0;
                            for (String key : dailyStatSummary.getNormal().getTask().keySet()) {
                                ItemChart itemChart = new ItemChart();
                                itemChart.setTask(dailyStatSummary.getNormal().getTask().get(key));
                                list.add(itemChart);
                                i++;
                                tasksTotal += itemChart.getTask();
                            }

                            i = 0;
                            deliveryTasksTotal = 0;
                            // This and each later loop pair values with days by position, not by
                            // key: the i-th entry of each map lands on list item i, so every map
                            // must list the same days in the same order and hold no more entries
                            // than the task map, or list.get throws.
                            for (String key : dailyStatSummary.getNormal().getArrival_task().keySet()) {
                                long arrivalTasks = dailyStatSummary.getNormal().getArrival_task().get(key);
                                list.get(i++).setArrival_task(arrivalTasks);
                                deliveryTasksTotal += arrivalTasks;
                            }

                            i = 0;
                            receiptTasksTotal = 0;
                            for (String key : dailyStatSummary.getNormal().getReceipt().keySet()) {
                                long receipt = dailyStatSummary.getNormal().getReceipt().get(key);
                                list.get(i++).setReceipt(receipt);
                                receiptTasksTotal += receipt;
                            }

                            i = 0;
                            rateAbnormalTotal = 0;
                            // Rate abnormal, pickup and delivery figures come from the anormal
                            // section of the summary, the rest from normal, but all share the same
                            // per-day indexes.
                            for (String key : dailyStatSummary.getAnormal().getRate_abnormal().keySet()) {
                                long rateAbnormal = dailyStatSummary.getAnormal().getRate_abnormal().get(key);
                                list.get(i++).setRate_abnormal(rateAbnormal);
                                rateAbnormalTotal += rateAbnormal;
                            }

                            i = 0;
                            kioesTotal = 0;
                            for (String key : dailyStatSummary.getNormal().getKiloes().keySet()) {
                                float kiloes = dailyStatSummary.getNormal().getKiloes().get(key);
                                list.get(i++).setKiloes(kiloes);
                                kioesTotal += kiloes;
                            }

                            i = 0;
                            healthyAvg = 0;
                            for (String key : dailyStatSummary.getNormal().getHealthy().keySet()) {
                                float healthy = dailyStatSummary.getNormal().getHealthy().get(key);
                                list.get(i++).setHealthy(healthy);
                                healthyAvg += healthy;
                            }
                            // Divides the sum by i, the number of healthy entries, giving a daily
                            // mean; e.g. values 90, 80 and 100 give 90.
                            healthyAvg = healthyAvg / i;

                            i = 0;
                            pickupLateTasksTotal = 0;
                            for (String key : dailyStatSummary.getAnormal().getPickup_late().keySet()) {
                                long pickupLate = dailyStatSummary.getAnormal().getPickup_late().get(key);
                                list.get(i++).setPickup_late(pickupLate);
                                pickupLateTasksTotal += pickupLate;
                            }

                            i = 0;
                            pickupPlanTasksTotal = 0;
                            for (String key : dailyStatSummary.getAnormal().getPickup().keySet()) {
                                long pickup = dailyStatSummary.getAnormal().getPickup().get(key);
                                list.get(i++).setPickup(pickup);
                                pickupPlanTasksTotal += pickup;
                            }

                            i = 0;
                            deliveryLateTasksTotal = 0;
                            for (String key : dailyStatSummary.getAnormal().getDelivery_late().keySet()) {
                                long deliveryLate = dailyStatSummary.getAnormal().getDelivery_late().get(key);
                                list.get(i++).setDelivery_late(deliveryLate);
                                deliveryLateTasksTotal += deliveryLate;
                            }

                            i = 0;
                            deliveryPlanTasksTotal = 0;
                            for (String key : dailyStatSummary.getAnormal().getDelivery().keySet()) {
                                long delivery = dailyStatSummary.getAnormal().getDelivery().get(key);
                                list.get(i++).setDelivery(delivery);
                                deliveryPlanTasksTotal += delivery;
                            }

                            // Cards start on range totals; onValueSelected replaces them with
                            // single-day values during a touch.
                            tvTasks.setText("" + tasksTotal);
                            tvDeliveryTask.setText("" + deliveryTasksTotal);
                            tvReceiptTask.setText("" + receiptTasksTotal);
                            tvRateAbnormal.setText("" + rateAbnormalTotal);
                            DecimalFormat mFormat;
                            mFormat = new DecimalFormat("0");
                            tvKioes.setText(mFormat.format(kioesTotal));
                            mFormat = new DecimalFormat("0");
                            tvHealthy.setText(mFormat.format(healthyAvg));
                            tvPickupLateTask.setText("" + pickupLateTasksTotal);
                            tvPickupPlanTask.setText("" + pickupPlanTasksTotal);
                            tvDeliveryLateTask.setText("" + deliveryLateTasksTotal);
                            tvDeliveryPlanTask.setText("" + deliveryPlanTasksTotal);

                            // Redraws the board already selected, so a refresh keeps the user's
                            // board.
                            setChart(currentBoard);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures only surface through GsonUtil; the chart keeps whatever
                        // it showed before.
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                }
        );
    }

    private void setChart(int board) {
        // An empty list leaves the chart as it was, showing its no-data text before any data
        // arrives.
        if (list.size() > 0) {
            if (chart.getData() != null) {
                // Old values are cleared before the new data sets for the board are built.
                chart.clearValues();
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            YAxis yAxisLeft = chart.getAxisLeft();
            yAxisLeft.setAxisMinimum(0f);
            // Y labels print whole numbers only; pattern ##0 turns 12.5 into 12 under half-even
            // rounding.
            yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    DecimalFormat mFormat;
                    mFormat = new DecimalFormat("##0");
                    return mFormat.format(value);
                }
            });
            // The axis top comes from getMax, and with six forced labels from 0 the steps are max
            // over 5, e.g. a max of 50 gives 0, 10, 20, 30, 40, 50.
            long maxVal = getMax(board);
            yAxisLeft.setAxisMaximum(maxVal);

            switch (board) {
                case 0: {
                    ArrayList<Entry> tasks = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        // Entry X is the list index, the value onValueSelected reads back.
                        tasks.add(new Entry(x++, itemChart.getTask()));
                    }

                    LineDataSet tasksSet = new LineDataSet(tasks, "任务数");
                    setLineDataSet(tasksSet);
                    tasksSet.setColor(Color.rgb(30, 140, 240));
                    tasksSet.setFillColor(Color.rgb(30, 140, 240));
                    dataSets.add(tasksSet);

                    break;
                }
                case 1: {
                    ArrayList<Entry> arrivalTasks = new ArrayList<>();
                    ArrayList<Entry> receiptTasks = new ArrayList<>();
                    ArrayList<Entry> rateAbnormalTasks = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        // All three series use the same X for a day, so their points line up
                        // vertically.
                        arrivalTasks.add(new Entry(x, itemChart.getArrival_task()));
                        receiptTasks.add(new Entry(x, itemChart.getReceipt()));
                        rateAbnormalTasks.add(new Entry(x, itemChart.getRate_abnormal()));
                        x++;
                    }

                    LineDataSet arrivalTasksSet = new LineDataSet(arrivalTasks, "到货任务");
                    LineDataSet receiptTasksSet = new LineDataSet(receiptTasks, "回单任务");
                    LineDataSet rateAbnormalTasksSet = new LineDataSet(rateAbnormalTasks, "评价异常");

                    setLineDataSet(arrivalTasksSet);
                    arrivalTasksSet.setColor(Color.rgb(30, 140, 240));
                    arrivalTasksSet.setFillColor(Color.rgb(30, 140, 240));

                    setLineDataSet(receiptTasksSet);
                    receiptTasksSet.setColor(Color.rgb(92, 195, 31));
                    receiptTasksSet.setFillColor(Color.rgb(92, 195, 31));

                    setLineDataSet(rateAbnormalTasksSet);
                    rateAbnormalTasksSet.setColor(Color.rgb(255, 120, 118));
                    rateAbnormalTasksSet.setFillColor(Color.rgb(255, 120, 118));

                    dataSets.add(arrivalTasksSet);
                    dataSets.add(receiptTasksSet);
                    dataSets.add(rateAbnormalTasksSet);
                    break;
                }
                case 2: {
                    ArrayList<Entry> kioes = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        // Kiloes are truncated to whole numbers before plotting, e.g. 12.9 plots
                        // as 12, while the card shows the rounded total.
                        kioes.add(new Entry(x++, (int) itemChart.getKiloes()));
                    }

                    LineDataSet kioesSet = new LineDataSet(kioes, "里程");
                    setLineDataSet(kioesSet);
                    kioesSet.setColor(Color.rgb(30, 140, 240));
                    kioesSet.setFillColor(Color.rgb(30, 140, 240));
                    dataSets.add(kioesSet);

                    break;
                }
                case 3: {
                    ArrayList<Entry> healthy = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        healthy.add(new Entry(x++, itemChart.getHealthy()));
                    }

                    LineDataSet healthySet = new LineDataSet(healthy, "轨迹健康度");
                    setLineDataSet(healthySet);
                    healthySet.setColor(Color.rgb(30, 140, 240));
                    healthySet.setFillColor(Color.rgb(30, 140, 240));
                    dataSets.add(healthySet);

                    break;
                }
                case 4: {
                    ArrayList<Entry> pickupLates = new ArrayList<>();
                    ArrayList<Entry> pickupPlans = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        pickupLates.add(new Entry(x, itemChart.getPickup_late()));
                        pickupPlans.add(new Entry(x, itemChart.getPickup()));
                        x++;
                    }

                    LineDataSet pickupPlansSet = new LineDataSet(pickupPlans, "预约提货");
                    LineDataSet pickupLatesSet = new LineDataSet(pickupLates, "提货晚点");

                    setLineDataSet(pickupPlansSet);
                    pickupPlansSet.setColor(Color.rgb(30, 140, 240));
                    pickupPlansSet.setFillColor(Color.rgb(30, 140, 240));
                    // Plan line dashed with 10-unit dashes and 5-unit gaps; the late line uses a
                    // zero gap and so draws solid, keeping the two apart.
                    pickupPlansSet.enableDashedLine(10f, 5f, 0f);

                    setLineDataSet(pickupLatesSet);
                    pickupLatesSet.setColor(Color.rgb(255, 120, 118));
                    pickupLatesSet.setFillColor(Color.rgb(255, 120, 118));
                    pickupLatesSet.enableDashedLine(10f, 0f, 0f);

                    dataSets.add(pickupPlansSet);
                    dataSets.add(pickupLatesSet);

                    break;
                }
                case 5: {
                    ArrayList<Entry> deliveryLates = new ArrayList<>();
                    ArrayList<Entry> deliveryPlans = new ArrayList<>();

                    int x = 0;
                    for (ItemChart itemChart : list) {
                        deliveryLates.add(new Entry(x, itemChart.getDelivery_late()));
                        deliveryPlans.add(new Entry(x, itemChart.getDelivery()));
                        x++;
                    }

                    LineDataSet deliveryPlansSet = new LineDataSet(deliveryPlans, "预约到货");
                    LineDataSet deliveryLatesSet = new LineDataSet(deliveryLates, "到货晚点");

                    setLineDataSet(deliveryPlansSet);
                    deliveryPlansSet.setColor(Color.rgb(30, 140, 240));
                    deliveryPlansSet.enableDashedLine(10f, 5f, 0f);
                    deliveryPlansSet.setFillColor(Color.rgb(30, 140, 240));

                    setLineDataSet(deliveryLatesSet);
                    deliveryLatesSet.setColor(Color.rgb(255, 120, 118));
                    deliveryLatesSet.setFillColor(Color.rgb(255, 120, 118));
                    deliveryLatesSet.enableDashedLine(10f, 0f, 0f);

                    dataSets.add(deliveryPlansSet);
                    dataSets.add(deliveryLatesSet);

                    break;
                }
            }
            // Highlighting is disabled right after setData, so points highlight only once the
            // touch listener enables it for a held press.
            LineData data = new LineData(dataSets);
            chart.setData(data);
            chart.animateY(500);
            chart.getData().setHighlightEnabled(false);
        }
    }

    /**
     * Shared styling: left axis, filled area without circles or value labels, and only the
     * vertical highlight line, which marks the touched day.
     */
    private void setLineDataSet(LineDataSet lineDataSet) {
        // one can adjust additional settings here
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setLineWidth(1.8f);
        lineDataSet.setFillAlpha(85);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        lineDataSet.setHighlightLineWidth(1.0f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.darker_gray));
    }

    private void initAxis() {
        // Only the left axis is drawn; every data set depends on it through setLineDataSet.
        chart.getAxisRight().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X spans 0 to 30, the 31 day indexes; six forced labels fall every 6 units, at 0, 6, 12,
        // 18, 24 and 30.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(30f);
        xAxis.setLabelCount(6, true);
        xAxis.setTextColor(Color.DKGRAY);
        xAxis.setTextSize(12f);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an X index to a day offset of X minus 31, e.g. X 30 gives offset -1 and X 0
                // gives offset -31, shown as MM/dd.
                return DateTimeFormatUtil.formatDate("MM/dd", DateTimeFormatUtil.getAppointedDate((int) value - 31).getTime());
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(6, true);
        // The minimum is pinned at 0 here and again in setChart; the maximum is set per board in
        // setChart.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.DKGRAY);
        leftAxis.setTextSize(12f);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setDrawZeroLine(false);
    }

    /**
     * Starts from 5 so a board of zeros or small values still gets a usable axis, takes the
     * largest value across that board's series, then rounds it with getLevel.
     */
    private long getMax(int board) {
        long defaultMax = 5;
        long maxVal = defaultMax;

        switch (board) {
            case 0: {
                for (ItemChart itemChart : list) {
                    maxVal = Math.max(maxVal, itemChart.getTask());
                }
                maxVal = getLevel(maxVal);
                break;
            }
            case 1: {
                for (ItemChart itemChart : list) {
                    maxVal = Math.max(maxVal, itemChart.getArrival_task());
                    maxVal = Math.max(maxVal, itemChart.getReceipt());
                    maxVal = Math.max(maxVal, itemChart.getRate_abnormal());
                }
                maxVal = getLevel(maxVal);
                break;
            }
            case 2: {
                float fmax = defaultMax;
                for (ItemChart itemChart : list) {
                    fmax = Math.max(fmax, itemChart.getKiloes());
                }
                // Float maxima are cast to whole numbers before rounding, e.g. 123.7 becomes 123
                // and getLevel then gives 150.
                maxVal = getLevel((int) fmax);
                break;
            }
            case 3: {
                float fmax = defaultMax;
                for (ItemChart itemChart : list) {
                    fmax = Math.max(fmax, itemChart.getHealthy());
                }
                maxVal = getLevel((int) fmax);
                break;
            }
            case 4: {
                for (ItemChart itemChart : list) {
                    maxVal = Math.max(maxVal, itemChart.getPickup_late());
                    maxVal = Math.max(maxVal, itemChart.getPickup());
                }
                maxVal = getLevel(maxVal);
                break;
            }
            case 5: {
                for (ItemChart itemChart : list) {
                    maxVal = Math.max(maxVal, itemChart.getDelivery_late());
                    maxVal = Math.max(maxVal, itemChart.getDelivery());
                }
                maxVal = getLevel(maxVal);
                break;
            }
        }
        return maxVal;
    }

    /**
     * Rounds an axis maximum up to a tidy value: 0 to 5 becomes 5, 6 to 9 becomes 10, 10 to 99
     * goes up to the next multiple of 5 (47 to 50, 45 stays), and 100 or more goes up to the next
     * multiple of 50 (123 to 150, 150 stays).
     */
    private long getLevel(long original) {
        if (0 <= original && 10 > original) {
            if (original <= 5) {
                original = 5;
            } else {
                original = 10;
            }
        } else if (100 > original) {
            if (0 != original % 5) {
                original = original / 5 * 5 + 5;
            }
        } else {
            if (0 != original % 50) {
                original = original / 50 * 50 + 50;
            }
        }
        return original;
    }

    // 开放的方法，设置当前CalendarPagerFragment
    public void setCurrentFragment(CalendarPagerFragment currentFragment, int position) {
        // Detaching the old page's listener means only one calendar page at a time writes the
        // header counts.
        if (this.currentFragment != null) {
            this.currentFragment.setOnDataChangedListener(null);
        }
        this.currentFragment = currentFragment;
        this.currentFragment.setOnDataChangedListener(new CalendarPagerFragment.DataChangedListener() {
            @Override
            public void changed(int position, ItemWeekCalendar itemWeekCalendar) {
                selectedPosition = position;
                // Header shows the selected day's year and month and its three waiting counts.
                tvCurrentDate.setText(DateTimeFormatUtil.formatDate("yyyy年MM月", itemWeekCalendar.getDate()));
                tvWaitPickup.setText("" + itemWeekCalendar.getWaitPickupCount());
                tvWaitDelivery.setText("" + itemWeekCalendar.getWaitDeliveryCount());
                tvWaitAcceipt.setText("" + itemWeekCalendar.getWaitAcceiptCount());

            }
        });
        // Called after the listener is installed, so if setting the slot reports a change, the
        // header already picks it up.
        this.currentFragment.setSelectedPostion(position);
    }

    private void scrollCard() {
        // Scrolls the card strip so viewSelected's centre sits at the screen centre: on a 1080 px
        // screen (centre 540), with a card from 800 to 1100 and scrollX 0, scroll is 800 - 0 - 540
        // + 150 = 410, moving the card centre from 950 to 540.
        int center = DisplayUtil.getWidth(activity) / 2;

        int scroll = 0;
        int start = viewSelected.getLeft();
        int end = viewSelected.getRight();

        int scrollBefore = scrollViewCard.getScrollX();
        scroll = start - scrollBefore - center + (end - start) / 2;
        scrollViewCard.smoothScrollBy(scroll, 0);
    }

    /**
     * Week pager: each page is a CalendarPagerFragment told its week offset from the current week.
     */
    private class CalendarPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pages currently instantiated, keyed by position, so onPageSelected can reach a page's
         * fragment.
         */
        private SparseArray<Fragment> fragments;

        CalendarPagerAdapter(FragmentManager fm) {
            super(fm);
            // getCount is only a capacity hint here; the SparseArray grows as needed.
            fragments = new SparseArray<>(getCount());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its offset from the current-week page, e.g. position p+1 gets 1 and
            // p-2 gets -2.
            int p = CalentarUtil.getWeekPage();
            CalendarPagerFragment fragment = CalendarPagerFragment.newInstance(position - p);
            // The first time the current-week page is built it becomes the header's data source
            // with slot 3, before any page change has fired.
            if (position == p && null == currentFragment) {
                setCurrentFragment(fragment, 3);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // A fixed 1000 pages; the current week's page from CalentarUtil.getWeekPage must fall
            // inside this range.
            return 1000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records each page as it is attached, so getFragment can find it.
            fragments.put(position, fragment);

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Destroyed pages are dropped, so getFragment returns null for positions no longer
            // instantiated.
            fragments.remove(position);
        }

        Fragment getFragment(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Fetches one stat type's carrier ranking, caches it, and renders it if its tab is active;
     * each of the four types is fetched by its own call.
     */
    private void getCarrierReport(final int statType) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        // num 3 asks for the top three carriers, matching the three rows setCarrierReport can
        // fill.
        params.put("stat_type", "" + statType);
        params.put("stat_start", startTime);
        params.put("stat_end", endTime);
        params.put("num", "3");

        // The shared loading view shows for each request; it is hidden only once all four caches
        // are filled.
        loadCarrierRate.loading();

        VolleyHttpClient.getInstance(activity).get(ApiUrl.ENTERPRISE_CARRIER_REPORT, params,
                null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // The views are unbound once the view is destroyed.
                        if (null == loadCarrierRate) {
                            return;
                        }
                        //错误码判断
                        if (CheckErrorCode.isErrorCode(json)) {
                            GsonUtil.formatJsonVolleyError(activity, json);
                        } else {
                            // Parses the body as a JSON array of CarrierReport.
                            List<CarrierReport> list = new Gson().fromJson(json, new TypeToken<List<CarrierReport>>() {
                            }.getType());

                            // Only the cache for this request's stat type is replaced.
                            if (null != list) {
                                switch (statType) {
                                    case STAT_TYPE_PICKUP:
                                        carrierReportsPickup = list;
                                        break;
                                    case STAT_TYPE_DELIVERY:
                                        carrierReportsDelivery = list;
                                        break;
                                    case STAT_TYPE_RECEIPT_RATE:
                                        carrierReportsReceiptRate = list;
                                        break;
                                    case STAT_TYPE_KILO_RATE:
                                        carrierReportsKiloRate = list;
                                        break;
                                }
                            } else {
                                // A null parse result is stored as an empty list, so the
                                // all-loaded check below can still pass.
                                switch (statType) {
                                    case STAT_TYPE_PICKUP:
                                        carrierReportsPickup = new ArrayList<>();
                                        break;
                                    case STAT_TYPE_DELIVERY:
                                        carrierReportsDelivery = new ArrayList<>();
                                        break;
                                    case STAT_TYPE_RECEIPT_RATE:
                                        carrierReportsReceiptRate = new ArrayList<>();
                                        break;
                                    case STAT_TYPE_KILO_RATE:
                                        carrierReportsKiloRate = new ArrayList<>();
                                        break;
                                }
                            }
                            // Null caches mark requests not answered yet; a failed request leaves
                            // its cache null, so the loading view stays until a retry succeeds.
                            if (null != carrierReportsPickup && null != carrierReportsDelivery && null != carrierReportsReceiptRate && null != carrierReportsKiloRate) {
                                loadCarrierRate.setVisibility(View.GONE);
                            }
                            // Answers for tabs other than the active one only fill the cache; the
                            // tab click renders it later.
                            if (currentStatType == statType) {
                                setCarrierReport(statType);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                        // Views may be unbound by now; the error is still reported through
                        // GsonUtil first.
                        if (null == loadCarrierRate) {
                            return;
                        }
                        loadCarrierRate.loadError();
                        // Retry repeats only the request that failed, with its own stat type.
                        loadCarrierRate.setOnReLoadListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCarrierReport(statType);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Renders up to three ranked carriers for a stat type from its cache, after dropping entries
     * with a zero rate.
     */
    private void setCarrierReport(final int statType) {
        List<CarrierReport> list;
        // Picks the cached list and the range label for the type; kilo rate shares the receipt
        // label prefix, and an unknown type yields an empty list.
        switch (statType) {
            case STAT_TYPE_PICKUP:
                list = carrierReportsPickup;
                tvCarrierReportTime.setText("预提时间：" + startTime + " - " + endTime);
                break;
            case STAT_TYPE_DELIVERY:
                list = carrierReportsDelivery;
                tvCarrierReportTime.setText("预到时间：" + startTime + " - " + endTime);
                break;
            case STAT_TYPE_RECEIPT_RATE:
                list = carrierReportsReceiptRate;
                tvCarrierReportTime.setText("实到时间：" + startTime + " - " + endTime);
                break;
            case STAT_TYPE_KILO_RATE:
                list = carrierReportsKiloRate;
                tvCarrierReportTime.setText("实到时间：" + startTime + " - " + endTime);
                break;
            default:
                list = new ArrayList<CarrierReport>();
                break;
        }

        // All three rows start hidden and each is revealed only if an entry exists for it.
        rlFirstCarrier.setVisibility(View.INVISIBLE);
        rlThirdCarrier.setVisibility(View.INVISIBLE);
        rlSecondCarrier.setVisibility(View.INVISIBLE);

        if (null != list && 0 != list.size()) {
            List<CarrierReport> listTmp = new ArrayList<>();
            for (CarrierReport carrierReport : list) {
                // Entries whose rate is exactly zero are dropped, e.g. rates 0.9, 0 and 0.5 leave
                // two rows.
                if (Double.valueOf(0).compareTo(Double.valueOf(carrierReport.getRate_val())) != 0) {
                    listTmp.add(carrierReport);
                }
            }
            // The filter writes back into the cached list itself, so later tab switches see
            // already filtered entries.
            list.clear();
            list.addAll(listTmp);
            if (null != list && list.size() > 0) {
                llNoCarrierRate.setVisibility(View.GONE);
            }
            DecimalFormat mFormat;
            CarrierReport carrierReport;
            mFormat = new DecimalFormat("#0");
            if (1 <= list.size()) {
                carrierReport = list.get(0);
                tvFirstCarrier.setText(carrierReport.getName());
                // Percent types are scaled by 100 and suffixed with %, so 0.873 shows as 87%; kilo
                // rate is shown unscaled, so 12.6 shows as 13, both through pattern #0.
                double rateVal = carrierReport.getRate_val() * (STAT_TYPE_KILO_RATE == statType ? 1 : 100);
                tvFirstCarrierRate.setText(mFormat.format(rateVal) + (STAT_TYPE_KILO_RATE == statType ? "" : "%"));
                rlFirstCarrier.setVisibility(View.VISIBLE);
            }
            if (2 <= list.size()) {
                carrierReport = list.get(1);
                tvSecondCarrier.setText(carrierReport.getName());
                double rateVal = carrierReport.getRate_val() * (STAT_TYPE_KILO_RATE == statType ? 1 : 100);
                tvSecondCarrierRate.setText(mFormat.format(rateVal) + (STAT_TYPE_KILO_RATE == statType ? "" : "%"));
                rlSecondCarrier.setVisibility(View.VISIBLE);
            }

            // The third row needs exactly three entries after filtering.
            if (3 == list.size()) {
                carrierReport = list.get(2);
                tvThirdCarrier.setText(carrierReport.getName());
                double rateVal = carrierReport.getRate_val() * (STAT_TYPE_KILO_RATE == statType ? 1 : 100);
                tvThirdCarrierRate.setText(mFormat.format(rateVal) + (STAT_TYPE_KILO_RATE == statType ? "" : "%"));
                rlThirdCarrier.setVisibility(View.VISIBLE);
            }

        } else {
            // A null or empty cache, as for a tab whose request has not returned, shows the
            // no-data view instead of the rows.
            llNoCarrierRate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Card clicks switch the chart board, the more button opens a choice dialog, and the rate tabs
     * switch the carrier ranking; each path ends by re-centring the card strip.
     */
    @OnClick({R.id.ll_task, R.id.ll_delivery_tasks, R.id.ll_kiloes, R.id.ll_healthy, R.id.ll_pickup_late, R.id.ll_delivery_late, R.id.btn_more,
            R.id.tv_pickup_rate, R.id.tv_delivery_rate, R.id.tv_receipt_rate, R.id.tv_kilos_rate})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_task:
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llTask.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                // Marker views beside the cards show only for boards with more than one line, so
                // the task board hides all seven.
                vDeliveryTask.setVisibility(View.INVISIBLE);
                vReceiptTask.setVisibility(View.INVISIBLE);
                vRateAbnormal.setVisibility(View.INVISIBLE);
                vPickupPlanTask.setVisibility(View.INVISIBLE);
                vPickupLateTask.setVisibility(View.INVISIBLE);
                vDeliveryPlanTask.setVisibility(View.INVISIBLE);
                vDeliveryLateTask.setVisibility(View.INVISIBLE);

                // The chart is rebuilt only when the board actually changes, so tapping the active
                // card just re-centres it.
                if (0 != currentBoard) {
                    currentBoard = 0;
                    setChart(currentBoard);
                }
                viewSelected = llTask;
                break;
            case R.id.ll_delivery_tasks:
                llTask.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                // The three delivery-board markers become visible, matching its three plotted
                // series.
                vDeliveryTask.setVisibility(View.VISIBLE);
                vReceiptTask.setVisibility(View.VISIBLE);
                vRateAbnormal.setVisibility(View.VISIBLE);
                vPickupPlanTask.setVisibility(View.INVISIBLE);
                vPickupLateTask.setVisibility(View.INVISIBLE);
                vDeliveryPlanTask.setVisibility(View.INVISIBLE);
                vDeliveryLateTask.setVisibility(View.INVISIBLE);
                if (1 != currentBoard) {
                    currentBoard = 1;
                    setChart(currentBoard);
                }
                viewSelected = llDeliveryTasks;
                break;
            case R.id.ll_kiloes:
                llTask.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                vDeliveryTask.setVisibility(View.INVISIBLE);
                vReceiptTask.setVisibility(View.INVISIBLE);
                vRateAbnormal.setVisibility(View.INVISIBLE);
                vPickupPlanTask.setVisibility(View.INVISIBLE);
                vPickupLateTask.setVisibility(View.INVISIBLE);
                vDeliveryPlanTask.setVisibility(View.INVISIBLE);
                vDeliveryLateTask.setVisibility(View.INVISIBLE);
                if (2 != currentBoard) {
                    currentBoard = 2;
                    setChart(currentBoard);
                }
                viewSelected = llKiloes;
                break;

            case R.id.ll_pickup_late:
                llTask.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                vDeliveryTask.setVisibility(View.INVISIBLE);
                vReceiptTask.setVisibility(View.INVISIBLE);
                vRateAbnormal.setVisibility(View.INVISIBLE);
                vPickupPlanTask.setVisibility(View.VISIBLE);
                vPickupLateTask.setVisibility(View.VISIBLE);
                vDeliveryPlanTask.setVisibility(View.INVISIBLE);
                vDeliveryLateTask.setVisibility(View.INVISIBLE);
                if (4 != currentBoard) {
                    currentBoard = 4;
                    setChart(currentBoard);
                }
                viewSelected = llPickupLate;
                break;

            case R.id.ll_delivery_late:
                llTask.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                vDeliveryTask.setVisibility(View.INVISIBLE);
                vReceiptTask.setVisibility(View.INVISIBLE);
                vRateAbnormal.setVisibility(View.INVISIBLE);
                vPickupPlanTask.setVisibility(View.INVISIBLE);
                vPickupLateTask.setVisibility(View.INVISIBLE);
                vDeliveryPlanTask.setVisibility(View.VISIBLE);
                vDeliveryLateTask.setVisibility(View.VISIBLE);
                if (5 != currentBoard) {
                    currentBoard = 5;
                    setChart(currentBoard);
                }
                viewSelected = llDeliveryLate;
                break;

            case R.id.ll_healthy:
                llTask.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryTasks.setBackgroundResource(R.drawable.bussiness_data_bg);
                llKiloes.setBackgroundResource(R.drawable.bussiness_data_bg);
                llPickupLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llDeliveryLate.setBackgroundResource(R.drawable.bussiness_data_bg);
                llHealthy.setBackgroundResource(R.drawable.bussiness_data_active_bg);

                vDeliveryTask.setVisibility(View.INVISIBLE);
                vReceiptTask.setVisibility(View.INVISIBLE);
                vRateAbnormal.setVisibility(View.INVISIBLE);
                vPickupPlanTask.setVisibility(View.INVISIBLE);
                vPickupLateTask.setVisibility(View.INVISIBLE);
                vDeliveryPlanTask.setVisibility(View.INVISIBLE);
                vDeliveryLateTask.setVisibility(View.INVISIBLE);
                if (3 != currentBoard) {
                    currentBoard = 3;
                    setChart(currentBoard);
                }
                viewSelected = llHealthy;
                break;

            case R.id.btn_more: {
                final BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                builder.setTitle("更多运作数据");
                builder.setPositiveOneButton("趋势图", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first and the next screen started 200 ms later
                        // on a new Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(activity, ChartActivity.class);
                                // ChartActivity receives the board currently plotted.
                                intent.putExtra("board", currentBoard);
                                StartActivityUtil.start(activity, intent);
                            }
                        }, 200L);
                    }
                });
                builder.setPositiveTwoButton("统计表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartActivityUtil.start(activity, StatActivity.class);
                            }
                        }, 200L);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            }

            case R.id.tv_pickup_rate:
                tvPickupRate.setBackgroundResource(R.drawable.business_carrier_button);
                tvDeliveryRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvReceiptRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvKilosRate.setBackgroundResource(R.drawable.business_carrier_button_1);

                tvPickupRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_orange));
                tvDeliveryRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvReceiptRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvKilosRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                // Tab switches render from the cache with no network call.
                currentStatType = STAT_TYPE_PICKUP;
                setCarrierReport(currentStatType);
                break;
            case R.id.tv_delivery_rate:
                tvPickupRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvDeliveryRate.setBackgroundResource(R.drawable.business_carrier_button);
                tvReceiptRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvKilosRate.setBackgroundResource(R.drawable.business_carrier_button_1);

                tvPickupRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvDeliveryRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_orange));
                tvReceiptRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvKilosRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                currentStatType = STAT_TYPE_DELIVERY;
                setCarrierReport(currentStatType);
                break;
            case R.id.tv_receipt_rate:
                tvPickupRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvDeliveryRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvReceiptRate.setBackgroundResource(R.drawable.business_carrier_button);
                tvKilosRate.setBackgroundResource(R.drawable.business_carrier_button_1);

                tvPickupRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvDeliveryRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvReceiptRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_orange));
                tvKilosRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                currentStatType = STAT_TYPE_RECEIPT_RATE;
                setCarrierReport(currentStatType);
                break;
            case R.id.tv_kilos_rate:
                tvPickupRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvDeliveryRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvReceiptRate.setBackgroundResource(R.drawable.business_carrier_button_1);
                tvKilosRate.setBackgroundResource(R.drawable.business_carrier_button);

                tvPickupRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvDeliveryRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvReceiptRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                tvKilosRate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_orange));
                currentStatType = STAT_TYPE_KILO_RATE;
                setCarrierReport(currentStatType);
                break;
        }
        // Runs after every handled click, including the dialog button and rate tabs, where
        // viewSelected is unchanged and the current card is just re-centred.
        scrollCard();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra named like the filter's action carries a command code, -1 when absent; only
        // 113 is handled.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        if (113 == action) {
            // Re-reads the profile, redraws the header for personal or enterprise mode (refetching
            // all carrier reports in the latter), and rebuilds the chart.
            userProfile = UserProfileUtil.readUserProfile(activity);
            if (0 == userProfile.getEnterprise_id()) {
                privateStatus();
            } else {
                enterpriseStatus();
            }
            initChart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are read; the enterprise extra is cast to
        // Enterprise.
        if (Activity.RESULT_OK == resultCode && null != data) {
            Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
            switch (requestCode) {
                case 100:
                    long enterprise_id = enterprise.getEnterprise_id();
                    // For request code 100 the logo is swapped only when the returned enterprise
                    // differs from the profile's; the profile itself is left unchanged here.
                    if (enterprise_id != userProfile.getEnterprise_id()) {
                        Glide.with(activity).load(enterprise.getEnterprise_logo())
                                .transform(new GlideRoundTransform(activity, 3))
                                .into(ivLogo);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so callbacks arriving later see null and return early.
        ButterKnife.unbind(this);
    }

}
