/*
 * Shows up to 90 days of daily task statistics as a scrollable MPAndroidChart line chart, with six
 * boards selectable through a popup. onCreate binds the views and calls initValues, which
 * configures the chart, selection and touch handling and then calls getChart to request the
 * statistics. The response fills listTotal and calls setChart, which copies the newest window into
 * listShow and builds the data sets for currentBoard. A quick horizontal drag changes index,
 * re-slices listShow and has updateChart rewrite the existing entries in place. A held press
 * instead shows a highlight line and the selected day's counts, and choosing a popup option
 * changes currentBoard and rebuilds the chart through setChart.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.DailyStatSummary;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.ItemChart;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CustomMarkView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity also serves as the click listener for the six board options in the switch popup,
 * handled in onClick.
 */
public class ChartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Converts horizontal drag distance in pixels into a day offset, since index = (scollX + dis)
     * * 0.05, so 20 px of drag move the window by one day. Dividing by it turns an index back into
     * pixels.
     */
    private static final float DAMPING = 0.05f;
    /**
     * Milliseconds after ACTION_DOWN beyond which a move becomes a highlight drag instead of a
     * scroll, provided no scroll has started in that gesture.
     */
    public static final int TIME_GAP = 200;

    @Bind(R.id.chart)
    LineChart chart;
    @Bind(R.id.tv_axis_1)
    TextView tvAxis1;
    @Bind(R.id.tv_axis_2)
    TextView tvAxis2;
    @Bind(R.id.tv_axis_3)
    TextView tvAxis3;
    @Bind(R.id.tv_axis_4)
    TextView tvAxis4;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_switch)
    TextView tvSwitch;

    /**
     * Three count blocks, each made of a mark label, a value, a unit and a container.
     * onValueSelected fills them with the selected point's values, and each board hides the blocks
     * it does not use.
     */
    @Bind(R.id.tv_count_mark_1)
    TextView tvCountMark1;
    @Bind(R.id.tv_count_unit_1)
    TextView tvCountUnit1;
    @Bind(R.id.tv_count_1)
    TextView tvCount1;
    @Bind(R.id.ll_count_1)
    LinearLayout llCount1;
    @Bind(R.id.tv_count_mark_2)
    TextView tvCountMark2;
    @Bind(R.id.tv_count_unit_2)
    TextView tvCountUnit2;
    @Bind(R.id.tv_count_2)
    TextView tvCount2;
    @Bind(R.id.ll_count_2)
    LinearLayout llCount2;
    @Bind(R.id.tv_count_mark_3)
    TextView tvCountMark3;
    @Bind(R.id.tv_count_unit_3)
    TextView tvCountUnit3;
    @Bind(R.id.tv_count_3)
    TextView tvCount3;
    @Bind(R.id.ll_count_3)
    LinearLayout llCount3;

    /**
     * Vertical line moved to the selected point's pixel x in onValueSelected. It is made visible
     * only during a highlight drag and hidden again on lift.
     */
    @Bind(R.id.view_high_light_line)
    View viewHighLightLine;
    @Bind(R.id.ll_high_light_line)
    LinearLayout llHighLightLine;

    /**
     * Text view inside the marker; onValueSelected sets it to the selected point's date.
     */
    private TextView tvContent;
    private Activity activity;
    private Context context;
    /**
     * All days from the response, in the key iteration order of the task map. listShow is the
     * window of at most MAX_LIMIT of them currently charted, and an entry's x equals its position
     * in listShow.
     */
    private List<ItemChart> listTotal = new ArrayList<>();
    private List<ItemChart> listShow = new ArrayList<>();
    /**
     * Window offset in days from the newest data, kept within [MAX_LIMIT - listTotal.size(), 0]
     * while scrolling. For example, 0 shows the latest 90 days and -5 shows the 90 days ending
     * five days earlier.
     */
    private int index = 0;
    /**
     * Window size in days, matching the x axis range 0..89 that initAxis sets.
     */
    private static final int MAX_LIMIT = 90;
    /**
     * Drag distance in pixels carried over from finished gestures. downX is where the current
     * gesture went down, and dis is its current distance, positive when the finger has moved left.
     */
    private float scollX = 0;
    private float downX = 0;
    private Float dis = 0f;

    /**
     * Entry lists kept per board. setChart fills them and hands them to the data sets, and
     * updateChart later changes their y values in place so the same data sets redraw.
     */
    private ArrayList<Entry> taskVals = new ArrayList<>();

    private ArrayList<Entry> arrivalVals = new ArrayList<>();
    private ArrayList<Entry> receiptsVals = new ArrayList<>();
    private ArrayList<Entry> rateAbnormalVals = new ArrayList<>();

    private ArrayList<Entry> kiloesValues = new ArrayList<>();

    private ArrayList<Entry> healthyValues = new ArrayList<>();

    private ArrayList<Entry> pickupLateVals = new ArrayList<>();
    private ArrayList<Entry> pickupVals = new ArrayList<>();

    private ArrayList<Entry> deliveryLateVals = new ArrayList<>();
    private ArrayList<Entry> deliveryVals = new ArrayList<>();

    private View switchPop;
    private PopupWindow popupWindow;
    /**
     * Board index from 0 to 5 that selects which statistics are charted. It starts from the
     * "board" intent extra and is changed by onClick.
     */
    private int currentBoard;
    /**
     * Options in the switch popup, created in initSwitchPop. The selected option is colored
     * color_white and the others color_ff8e00.
     */
    private TextView tvTasks;
    private TextView tvArriveTasks;
    private TextView tvKilos;
    private TextView tvHealthy;
    private TextView tvPickupLateTasks;
    private TextView tvDeliveryLateTasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chart);
        setGoogleTag(getString(R.string.tag_report_operation));
        // Binding must happen before initValues, which uses the bound views at once.
        ButterKnife.bind(this);

        initValues();
    }

    /**
     * Sets fonts, chart style, the marker, and the selection and touch handling, then starts the
     * statistics request and draws the empty axes. Finally it builds the popup and sets the count
     * labels for currentBoard.
     */
    private void initValues() {
        // Falls back to board 0 when the extra is missing.
        currentBoard = getIntent().getIntExtra("board", 0);

        context = getApplicationContext();
        activity = ChartActivity.this;

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DINCOND-BOLD.OTF");
        tvCount1.setTypeface(typeface);
        tvCount2.setTypeface(typeface);
        tvCount3.setTypeface(typeface);


        // enable touch gestures
        chart.setDragDecelerationFrictionCoef(4f);
        chart.setDragEnabled(true);
        // Scaling is off so the 90-slot x range stays fixed; moving through history is done
        // instead by the touch listener re-slicing listShow.
        chart.setScaleEnabled(false);
        chart.setNoDataText("");

        chart.getLegend().setEnabled(false);
        // Legend and description are hidden, and tvDate and the count blocks show that information
        // instead.
        chart.setDescription(null);

        chart.setGridBackgroundColor(0xFF333333);
        chart.setBorderColor(0xFF333333);
        // Top and bottom offsets are given in dp and converted to pixels. Left and right are 0, so
        // points reach the chart edges.
        chart.setViewPortOffsets(0, DensityUtil.dip2px(context, 40f), 0, DensityUtil.dip2px(context, 25f));

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        CustomMarkView mv = new CustomMarkView(ChartActivity.this, R.layout.layout_custom_marker);

        // set the marker to the chart
        mv.setChartView(chart);
        // The marker shows the selected point's date through tvContent. Markers are drawn only
        // while a highlight drag has turned them on.
        chart.setMarker(mv);
        tvContent = mv.getTvContent();

        // Runs when the chart selects a point. It dates the marker, moves viewHighLightLine to the
        // point and writes that day's values into the count blocks for currentBoard.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the point's position in listShow, because setChart and updateChart
                // use positions as x values.
                int x = (int) e.getX();
                // Entry x maps to day offset x - listShow.size() + index. With 90 points and index
                // 0, the last point (x = 89) gets offset -1, the same offset getChart uses for
                // end_date.
                tvContent.setText(DateTimeFormatUtil.formatDate("yyyy/MM/dd", DateTimeFormatUtil.getAppointedDate((int) e.getX() - listShow.size() + index).getTime()));

                // h.getXPx() is the selected point's x position in pixels on the chart, and the
                // line view is placed there.
                viewHighLightLine.setX((float) (h.getXPx() - 1.4));
                // Checks that x falls inside listShow, which can hold fewer points than the
                // 90-slot axis.
                if (listShow.size() > x) {
                    switch (currentBoard) {
                        case 0:
                            ItemChart itemChart = listShow.get(x);
                            tvCount1.setText("" + itemChart.getTask());
                            break;
                        case 1:
                            itemChart = listShow.get(x);
                            tvCount1.setText("" + itemChart.getArrival_task());
                            tvCount2.setText("" + itemChart.getReceipt());
                            tvCount3.setText("" + itemChart.getRate_abnormal());
                            break;
                        case 2:
                            itemChart = listShow.get(x);
                            // Mileage and health are floats, shown rounded to whole numbers by the
                            // "0" pattern.
                            tvCount1.setText(new DecimalFormat("0").format(itemChart.getKiloes()));
                            break;
                        case 3:
                            itemChart = listShow.get(x);
                            tvCount1.setText(new DecimalFormat("0").format(itemChart.getHealthy()));
                            break;
                        case 4:
                            itemChart = listShow.get(x);
                            tvCount1.setText("" + itemChart.getPickup());
                            tvCount3.setText("" + itemChart.getPickup_late());
                            break;
                        case 5:
                            itemChart = listShow.get(x);
                            tvCount1.setText("" + itemChart.getDelivery());
                            tvCount3.setText("" + itemChart.getDelivery_late());
                            break;
                        default:
                            break;
                    }

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Separates three gestures. A quick horizontal drag scrolls the 90-day window, while a
        // press held past TIME_GAP, or any drag when fewer than 90 days exist, becomes a highlight
        // drag handled by the chart. Small early movements are ignored. Returning false lets the
        // chart's own touch handling run after this listener.
        chart.setOnTouchListener(new View.OnTouchListener() {

            // catchAction becomes true once a gesture has scrolled, so pausing later in that
            // gesture does not switch it to highlighting. showHighLight stays true until the first
            // highlight move or the lift.
            private boolean catchAction;
            private long keyTime;
            private boolean showHighLight = true;

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                LineData data = chart.getData();
                // Swallows every touch until setChart has given the chart data, since the branches
                // below use that data.
                if (data == null)
                    return true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press resets the gesture state, and keyTime lets ACTION_MOVE
                        // measure how long the press has lasted.
                        keyTime = System.currentTimeMillis();
                        catchAction = false;
                        showHighLight = true;
                        downX = event.getX();
                        dis = 0f;
                        // a press held without moving selects the value under the finger
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // showHighLight is still true only if, within those 300 ms, the
                                // finger has not lifted and has not passed the ±5 px threshold.
                                // The synthetic event uses action code 2 (ACTION_MOVE) 10 px right
                                // of the press and passes through this listener. There it gives
                                // dis = -10 with about 300 ms elapsed, so the first ACTION_MOVE
                                // case turns highlighting on and returns false for the chart to
                                // select the point.
                                if (showHighLight) {
                                    long now = System.currentTimeMillis();
                                    MotionEvent e = MotionEvent.obtain(now, now, 2, event.getX() + 10, event.getY(), 0);
                                    chart.dispatchTouchEvent(e);
                                    e.recycle();
                                }
                            }
                        }, 300);
                        break;


                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On lift, scollX stores the offset the next drag continues from. At the
                        // newest end it resets to 0, so drags past the end do not accumulate. At
                        // the oldest end it is set to index / DAMPING, for example (90 - 120) /
                        // 0.05 = -600 px for 120 days. Otherwise the gesture's dis is added.
                        if (index == 0) {
                            scollX = 0;
                        } else if (90 - listTotal.size() == index) {
                            scollX = (90 - listTotal.size()) / DAMPING;
                        } else {
                            scollX = scollX + dis;
                        }
                        // Ends any highlight: hides the line and the marker, disables selection
                        // and clears the count texts.
                        catchAction = false;
                        showHighLight = false;
                        viewHighLightLine.setVisibility(View.INVISIBLE);
                        chart.getData().setHighlightEnabled(false);
                        chart.setDrawMarkers(false);
                        tvCount1.setText("");
                        tvCount2.setText("");
                        tvCount3.setText("");
                        break;


                    case MotionEvent.ACTION_MOVE:
                        // dis is positive when the finger is now left of where it went down.
                        long timeGap = System.currentTimeMillis() - keyTime;
                        dis = downX - event.getX();


                        // Highlight case: the press lasted longer than TIME_GAP without having
                        // scrolled, or fewer than MAX_LIMIT days are shown, so nothing can scroll.
                        if ((TIME_GAP < timeGap && !catchAction) || MAX_LIMIT > listShow.size()) {
                            // moving after a long press shows the highlight line instead of scrolling
                            if (showHighLight && (dis.compareTo(-5f) < 0 || dis.compareTo(5f) > 0)) {
                                showHighLight = false;
                                chart.getData().setHighlightEnabled(true);
                                chart.setDrawMarkers(true);
                                viewHighLightLine.setVisibility(View.VISIBLE);
                            }
                            // Returning false hands the move to the chart, which selects the point
                            // under the finger while highlighting is enabled.
                            return false;
                        } else if ((TIME_GAP > timeGap && dis.compareTo(-5f) > 0 && dis.compareTo(5f) < 0)) {
                            return false;
                        } else {
                            // scroll the visible window over the whole data range
                            index = (int) ((scollX + dis) * DAMPING);
                            catchAction = true;
                            listShow.clear();
                            // Scrolling needs at least MAX_LIMIT days, and index is clamped to
                            // [MAX_LIMIT - size, 0]. For example, with 120 days, scollX 0 and a
                            // drag of 100 px to the right, dis = -100 gives index -5, so the
                            // window becomes items 25 to 114. A positive index becomes 0, and one
                            // below -30 becomes -30.
                            if (MAX_LIMIT <= listTotal.size()) {
                                if (listTotal.size() < listTotal.size() + index) {
                                    index = 0;
                                } else if (listTotal.size() - MAX_LIMIT + index < 0) {
                                    index = MAX_LIMIT - listTotal.size();
                                }
                                listShow.addAll(listTotal.subList(listTotal.size() - MAX_LIMIT + index, listTotal.size() + index));
                                // updateChart rewrites the y values of the existing 90 entries,
                                // and setXAxis relabels the first and last dates for the new
                                // index.
                                updateChart();
                                setXAxis(index, false);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // Only starts the request; the chart receives data later, when the response calls
        // setChart.
        getChart();

        // Draws the empty axes with full 90-day date labels (init true) before any data arrives.
        initAxis(true);
        // Must come before the color calls below, which use the popup views it creates.
        initSwitchPop();


        // All six options start in color_ff8e00, and the switch below turns the current one
        // color_white.
        tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
        tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
        tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
        tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
        tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
        tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));

        llCount1.setVisibility(View.VISIBLE);
        llCount2.setVisibility(View.VISIBLE);
        llCount3.setVisibility(View.VISIBLE);


        // Sets the switch text, the highlighted popup option and the count block labels for the
        // starting board. setChart sets these labels again once data arrives.
        switch (currentBoard) {
            case 0:
                tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.option_task);

                llCount2.setVisibility(View.GONE);
                llCount3.setVisibility(View.GONE);

                tvCountMark1.setText("运作任务");
                tvCountUnit1.setText("单");
                break;
            case 1:
                tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.arrive_tasks);

                llCount1.setVisibility(View.VISIBLE);
                llCount2.setVisibility(View.VISIBLE);
                llCount3.setVisibility(View.VISIBLE);

                tvCountMark1.setText("到货任务");
                tvCountMark2.setText("回单任务");
                tvCountMark3.setText("评价异常");
                tvCountUnit1.setText("单");
                tvCountUnit2.setText("单");
                tvCountUnit3.setText("单");
                break;
            case 2:
                tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.kilos);

                llCount2.setVisibility(View.GONE);
                llCount3.setVisibility(View.GONE);

                tvCountMark1.setText("里程");
                tvCountUnit1.setText("km");
                break;
            case 3:
                tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.track_healthy);

                llCount2.setVisibility(View.GONE);
                llCount3.setVisibility(View.GONE);

                tvCountMark1.setText("轨迹健康度");
                tvCountUnit1.setText("分");
                break;
            case 4:
                tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.pickup_late_tasks);

                // Boards 4 and 5 use blocks 1 and 3 and hide block 2.
                llCount2.setVisibility(View.GONE);


                tvCountMark1.setText("预约提货");
                tvCountMark3.setText("提货晚点");

                tvCountUnit1.setText("单");
                tvCountUnit3.setText("单");
                break;
            case 5:
                tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvSwitch.setText(R.string.delivery_late_tasks);

                llCount2.setVisibility(View.GONE);

                tvCountMark1.setText("预约到货");
                tvCountMark3.setText("到货晚点");

                tvCountUnit1.setText("单");
                tvCountUnit3.setText("单");
                break;
            default:
                break;

        }
    }

    /**
     * Inflates the board-switch popup content once and connects its six options to onClick.
     * buggerOnClick wraps this same view in a new PopupWindow each time the popup is opened.
     */
    private void initSwitchPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        switchPop = inflater.inflate(R.layout.pop_switch_board, null);
        tvTasks = (TextView) switchPop.findViewById(R.id.tv_tasks);
        tvArriveTasks = (TextView) switchPop.findViewById(R.id.tv_arrive_tasks);
        tvKilos = (TextView) switchPop.findViewById(R.id.tv_kilos);
        tvHealthy = (TextView) switchPop.findViewById(R.id.tv_healthy);
        tvPickupLateTasks = (TextView) switchPop.findViewById(R.id.tv_pickup_late);
        tvDeliveryLateTasks = (TextView) switchPop.findViewById(R.id.tv_delivery_late);

        tvTasks.setOnClickListener(this);
        tvArriveTasks.setOnClickListener(this);
        tvKilos.setOnClickListener(this);
        tvHealthy.setOnClickListener(this);
        tvPickupLateTasks.setOnClickListener(this);
        tvDeliveryLateTasks.setOnClickListener(this);
    }

    /**
     * Requests daily statistics from the matching enterprise's creation date up to the date at
     * offset -1. On success it turns the response into listTotal and draws it.
     */
    private void getChart() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        Calendar endDate = DateTimeFormatUtil.getAppointedDate(-1);

        Profile profile = UserProfileUtil.readUserProfile(context);
        List<Enterprise> list = EnterpriseUtil.readEnterprises(context);
        // The start date comes from the enterprise whose id equals the profile's; if none matches,
        // the request is sent without start_date.
        for (Enterprise enterprise : list) {
            if (enterprise.getEnterprise_id() == profile.getEnterprise_id()) {
                // The creation time is compared in seconds with endDate. If the enterprise was
                // created after endDate, the method returns and no request is made.
                if (0 > ((endDate.getTimeInMillis() / 1000) - enterprise.getCreated_at())) {
                    return;
                } else {
                    // The loop stops at the first matching enterprise.
                    params.put("start_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", enterprise.getCreated_at()));
                    break;
                }
            }
        }
        params.put("end_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", endDate.getTime()));

        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_DAILY_STAT_SUMMARY, params, new LoadingDialog(
                activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                } else {
                    // The task map sets the count and order of days, with one ItemChart created
                    // per key. Each later map is written by position in its own key iteration
                    // order, not by key. It must therefore iterate its days in the same order and
                    // hold no more keys than the task map.
                    DailyStatSummary dailyStatSummary = new Gson().fromJson(response, DailyStatSummary.class);

                    int i = 0;
                    for (String tmp : dailyStatSummary.getNormal().getTask().keySet()) {
                        ItemChart itemChart = new ItemChart();
                        itemChart.setTask(dailyStatSummary.getNormal().getTask().get(tmp));
                        listTotal.add(itemChart);
                        i++;
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getNormal().getArrival_task().keySet()) {
                        long value = dailyStatSummary.getNormal().getArrival_task().get(tmp);
                        listTotal.get(i++).setArrival_task(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getNormal().getReceipt().keySet()) {
                        long value = dailyStatSummary.getNormal().getReceipt().get(tmp);
                        listTotal.get(i++).setReceipt(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getAnormal().getRate_abnormal().keySet()) {
                        long value = dailyStatSummary.getAnormal().getRate_abnormal().get(tmp);
                        listTotal.get(i++).setRate_abnormal(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getNormal().getKiloes().keySet()) {
                        float value = dailyStatSummary.getNormal().getKiloes().get(tmp);
                        listTotal.get(i++).setKiloes(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getNormal().getHealthy().keySet()) {
                        float value = dailyStatSummary.getNormal().getHealthy().get(tmp);
                        listTotal.get(i++).setHealthy(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getAnormal().getPickup_late().keySet()) {
                        long value = dailyStatSummary.getAnormal().getPickup_late().get(tmp);
                        listTotal.get(i++).setPickup_late(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getAnormal().getPickup().keySet()) {
                        long value = dailyStatSummary.getAnormal().getPickup().get(tmp);
                        listTotal.get(i++).setPickup(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getAnormal().getDelivery_late().keySet()) {
                        long value = dailyStatSummary.getAnormal().getDelivery_late().get(tmp);
                        listTotal.get(i++).setDelivery_late(value);
                    }

                    i = 0;
                    for (String tmp : dailyStatSummary.getAnormal().getDelivery().keySet()) {
                        long value = dailyStatSummary.getAnormal().getDelivery().get(tmp);
                        listTotal.get(i++).setDelivery(value);
                    }
                    // Rebuilds the current board from the new listTotal and animates it in.
                    setChart(true);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error listTotal stays empty and the chart keeps no data, so the
                // touch listener keeps swallowing touches.
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });


    }

    /**
     * Called while scrolling. It copies listShow's values into the entries setChart created for
     * currentBoard instead of building new data sets, then recomputes the y maximum and tells the
     * chart its data changed. Each entry list must be at least as long as listShow, which holds
     * when both come from a 90-day window.
     */
    private void updateChart() {
        switch (currentBoard) {
            case 0:
                for (int i = 0; i < listShow.size(); i++) {
                    taskVals.get(i).setY(listShow.get(i).getTask());
                }
                break;
            case 1:
                for (int i = 0; i < listShow.size(); i++) {
                    ItemChart itemChart = listShow.get(i);
                    arrivalVals.get(i).setY(itemChart.getArrival_task());
                    receiptsVals.get(i).setY(itemChart.getReceipt());
                    rateAbnormalVals.get(i).setY(itemChart.getRate_abnormal());
                }
                break;
            case 2:
                for (int i = 0; i < listShow.size(); i++) {
                    // Mileage is truncated to an int, as in setChart.
                    kiloesValues.get(i).setY((int) listShow.get(i).getKiloes());
                }
                break;
            case 3:
                for (int i = 0; i < listShow.size(); i++) {
                    healthyValues.get(i).setY(listShow.get(i).getHealthy());
                }
                break;
            case 4:
                for (int i = 0; i < listShow.size(); i++) {
                    ItemChart itemChart = listShow.get(i);
                    pickupVals.get(i).setY(itemChart.getPickup());
                    pickupLateVals.get(i).setY(itemChart.getPickup_late());
                }
                break;
            case 5:
                for (int i = 0; i < listShow.size(); i++) {
                    ItemChart itemChart = listShow.get(i);
                    deliveryVals.get(i).setY(itemChart.getDelivery());
                    deliveryLateVals.get(i).setY(itemChart.getDelivery_late());
                }
                break;
            default:
                break;

        }
        YAxis leftAxis = chart.getAxisLeft();
        // The y maximum follows only the visible window, so scrolling can rescale the axis.
        leftAxis.setAxisMaximum(getMax(currentBoard));


        chart.notifyDataSetChanged();
    }

    /**
     * Resets scrolling to the newest window and builds one or more filled line data sets for
     * currentBoard from listShow, with x equal to position. It also sets the date text and the
     * count labels, then installs the data. It does nothing while listTotal is empty.
     */
    private void setChart(boolean ifAnimate) {

        if (listTotal.size() > 0) {
            // Scroll state returns to index 0, so switching boards always starts at the latest
            // days.
            index = 0;
            scollX = 0;
            downX = 0;
            dis = 0f;
            listShow.clear();
            // With more than MAX_LIMIT days the newest 90 are kept; for example, 120 days give
            // items 30 to 119. Otherwise all days are shown, left-aligned on the 0..89 axis.
            if (MAX_LIMIT < listTotal.size())
                listShow.addAll(listTotal.subList(listTotal.size() - MAX_LIMIT, listTotal.size()));
            else
                listShow.addAll(listTotal);

            // The previous board's values are cleared before new data sets are built.
            if (chart.getData() != null) {
                chart.clearValues();
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMinimum(0f);
            // Left axis labels are shown as whole numbers.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return new DecimalFormat("##0").format(value);
                }
            });
            leftAxis.setAxisMaximum(getMax(currentBoard));
            LineDataSet lineDataSet;
            LineDataSet lineDataSet1;
            switch (currentBoard) {
                case 0:
                    taskVals.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        taskVals.add(new Entry(i, listShow.get(i).getTask()));
                    }
                    lineDataSet = new LineDataSet(taskVals, "任务数");
                    setLineDataSet(lineDataSet);
                    lineDataSet.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    // From API 18 the fill uses a gradient drawable; older versions get a flat
                    // fill color. Every data set below follows the same pattern.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSet.setFillDrawable(drawable);
                    } else {
                        lineDataSet.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }
                    dataSets.add(lineDataSet);

                    tvDate.setText("创建/接受时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.GONE);
                    llCount3.setVisibility(View.GONE);
                    tvCount1.setText("");
                    tvCountMark1.setText("运作任务");
                    tvCountUnit1.setText("单");
                    break;
                case 1:
                    arrivalVals.clear();
                    receiptsVals.clear();
                    rateAbnormalVals.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        ItemChart itemChart = listShow.get(i);
                        arrivalVals.add(new Entry(i, listShow.get(i).getArrival_task()));
                        receiptsVals.add(new Entry(i, itemChart.getReceipt()));
                        rateAbnormalVals.add(new Entry(i, itemChart.getRate_abnormal()));
                    }
                    LineDataSet lineDataSetArrival = new LineDataSet(arrivalVals, "到货任务");
                    LineDataSet lineDataSetReceipts = new LineDataSet(receiptsVals, "回单任务");
                    LineDataSet lineDataSetRateAbnormal = new LineDataSet(rateAbnormalVals, "评价异常");


                    setLineDataSet(lineDataSetArrival);
                    lineDataSetArrival.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSetArrival.setFillDrawable(drawable);
                    } else {
                        lineDataSetArrival.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }

                    setLineDataSet(lineDataSetReceipts);
                    lineDataSetReceipts.setColor(ContextCompat.getColor(activity, R.color.bg_chart_green));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_green);
                        lineDataSetReceipts.setFillDrawable(drawable);
                    } else {
                        lineDataSetReceipts.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_green));
                    }

                    setLineDataSet(lineDataSetRateAbnormal);
                    lineDataSetRateAbnormal.setColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_red);
                        lineDataSetRateAbnormal.setFillDrawable(drawable);
                    } else {
                        lineDataSetRateAbnormal.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    }

                    dataSets.add(lineDataSetArrival);
                    dataSets.add(lineDataSetReceipts);
                    dataSets.add(lineDataSetRateAbnormal);

                    tvDate.setText("到货时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.VISIBLE);
                    llCount3.setVisibility(View.VISIBLE);
                    tvCount1.setText("");
                    tvCount2.setText("");
                    tvCount3.setText("");
                    tvCountMark1.setText("到货任务");
                    tvCountMark2.setText("回单任务");
                    tvCountMark3.setText("评价异常");
                    tvCountUnit1.setText("单");
                    tvCountUnit2.setText("单");
                    tvCountUnit3.setText("单");
                    break;
                case 2:
                    kiloesValues.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        kiloesValues.add(new Entry(i, (int) listShow.get(i).getKiloes()));
                    }

                    lineDataSet = new LineDataSet(kiloesValues, "里程");
                    setLineDataSet(lineDataSet);
                    lineDataSet.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSet.setFillDrawable(drawable);
                    } else {
                        lineDataSet.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }
                    dataSets.add(lineDataSet);

                    tvDate.setText("到货时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.GONE);
                    llCount3.setVisibility(View.GONE);
                    tvCount1.setText("");
                    tvCountMark1.setText("里程");
                    tvCountUnit1.setText("km");
                    break;
                case 3:
                    healthyValues.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        healthyValues.add(new Entry(i, listShow.get(i).getHealthy()));
                    }

                    lineDataSet = new LineDataSet(healthyValues, "轨迹健康度");
                    setLineDataSet(lineDataSet);
                    lineDataSet.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSet.setFillDrawable(drawable);
                    } else {
                        lineDataSet.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }
                    dataSets.add(lineDataSet);

                    tvDate.setText("到货时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.GONE);
                    llCount3.setVisibility(View.GONE);
                    tvCount1.setText("");
                    tvCountMark1.setText("轨迹健康度");
                    tvCountUnit1.setText("分");
                    break;
                case 4:
                    pickupLateVals.clear();
                    pickupVals.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        ItemChart itemChart = listShow.get(i);
                        pickupVals.add(new Entry(i, itemChart.getPickup()));
                        pickupLateVals.add(new Entry(i, itemChart.getPickup_late()));
                    }
                    lineDataSet1 = new LineDataSet(pickupVals, "预约提货");
                    LineDataSet lineDataSetPickupLate = new LineDataSet(pickupLateVals, "提货晚点");

                    setLineDataSet(lineDataSet1);
                    lineDataSet1.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    // The planned-count line is dashed with 10 px on and 5 px off. The late line
                    // uses a 0 px gap, so it draws solid.
                    lineDataSet1.enableDashedLine(10f, 5f, 0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSet1.setFillDrawable(drawable);
                    } else {
                        lineDataSet1.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }

                    setLineDataSet(lineDataSetPickupLate);
                    lineDataSetPickupLate.setColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    lineDataSetPickupLate.enableDashedLine(10f, 0f, 0f);
                    lineDataSetPickupLate.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_red);
                        lineDataSetPickupLate.setFillDrawable(drawable);
                    } else {
                        lineDataSetPickupLate.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    }
                    dataSets.add(lineDataSet1);
                    dataSets.add(lineDataSetPickupLate);

                    tvDate.setText("预约提货时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.GONE);
                    llCount3.setVisibility(View.VISIBLE);

                    tvCount1.setText("");
                    tvCount3.setText("");

                    tvCountMark1.setText("预约提货");
                    tvCountMark3.setText("提货晚点");

                    tvCountUnit1.setText("单");
                    tvCountUnit3.setText("单");
                    break;
                case 5:
                    deliveryVals.clear();
                    deliveryLateVals.clear();
                    for (int i = 0; i < listShow.size(); i++) {
                        ItemChart itemChart = listShow.get(i);
                        deliveryVals.add(new Entry(i, itemChart.getDelivery()));
                        deliveryLateVals.add(new Entry(i, itemChart.getDelivery_late()));
                    }
                    lineDataSet1 = new LineDataSet(deliveryVals, "预约到货");
                    LineDataSet lineDataSetDeliveryLate = new LineDataSet(deliveryLateVals, "到货晚点");
                    setLineDataSet(lineDataSet1);
                    lineDataSet1.setColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    lineDataSet1.enableDashedLine(10f, 5f, 0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_blue);
                        lineDataSet1.setFillDrawable(drawable);
                    } else {
                        lineDataSet1.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_blue));
                    }

                    setLineDataSet(lineDataSetDeliveryLate);
                    lineDataSetDeliveryLate.setColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    lineDataSetDeliveryLate.enableDashedLine(10f, 0f, 0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_red);
                        lineDataSetDeliveryLate.setFillDrawable(drawable);
                    } else {
                        lineDataSetDeliveryLate.setFillColor(ContextCompat.getColor(activity, R.color.bg_chart_red));
                    }

                    dataSets.add(lineDataSet1);
                    dataSets.add(lineDataSetDeliveryLate);

                    tvDate.setText("预约到货时间至" + DateTimeFormatUtil.formatDate("yyyy.MM.dd", DateTimeFormatUtil.getAppointedDate(-1).getTime()) + "的任务");
                    llCount1.setVisibility(View.VISIBLE);
                    llCount2.setVisibility(View.GONE);
                    llCount3.setVisibility(View.VISIBLE);
                    tvCount1.setText("");
                    tvCount3.setText("");
                    tvCountMark1.setText("预约到货");
                    tvCountMark3.setText("到货晚点");
                    tvCountUnit1.setText("单");
                    tvCountUnit3.setText("单");
                    break;
                default:
                    break;
            }

            LineData data = new LineData(dataSets);
            // initAxis(false) resets the x range and relabels the dates for the new window before
            // the data is set.
            initAxis(false);
            chart.setData(data);
            // Only the rebuild after new data or a board switch animates, growing the lines upward
            // over 500 ms.
            if (ifAnimate)
                chart.animateY(500, Easing.EasingOption.EaseInCubic);
        }

    }

    /**
     * Shared styling for every data set: left axis, 2 px line, no circles or value labels, and a
     * filled area at alpha 85 of 255. Highlighting starts disabled, with color color_00000000 and
     * no horizontal indicator. The touch listener enables highlighting on the chart data during a
     * highlight drag, and viewHighLightLine marks the point.
     */
    private void setLineDataSet(LineDataSet lineDataSet) {
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setFillAlpha(85);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.color_00000000));
        lineDataSet.setHighlightEnabled(false);
    }

    /**
     * Fixes the x range to 0..89, one slot per day of MAX_LIMIT. It hides the drawn x axis, since
     * the tvAxis date labels replace it, and styles the left y axis.
     */
    private void initAxis(boolean init) {
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(89);
        chart.getXAxis().setEnabled(false);
        setXAxis(0, init);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Six forced labels split the axis into five equal steps, which is why getLevel rounds
        // maxima to multiples of 5. For example, a maximum of 40 gives labels 0, 8, 16, 24, 32 and
        // 40.
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
        yAxis.setTextSize(16f);
        yAxis.setGridColor(ContextCompat.getColor(context, R.color.color_4d4d4d));
        yAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_202121));
    }

    /**
     * Writes the first and last date labels. A partial window (fewer than MAX_LIMIT points, not
     * init) shows only the first date, at offset -listShow.size(), which matches entry 0 in
     * onValueSelected. Otherwise the labels cover offsets index - 90 to index - 1; index -5 gives
     * -95 and -6. The parameter index hides the field of the same name.
     */
    private void setXAxis(int index, boolean init) {

        if (MAX_LIMIT != listShow.size() && !init) {
            tvAxis1.setText(DateTimeFormatUtil.formatDate("yyyy/MM/dd", DateTimeFormatUtil.getAppointedDate(-listShow.size()).getTime()));
            tvAxis4.setVisibility(View.INVISIBLE);
        } else {
            tvAxis1.setText(DateTimeFormatUtil.formatDate("yyyy/MM/dd", DateTimeFormatUtil.getAppointedDate(index - 90).getTime()));
            tvAxis4.setText(DateTimeFormatUtil.formatDate("yyyy/MM/dd", DateTimeFormatUtil.getAppointedDate(index - 1).getTime()));
            tvAxis4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the largest value across the board's plotted series in listShow, starting from 5, and
     * rounds it up with getLevel to the y axis maximum. Any other board value gets 5.
     */
    private long getMax(int type) {
        long max;
        switch (type) {
            case 0:
                max = 5;
                for (ItemChart itemChart : listShow) {
                    max = Math.max(max, itemChart.getTask());
                }
                max = getLevel(max);
                break;
            case 1:
                max = 5;
                for (ItemChart itemChart : listShow) {
                    max = Math.max(max, itemChart.getArrival_task());
                    max = Math.max(max, itemChart.getReceipt());
                    max = Math.max(max, itemChart.getRate_abnormal());
                }
                max = getLevel(max);
                break;
            case 2:
                float max1 = 5;
                for (ItemChart itemChart : listShow) {
                    max1 = Math.max(max1, itemChart.getKiloes());
                }
                // Float maxima are truncated to int before rounding; for example, 37.9 becomes 37
                // and then 40.
                max = getLevel((int) max1);
                break;
            case 3:
                max1 = 5;
                for (ItemChart itemChart : listShow) {
                    max1 = Math.max(max1, itemChart.getHealthy());
                }
                max = getLevel((int) max1);
                break;
            case 4:
                max = 5;
                for (ItemChart itemChart : listShow) {
                    max = Math.max(max, itemChart.getPickup_late());
                    max = Math.max(max, itemChart.getPickup());
                }
                max = getLevel(max);
                break;
            case 5:
                max = 5;
                for (ItemChart itemChart : listShow) {
                    max = Math.max(max, itemChart.getDelivery_late());
                    max = Math.max(max, itemChart.getDelivery());
                }
                max = getLevel(max);
                break;
            default:
                max = 5;
                break;
        }

        return max;
    }

    /**
     * Rounds a maximum up to a round axis top: below 10 it becomes 5 or 10, below 100 the next
     * multiple of 5, and from 100 the next multiple of 50. For example, 3 gives 5, 7 gives 10, 37
     * gives 40, 40 stays 40, 123 gives 150 and 150 stays 150.
     */
    private long getLevel(long i) {
        if (0 <= i && 10 > i) {
            i = (i <= 5 ? 5 : 10);
        } else
        if (100 > i) {
            if (0 != i % 5) {
                i = i / 5 * 5 + 5;
            }
        } else {
            if (0 != i % 50) {
                i = i / 50 * 50 + 50;
            }
        }
        return i;
    }

    /**
     * Handles the close button and the board switch. The switch branch turns the arrow up, shows
     * switchPop in a new PopupWindow below fl_switch, and turns the arrow back down when the popup
     * is dismissed.
     */
    @OnClick({R.id.iv_close, R.id.fl_switch})
    void buggerOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.fl_switch:
                tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context,
                        R.drawable.report_up), null);
                popupWindow = new PopupWindow(switchPop, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                        getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.fl_switch));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);

                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable
                                (context, R.drawable.report_down), null);
                    }
                });
                // Animation, focus and outside touch are set after showAsDropDown, so this
                // update() applies them to the popup that is already showing.
                popupWindow.update();
                break;
            default:
                break;
        }

    }

    /**
     * Handles the six popup options, and each acts only when it names a board other than the
     * current one. currentBoard is set before setChart, which builds from it. popupWindow is
     * already set here, because these views appear only inside the popup that buggerOnClick
     * creates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_tasks:
                if (0 != currentBoard) {
                    currentBoard = 0;
                    setChart(true);
                    tvSwitch.setText(R.string.option_task);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                }
                break;
            case R.id.tv_arrive_tasks:
                if (1 != currentBoard) {
                    currentBoard = 1;
                    setChart(true);
                    tvSwitch.setText(R.string.arrive_tasks);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                }
                break;
            case R.id.tv_kilos:
                if (2 != currentBoard) {
                    currentBoard = 2;
                    setChart(true);
                    tvSwitch.setText(R.string.kilos);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                }
                break;
            case R.id.tv_healthy:
                if (3 != currentBoard) {
                    currentBoard = 3;
                    setChart(true);
                    tvSwitch.setText(R.string.track_healthy);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                }
                break;
            case R.id.tv_pickup_late:
                if (4 != currentBoard) {
                    currentBoard = 4;
                    setChart(true);
                    tvSwitch.setText(R.string.pickup_late_tasks);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                }
                break;
            case R.id.tv_delivery_late:
                if (5 != currentBoard) {
                    currentBoard = 5;
                    setChart(true);
                    tvSwitch.setText(R.string.delivery_late_tasks);
                    popupWindow.dismiss();
                    tvTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvArriveTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvKilos.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvHealthy.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvPickupLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                    tvDeliveryLateTasks.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                }
                break;
            default:
                break;
        }
    }
}
