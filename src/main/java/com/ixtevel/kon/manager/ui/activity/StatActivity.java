/*
 * Shows yearly task statistics as a scrollable table of months, with thirteen wheel progress
 * gauges above it. On creation it binds views, collects the wheels and number labels into parallel
 * lists, and fetches a year to month map from the server. setStat then builds one row per month
 * for the chosen year, plus a header row of column totals. A shared scroll listener keeps the
 * header list, every row list and the horizontal scroll view at the same horizontal offset.
 * Tapping a month row toggles its selection and drives the wheels from that row's column values.
 * The onProgressing callback writes each wheel's running percentage into its number label.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonthlyStatColume;
import com.ixtevel.kon.manager.entity.MonthlyStatData;
import com.ixtevel.kon.manager.entity.MonthlyStatSummary;
import com.ixtevel.kon.manager.entity.StatBean;
import com.ixtevel.kon.manager.ui.adapter.MonthlyStatColumeAdapter;
import com.ixtevel.kon.manager.ui.adapter.MonthlyStatDataAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GetMonthlyStatColumeTotalUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CustomHorizontalScrollView;
import com.ixtevel.kon.manager.widget.WheelProgressBar;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own wheels, but only onProgressing does any work.
 */
public class StatActivity extends AppCompatActivity implements WheelProgressBar.ProgressBarListener {

    @Bind(R.id.tv_type_1)
    TextView tvType1;
    @Bind(R.id.wheel_1)
    WheelProgressBar wheel1;
    @Bind(R.id.tv_num_1)
    TextView tvNum1;
    @Bind(R.id.tv_type_2)
    TextView tvType2;
    @Bind(R.id.wheel_2)
    WheelProgressBar wheel2;
    @Bind(R.id.tv_num_2)
    TextView tvNum2;
    @Bind(R.id.tv_type_3)
    TextView tvType3;
    @Bind(R.id.wheel_3)
    WheelProgressBar wheel3;
    @Bind(R.id.tv_num_3)
    TextView tvNum3;
    @Bind(R.id.tv_type_4)
    TextView tvType4;
    @Bind(R.id.wheel_4)
    WheelProgressBar wheel4;
    @Bind(R.id.tv_num_4)
    TextView tvNum4;
    @Bind(R.id.tv_type_5)
    TextView tvType5;
    @Bind(R.id.wheel_5)
    WheelProgressBar wheel5;
    @Bind(R.id.tv_num_5)
    TextView tvNum5;
    @Bind(R.id.tv_type_6)
    TextView tvType6;
    @Bind(R.id.wheel_6)
    WheelProgressBar wheel6;
    @Bind(R.id.tv_num_6)
    TextView tvNum6;
    @Bind(R.id.tv_type_7)
    TextView tvType7;
    @Bind(R.id.wheel_7)
    WheelProgressBar wheel7;
    @Bind(R.id.tv_num_7)
    TextView tvNum7;
    @Bind(R.id.tv_type_8)
    TextView tvType8;
    @Bind(R.id.wheel_8)
    WheelProgressBar wheel8;
    @Bind(R.id.tv_num_8)
    TextView tvNum8;
    @Bind(R.id.tv_type_9)
    TextView tvType9;
    @Bind(R.id.wheel_9)
    WheelProgressBar wheel9;
    @Bind(R.id.tv_num_9)
    TextView tvNum9;
    @Bind(R.id.tv_type_10)
    TextView tvType10;
    @Bind(R.id.wheel_10)
    WheelProgressBar wheel10;
    @Bind(R.id.tv_num_10)
    TextView tvNum10;
    @Bind(R.id.tv_type_11)
    TextView tvType11;
    @Bind(R.id.wheel_11)
    WheelProgressBar wheel11;
    @Bind(R.id.tv_num_11)
    TextView tvNum11;
    @Bind(R.id.tv_type_12)
    TextView tvType12;
    @Bind(R.id.wheel_12)
    WheelProgressBar wheel12;
    @Bind(R.id.tv_num_12)
    TextView tvNum12;
    @Bind(R.id.tv_type_13)
    TextView tvType13;
    @Bind(R.id.wheel_13)
    WheelProgressBar wheel13;
    @Bind(R.id.tv_num_13)
    TextView tvNum13;
    @Bind(R.id.scroll_view)
    CustomHorizontalScrollView scrollView;

    @Bind(R.id.tv_2016)
    TextView tv2016;
    @Bind(R.id.tv_2017)
    TextView tv2017;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.rv_monthly_data)
    RecyclerView rvMonthlyData;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.vertical_scroll_view)
    ScrollView verticalScrollView;

    /**
     * Every year parsed from the response except 2015, appended in the order the keys came back.
     * Nothing in this class ever clears it.
     */
    private List<MonthlyStatSummary> list = new ArrayList<MonthlyStatSummary>();

    private Typeface typeface;

    /**
     * Months of the year on display, newest first. Index i here matches index i of childsMonthText
     * and recyclerViews, because setStat fills all three in one loop.
     */
    private List<MonthlyStatData> dataShow = new ArrayList<MonthlyStatData>();
    /**
     * Column data for the header row. The row click and onProgressing read its first
     * MAX_STAT_BOARD_COUNT entries by the wheel's index, so it must hold at least thirteen
     * entries.
     */
    private List<MonthlyStatColume> columes;

    /**
     * Wheels 1 to 13, in the same order as tvNums. A wheel's position in this list is the column
     * index into columes.
     */
    private List<WheelProgressBar> wheelProgressBars = new ArrayList<>();
    private List<TextView> tvNums = new ArrayList<TextView>();

    /**
     * The row lists of the current year, one per month, in the same order as dataShow.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();

    /**
     * The month label of each row, recoloured to show which row is selected.
     */
    private List<TextView> childsMonthText = new ArrayList<TextView>();

    /**
     * True only while some month row is selected. onProgressing writes percentages only when this
     * is true, so progress callbacks after deselection or a year switch leave the number labels
     * empty.
     */
    private boolean checkMode;

    // 最多显示的饼图数量
    public final static int MAX_STAT_BOARD_COUNT = 13;

    /**
     * The application context, used for colours, adapters and layout managers.
     */
    private Context context;


    /**
     * One listener instance is shared by the header list and every row list, so any of them can
     * drive all the others.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a scroll with a non-idle state is propagated. scrollBy on the other lists fires
            // their onScrolled while their state stays idle, so the mirrored scrolls do not echo
            // back and loop.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // When the header is the source, it mirrors its movement onto every row list found
                // under the container.
                if (recyclerView == rvMonthlyData) {
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        RecyclerView subRecyclerView = (RecyclerView) llContainer.getChildAt(i).findViewById(R.id.rv_monthly_data);
                        if (subRecyclerView != null) {
                            subRecyclerView.scrollBy(dx, dy);
                        }
                    }
                } else {
                    // When a row list is the source, the header follows, and so does every other
                    // row list except the source itself, which has already moved.
                    rvMonthlyData.scrollBy(dx, dy);
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        RecyclerView subRecyclerView = (RecyclerView) llContainer.getChildAt(i).findViewById(R.id.rv_monthly_data);
                        if (subRecyclerView != null && recyclerView != subRecyclerView) {
                            subRecyclerView.scrollBy(dx, dy);
                        }
                    }
                }
                // The horizontal scroll view also follows by the same dx. Vertical movement is not
                // mirrored here.
                scrollView.scrollBy(dx, 0);
            }
        }
    };

    /**
     * Toggles the row whose month equals row, and clears the selection look and state of every
     * other row. For the toggled row, selecting it points the wheels at its values, and
     * deselecting it zeroes the wheels and blanks the number labels.
     */
    private MonthlyStatDataAdapter.OnRowClickListner onRowClickListner = new MonthlyStatDataAdapter.OnRowClickListner() {

        @Override
        public void onRowClicked(String row) {
            // This value is reset on each click and set again only if a row becomes selected in
            // this pass.
            checkMode = false;
            for (int i = 0; i < dataShow.size(); i++) {
                MonthlyStatData monthlyStatData = dataShow.get(i);
                // If the clicked row was not selected, it becomes selected. Its label is
                // highlighted, and each of the thirteen wheels gets start and per, parsed as
                // doubles, from the matching entry of columes.
                if (monthlyStatData.getMonth().equals(row) && !monthlyStatData.isChecked()) {
                    checkMode = true;
                    childsMonthText.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.color_4b4b4b));
                    childsMonthText.get(i).setTextColor(ContextCompat.getColor(context, R.color.color_fe5b52));
                    // Runs for row i before the column loop, and the loop below reads the start
                    // and per strings of columes right after it.
                    GetMonthlyStatColumeTotalUtils.setStartPer(dataShow, columes, i);
                    for (int j = 0; j < MAX_STAT_BOARD_COUNT; j++) {
                        MonthlyStatColume colume = columes.get(j);
                        wheelProgressBars.get(j)
                                .setTextMinMax(Double.valueOf(colume.getStart()),
                                        Double.valueOf(colume.getPer()),
                                        true)
                                .show();
                    }
                    monthlyStatData.setChecked(true);
                } else if (monthlyStatData.getMonth().equals(row) && monthlyStatData.isChecked()) {
                    childsMonthText.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.color_black));
                    childsMonthText.get(i).setTextColor(ContextCompat.getColor(context, R.color.color_666));
                    for (int j = 0; j < MAX_STAT_BOARD_COUNT; j++) {
                        wheelProgressBars
                                .get(j)
                                .setTextMinMax(0.0, 0.0, false)
                                .show();
                        tvNums.get(j).setText("");
                    }
                    monthlyStatData.setChecked(false);
                } else {
                    // Any other row loses its highlight and its checked flag, so at most one month
                    // stays selected after each click.
                    childsMonthText.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.color_black));
                    childsMonthText.get(i).setTextColor(ContextCompat.getColor(context, R.color.color_666));
                    monthlyStatData.setChecked(false);
                }
                // Each row list is refreshed so that its adapter redraws with the row's new
                // checked state.
                RecyclerView subRecyclerView = recyclerViews.get(i);
                subRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    };

    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before setContentView, while the window is being set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stat);
        // Binding has to come before initValues, which reads the bound wheels and labels straight
        // away.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // Captures the contexts used by the network request and the adapters.
        context = getApplicationContext();
        activity = this;
        // Fills the wheel and number label lists in 1 to 13 order. Every index-based loop in this
        // class relies on this order.
        wheelProgressBars.add(wheel1);
        wheelProgressBars.add(wheel2);
        wheelProgressBars.add(wheel3);
        wheelProgressBars.add(wheel4);
        wheelProgressBars.add(wheel5);
        wheelProgressBars.add(wheel6);
        wheelProgressBars.add(wheel7);
        wheelProgressBars.add(wheel8);
        wheelProgressBars.add(wheel9);
        wheelProgressBars.add(wheel10);
        wheelProgressBars.add(wheel11);
        wheelProgressBars.add(wheel12);
        wheelProgressBars.add(wheel13);

        tvNums.add(tvNum1);
        tvNums.add(tvNum2);
        tvNums.add(tvNum3);
        tvNums.add(tvNum4);
        tvNums.add(tvNum5);
        tvNums.add(tvNum6);
        tvNums.add(tvNum7);
        tvNums.add(tvNum8);
        tvNums.add(tvNum9);
        tvNums.add(tvNum10);
        tvNums.add(tvNum11);
        tvNums.add(tvNum12);
        tvNums.add(tvNum13);

        // Registers this activity as the listener on every wheel, so their progress reaches
        // onProgressing.
        for (WheelProgressBar wheelProgressBar : wheelProgressBars) {
            wheelProgressBar.setProgressBarListener(this);
        }
        // Loads the bold condensed font from the app assets, and applies it to every number label
        // and later to each row's month label.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCOND-BOLD.OTF");
        for (TextView tvNum : tvNums) {
            tvNum.setTypeface(typeface);
        }
        // The header row label shows the total caption.
        tvMonth.setText("总计");

        getStats();
    }

    private void getStats() {
        // 加载数据
        Map<String, String> params = new HashMap<String, String>();
        // The request carries the stored access token as its only parameter. A LoadingDialog is
        // passed to the client along with the callbacks.
        params.put("access_token", GetTokenUtil.getAccessToken(activity.getApplicationContext()));
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_MONTHLY_STAT_SUMMARY, params,
                new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An error-coded body is handed to the error formatter, and the view is
                        // left untouched.
                        if (CheckErrorCode.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                        } else {
                            // The body is read as year, then month, then StatBean. Each month key
                            // is copied onto its bean with setMonth, because the bean itself does
                            // not carry it.
                            Map<String, Map<String, StatBean>> rootMap = new Gson()
                                    .fromJson(response, new TypeToken<Map<String, Map<String, StatBean>>>() {
                                    }.getType());
                            if (rootMap != null) {
                                // Each year key other than 2015 becomes one summary holding its
                                // months in the order they were iterated.
                                for (String key : rootMap.keySet()) {
                                    // 2015年的数据不要
                                    if(!"2015".equals(key)) {
                                        MonthlyStatSummary monthlyStatSummary = new MonthlyStatSummary();
                                        monthlyStatSummary.setYear(key);
                                        List<StatBean> statBeanList = new ArrayList<StatBean>();
                                        Map<String, StatBean> monthStatBeanMap = rootMap.get(key);
                                        for (String k : monthStatBeanMap.keySet()) {
                                            StatBean monthStat = monthStatBeanMap.get(k);
                                            monthStat.setMonth(k);
                                            statBeanList.add(monthStat);
                                        }
                                        monthlyStatSummary.setMonthStat(statBeanList);
                                        list.add(monthlyStatSummary);
                                    }
                                }
                            }
                            // The header label and header list become visible whether or not any
                            // year was parsed.
                            tvMonth.setVisibility(View.VISIBLE);
                            rvMonthlyData.setVisibility(View.VISIBLE);
                            // With data, 2017 is shown first. The 2016 button is blanked and
                            // disabled when the response has no 2016 key.
                            if(list.size() > 0) {
                                setStat("2017");
                                // 没有2016数据 隐藏2016
                                if(rootMap.get("2016") == null) {
                                    tv2016.setText("");
                                    tv2016.setBackgroundResource(
                                            R.drawable.statistics_button_4_bg);
                                    tv2016.setEnabled(false);
                                }
                            } else {
                                // 没有数据 隐藏2016
                                tv2016.setText("");
                                // With no usable year, the 2016 button is disabled. The header row
                                // is still built, from columns computed with a null data list, so
                                // the header shows even when there are no month rows.
                                tv2016.setBackgroundResource(
                                        R.drawable.statistics_button_4_bg);
                                tv2016.setEnabled(false);

                                columes = GetMonthlyStatColumeTotalUtils.get(null);
                                MonthlyStatColumeAdapter adapter = new MonthlyStatColumeAdapter(context, columes);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvMonthlyData.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                rvMonthlyData.setLayoutManager(layoutManager);
                                rvMonthlyData.setAdapter(adapter);
                                // The listener is removed before it is added, so the header never
                                // holds two copies of it.
                                rvMonthlyData.removeOnScrollListener(onScrollListener);
                                rvMonthlyData.addOnScrollListener(onScrollListener);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }

    private void setStat(String year)
    {
        // Returns without changing any view when nothing has been loaded, or when the year has no
        // summary. If several summaries share the year, the last one wins.
        if(list.size() <= 0)
            return;
        MonthlyStatSummary stat = null;
        dataShow = new ArrayList<MonthlyStatData>();
        for(MonthlyStatSummary monthlyStatSummary : list)
        {
            if(monthlyStatSummary.getYear().equals(year))
            {
                stat = monthlyStatSummary;
            }
        }

        if(stat == null)
            return;

        List<StatBean> monthStat = stat.getMonthStat();
        // The months are added in reverse of their stored order, so a year stored January to
        // December shows December first.
        for(int i = monthStat.size() - 1; i >= 0; i--)
        {
            dataShow.add(new MonthlyStatData(monthStat.get(i)));
        }

        // The old rows and both parallel lists are cleared together before rebuilding, so their
        // indices stay in line with the new dataShow.
        llContainer.removeAllViews();
        childsMonthText.clear();
        recyclerViews.clear();
        for(final MonthlyStatData monthlyStatData : dataShow)
        {
            // Each row gets its own list and adapter over one month's data. Every row list shares
            // onScrollListener, so scrolling any row moves the rest.
            View child = getLayoutInflater().inflate(R.layout.layout_monthly_row, null);
            TextView tvMonth = (TextView) child.findViewById(R.id.tv_month);
            RecyclerView subRecyclerView = (RecyclerView) child.findViewById(R.id.rv_monthly_data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            MonthlyStatDataAdapter adapter = new MonthlyStatDataAdapter(context, monthlyStatData);
            tvMonth.setTypeface(typeface);
            tvMonth.setText(monthlyStatData.getMonth() + "月");
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            subRecyclerView.setLayoutManager(layoutManager);
            subRecyclerView.setAdapter(adapter);
            subRecyclerView.addOnScrollListener(onScrollListener);
            adapter.setOnRowClickListner(onRowClickListner);

            // Tapping the month label acts like a row click for that month. The month comes from
            // the final loop variable captured here.
            tvMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClickListner.onRowClicked(monthlyStatData.getMonth());
                }
            });
            llContainer.addView(child);
            childsMonthText.add(tvMonth);
            recyclerViews.add(subRecyclerView);
        }
        // The header columns are recomputed from the new year's rows before the header adapter is
        // replaced.
        columes = GetMonthlyStatColumeTotalUtils.get(dataShow);
        MonthlyStatColumeAdapter adapter = new MonthlyStatColumeAdapter(context, columes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMonthlyData.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvMonthlyData.setLayoutManager(layoutManager);
        rvMonthlyData.setAdapter(adapter);
        // setStat runs on every year switch, so the listener is removed before it is added again.
        rvMonthlyData.removeOnScrollListener(onScrollListener);
        rvMonthlyData.addOnScrollListener(onScrollListener);
        // Both scroll views go back to the origin, so a new year starts at its first column and
        // top row.
        scrollView.scrollTo(0, 0);
        verticalScrollView.scrollTo(0, 0);
        // A new year starts with no row selected, so all thirteen labels are cleared and all
        // wheels are reset to zero.
        for (int i = 0; i < MAX_STAT_BOARD_COUNT; i++) {
            tvNums.get(i).setText("");
            wheelProgressBars
                    .get(i)
                    .setTextMinMax(0.0, 0.0, false)
                    .show();
        }
    }

    @Override
    public void onProgressBarStart(WheelProgressBar wheelProgressBar) {

    }

    @Override
    public void onProgressBarComplete(WheelProgressBar wheelProgressBar) {

    }

    @Override
    public void onProgressing(WheelProgressBar wheelProgressBar, float progress) {
        // Only the wheel that reported is updated. Its index in wheelProgressBars picks the column
        // whose per value scales the progress.
        if (checkMode) {
            for (int i = 0; i < wheelProgressBars.size(); i++) {
                WheelProgressBar progressBar = wheelProgressBars.get(i);
                if (progressBar == wheelProgressBar) {
                    // With progress 0.5 and per 64.3, p is 32.15, which rounds half up to 32 and
                    // gives the text 32%.
                    double p = (double) progress * Double.valueOf(columes.get(i).getPer());
                    BigDecimal b = BigDecimal.valueOf(p);
                    double f1 = b.setScale(0, RoundingMode.HALF_UP).doubleValue();
                    String text = (int) f1 + "%";
                    Spannable span = new SpannableString(text);
                    // The span covers only the last character, the percent sign, and sets it to 15
                    // density-independent pixels.
                    span.setSpan(new AbsoluteSizeSpan(15, true), text.length() - 1, text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNums.get(i).setText(span);
                }
            }
        }
    }

    @OnClick({R.id.tv_2017, R.id.tv_2016, R.id.iv_close})
    void onClick(View view) {
        // Close leaves through the normal back handling. Each year button rebuilds the table for
        // its year, then swaps the selected colours between the two buttons. The button colours
        // change even when setStat returned early.
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_2016:
                setStat("2016");
                tv2016.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tv2017.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                tv2016.setBackgroundResource(R.drawable.statistics_button_bg);
                tv2017.setBackgroundResource(
                        R.drawable.statistics_button_3_bg);
                break;
            case R.id.tv_2017:
                setStat("2017");
                tv2016.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                tv2017.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tv2016.setBackgroundResource(
                        R.drawable.statistics_button_3_bg);
                tv2017.setBackgroundResource(R.drawable.statistics_button_bg);
                break;
        }
    }
}
