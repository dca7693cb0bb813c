/*
 * Shows a list of MonitorTruck records from ApiUrl.TASK_MONITOR, with a search box and a filter
 * panel that slides in from above. taskMonitor loads the whole server answer into taskList, and
 * filter() copies the entries that match the committed status, source and delay choices into list,
 * which the MonitorAdapter displays. The panel comes from a ViewStub inflated on the first filter
 * tap. Its widgets hold draft choices until OK copies them into isSelected*, initResource and
 * initDelay, while hideFilter and setFilter push the committed values back onto the widgets. Delay
 * is a request parameter, so changing it triggers a new fetch; status and source are filtered
 * locally.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.MonitorTruck;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.MonitorAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.DividerDecoration;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FlowRadioGroup;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the panel's status, reset and OK buttons, which toggleView
 * registers after inflating the panel. The bound search, clear and filter views go to onClickView
 * instead.
 */
public class MonitorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from KonApplication.getContext() in initView and used for network checks, toasts, the
     * token, resources and the adapter.
     */
    private Context context;

    private Activity activity;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.search)
    EditText search;

    @Bind(R.id.search_clear)
    ImageView searchClear;

    @Bind(R.id.filter)
    TextView filter;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private MonitorAdapter adapter;

    /**
     * list holds the rows the adapter shows and is refilled in place by filter(). taskList keeps
     * the last full response, so filters can be reapplied without another request.
     */
    private List<MonitorTruck> list;
    private List<MonitorTruck> taskList;

    /**
     * Status buttons of the inflated panel. Their selected state is the draft, while the three
     * flags below hold the committed choice, all true by default.
     */
    private Button filterNormal;
    private Button filterLate;
    private Button filterLost;
    private boolean isSelectedNormal = true;
    private boolean isSelectedLate = true;
    private boolean isSelectedLost = true;

    /**
     * Source radios. filter_ok maps them to initResource codes: filterAllRes 0, filterTask 1,
     * filterCarrier 2, filterOneKey 3, filterCarrierName 4, filterShare 5.
     */
    private RadioButton filterAllRes;
    private RadioButton filterOneKey;
    private RadioButton filterTask;
    private RadioButton filterCarrier;
    private RadioButton filterCarrierName;
    private RadioButton filterShare;

    /**
     * Delay radios and their label. filterAll maps to 0, and filterThree to filterSeven map to 3
     * through 7.
     */
    private TextView filterQuantity;
    private RadioButton filterAll;
    private RadioButton filterThree;
    private RadioButton filterFour;
    private RadioButton filterFive;
    private RadioButton filterSix;
    private RadioButton filterSeven;

    /**
     * initDelay is the committed delay in days sent with the request, where 0 sends no delay key.
     * initResource is the committed source code. The values 3 and 0 are the defaults that toggle
     * and hideFilter test to choose the label colour.
     */
    private int initDelay = 3;
    private int initResource = 0;

    /**
     * isViewInit becomes true once the stub is inflated and the panel fields are set. isViewShow
     * is true while the panel is slid in, and it only turns true after the animators exist, so
     * every start call guarded by it has animators to use.
     */
    private boolean isViewShow = false;
    private boolean isViewInit = false;

    /**
     * Built once by initAnimation on the panel root, and non-null from the moment isViewInit is
     * true.
     */
    private ObjectAnimator transInAnimator;
    private ObjectAnimator transOutAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        // Binding must come before initView, which uses the bound toolbar, recycler, search and
        // loading views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        list = new ArrayList<>();
        taskList = new ArrayList<>();
        toolbar.setTitle("在途监控");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setGoogleTag(getString(R.string.tag_monit_list));

        // Retry from the error state reloads with an empty query and the committed delay. A tap
        // while the no-data state is shown is ignored.
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingView.isNoData())
                    taskMonitor("", initDelay, loadingView);
            }
        });


        searchClear.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(context);
        builder.setColorResource(R.color.divider_main_color).setHeight(1f)
                .setLeftPadding(R.dimen.monitor_divider_padding_left);
        recyclerView.addItemDecoration(builder.build());
        // The adapter is given list itself, which filter() later clears and refills in place.
        adapter = new MonitorAdapter(context, activity, list);
        recyclerView.setAdapter(adapter);

        // Every editor action is consumed, but only the search action acts. It sets the delay to 0
        // so the server applies no delay filter, shows that on the panel, and fetches with the
        // typed text.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initDelay = 0;
                    setFilter();
                    taskMonitor(search.getText().toString(), initDelay, loadingView);
                }
                return true;
            }
        });

        // Focusing the search box slides the panel out without resyncing its widgets, so draft
        // edits stay on them.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isViewShow) {
                    transOutAnimator.start();
                    isViewShow = false;
                }
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /* 获取在途监控 */
        taskMonitor("", initDelay, loadingView);
    }

    /**
     * Fetches with the token, the query q and, when delay is above 0, the delay in days; for
     * example, delay 3 sends delay=3 and delay 0 sends no delay key. Without a network it shows a
     * toast and the error state and sends nothing. On success the response replaces both lists,
     * filter() narrows list to the committed choices, and initDelay records the delay used.
     */
    private void taskMonitor(final String q, final int delay, final LoadingView loadingView) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            loadingView.loadError();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("q", q);
            if (delay > 0) params.put("delay", "" + delay);
            // The panel slides out here without its widgets or label being resynced.
            if (isViewShow) {
                transOutAnimator.start();
                isViewShow = false;
            }
            InputMethodUtil.hideInputMethod(context, search);
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_MONITOR, params, null, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The body is parsed as a JSON array of MonitorTruck.
                            List<MonitorTruck> monitorTruckList = new Gson().fromJson(response,
                                    new TypeToken<List<MonitorTruck>>() {
                                    }.getType());
                            // Both lists are emptied before refilling, so old results never mix
                            // with new ones. filter() then empties list again and copies back only
                            // the matching entries.
                            list.clear();
                            taskList.clear();
                            list.addAll(monitorTruckList);
                            taskList.addAll(monitorTruckList);
                            if (list.size() == 0) {
                                loadingView.noData(LoadingView.TYPE_MONITOR, false);
                            }
                            filter();
                            // Set on success, so a retry from the error state reuses this delay.
                            initDelay = delay;
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Shows the retry state and passes the error to GsonUtil for
                            // reporting.
                            loadingView.loadError();
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    });
        }
    }

    /**
     * Resyncs the panel after a search or refresh: the status buttons match the committed statuses,
     * and the source and delay radios match initResource and initDelay. It does nothing to widgets
     * before the stub has been inflated.
     */
    private void setFilter() {
        if (isViewShow) {
            transOutAnimator.start();
            isViewShow = false;
        }
        if (isViewInit) {
            filterNormal.setSelected(isSelectedNormal);
            filterLate.setSelected(isSelectedLate);
            filterLost.setSelected(isSelectedLost);
            // The codes follow the mapping in filter_ok. A value outside 0 to 5 leaves the checked
            // radio unchanged.
            switch (initResource) {
                case 0:
                    filterAllRes.setChecked(true);
                    break;
                case 1:
                    filterTask.setChecked(true);
                    break;
                case 2:
                    filterCarrier.setChecked(true);
                    break;
                case 3:
                    filterOneKey.setChecked(true);
                    break;
                case 4:
                    filterCarrierName.setChecked(true);
                    break;
                case 5:
                    filterShare.setChecked(true);
                    break;
                default:
                    break;
            }
            // A delay other than 0 or 3 to 7 leaves both the radio and the label unchanged.
            switch (initDelay) {
                case 0:
                    filterAll.setChecked(true);
                    filterQuantity.setText("全部");
                    break;
                case 3:
                    filterThree.setChecked(true);
                    filterQuantity.setText("隐藏3天以上延迟到货的在途任务");
                    break;
                case 4:
                    filterFour.setChecked(true);
                    filterQuantity.setText("隐藏4天以上延迟到货的在途任务");
                    break;
                case 5:
                    filterFive.setChecked(true);
                    filterQuantity.setText("隐藏5天以上延迟到货的在途任务");
                    break;
                case 6:
                    filterSix.setChecked(true);
                    filterQuantity.setText("隐藏6天以上延迟到货的在途任务");
                    break;
                case 7:
                    filterSeven.setChecked(true);
                    filterQuantity.setText("隐藏7天以上延迟到货的在途任务");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On the first call it inflates the stub, looks up and wires the panel widgets, sets the
     * defaults, builds the animators and shows the panel. Later calls only toggle it. If the stub
     * cannot be found, nothing happens.
     */
    private void toggleView() {
        if (isViewInit) {
            toggle();
        } else {
            KonApplication.sendScreenName(getString(R.string.tag_monit_filter));
            ViewStub stub = (ViewStub) findViewById(R.id.view_stub);
            if (stub != null) {
                stub.inflate();
                LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
                filterNormal = (Button) findViewById(R.id.filter_normal);
                filterLate = (Button) findViewById(R.id.filter_late);
                filterLost = (Button) findViewById(R.id.filter_lost);
                filterAllRes = (RadioButton) findViewById(R.id.filter_res_all);
                filterOneKey = (RadioButton) findViewById(R.id.filter_one_key);
                filterTask = (RadioButton) findViewById(R.id.filter_task);
                filterCarrier = (RadioButton) findViewById(R.id.filter_carrier);
                filterCarrierName = (RadioButton) findViewById(R.id.filter_carrier_name);
                filterShare = (RadioButton) findViewById(R.id.filter_share);
                filterThree = (RadioButton) findViewById(R.id.filter_three);
                filterFour = (RadioButton) findViewById(R.id.filter_four);
                filterFive = (RadioButton) findViewById(R.id.filter_five);
                filterSix = (RadioButton) findViewById(R.id.filter_six);
                filterSeven = (RadioButton) findViewById(R.id.filter_seven);
                filterAll = (RadioButton) findViewById(R.id.filter_all);
                filterQuantity = (TextView) findViewById(R.id.filter_quantity);
                FlowRadioGroup radioGroupQuantity = (FlowRadioGroup) findViewById(R.id.radio_group_quantity);
                Button filterReset = (Button) findViewById(R.id.filter_reset);
                Button filterOk = (Button) findViewById(R.id.filter_ok);

                assert radioGroupQuantity != null;
                // This listener only relabels the delay choice as the radios change. Nothing is
                // committed until OK.
                radioGroupQuantity.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                        if (checkedId == filterAll.getId()) {
                            filterQuantity.setText("全部");
                        } else if (checkedId == filterThree.getId()) {
                            filterQuantity.setText("隐藏3天以上延迟到货的在途任务");
                        } else if (checkedId == filterFour.getId()) {
                            filterQuantity.setText("隐藏4天以上延迟到货的在途任务");
                        } else if (checkedId == filterFive.getId()) {
                            filterQuantity.setText("隐藏5天以上延迟到货的在途任务");
                        } else if (checkedId == filterSix.getId()) {
                            filterQuantity.setText("隐藏6天以上延迟到货的在途任务");
                        } else if (checkedId == filterSeven.getId()) {
                            filterQuantity.setText("隐藏7天以上延迟到货的在途任务");
                        } else {
                            filterQuantity.setText("全部");
                        }
                    }
                });
                // These match the field defaults: all three statuses, source 0 and delay 3.
                filterAllRes.setChecked(true);
                filterThree.setChecked(true);
                filterNormal.setSelected(true);
                filterLate.setSelected(true);
                filterLost.setSelected(true);
                filterNormal.setOnClickListener(this);
                filterLate.setOnClickListener(this);
                filterLost.setOnClickListener(this);
                assert filterReset != null;
                filterReset.setOnClickListener(this);
                assert filterOk != null;
                filterOk.setOnClickListener(this);

                // isViewInit is set only after the animators exist, because toggle starts them.
                initAnimation(rootLayout);
                isViewInit = true;
                toggle();
            }
        }
    }

    /**
     * Slides the panel in or out. When opening, the filter label is plain with a black up arrow if
     * the committed choice is the default (all three statuses, initResource 0, initDelay 3), and
     * orange with an up arrow otherwise; for example, initDelay 5 gives orange.
     */
    private void toggle() {
        if (isViewShow) {
            KonApplication.sendScreenName(getString(R.string.tag_monit_list));
            hideFilter();
        } else {
            KonApplication.sendScreenName(getString(R.string.tag_monit_filter));
            transInAnimator.start();
            isViewShow = true;
            if (isSelectedNormal && isSelectedLate && isSelectedLost && initResource == 0 && initDelay == 3) {
                filter.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.monitoring_up_black), null);
            } else {
                filter.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
                filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.monitoring_up), null);
            }
        }
    }

    /**
     * Slides the panel out and discards draft edits by copying the committed statuses, source and
     * delay back onto the widgets. It then sets the label colour and a down arrow using the same
     * default test as toggle. It needs the panel to be inflated.
     */
    private void hideFilter() {
        transOutAnimator.start();
        isViewShow = false;
        filterNormal.setSelected(isSelectedNormal);
        filterLate.setSelected(isSelectedLate);
        filterLost.setSelected(isSelectedLost);
        switch (initResource) {
            case 0:
                filterAllRes.setChecked(true);
                break;
            case 1:
                filterTask.setChecked(true);
                break;
            case 2:
                filterCarrier.setChecked(true);
                break;
            case 3:
                filterOneKey.setChecked(true);
                break;
            case 4:
                filterCarrierName.setChecked(true);
                break;
            case 5:
                filterShare.setChecked(true);
                break;
            default:
                break;
        }
        switch (initDelay) {
            case 0:
                filterAll.setChecked(true);
                filterQuantity.setText("全部");
                break;
            case 3:
                filterThree.setChecked(true);
                filterQuantity.setText("隐藏3天以上延迟到货的在途任务");
                break;
            case 4:
                filterFour.setChecked(true);
                filterQuantity.setText("隐藏4天以上延迟到货的在途任务");
                break;
            case 5:
                filterFive.setChecked(true);
                filterQuantity.setText("隐藏5天以上延迟到货的在途任务");
                break;
            case 6:
                filterSix.setChecked(true);
                filterQuantity.setText("隐藏6天以上延迟到货的在途任务");
                break;
            case 7:
                filterSeven.setChecked(true);
                filterQuantity.setText("隐藏7天以上延迟到货的在途任务");
                break;
            default:
                break;
        }
        if (isSelectedNormal && isSelectedLate && isSelectedLost && initResource == 0 && initDelay == 3) {
            filter.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
            filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.monitoring_down_black), null);
        } else {
            filter.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
            filter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.monitoring_down), null);
        }
    }

    /**
     * The panel travels the screen height reported by DisplayUtil.getHeight minus twice the action
     * bar height. For example, 1920 px and a 168 px bar give 1584, so it slides from translationY
     * -1584 to 0 in 300 ms and back the same way. If the theme has no actionBarSize, the bar
     * height stays 0.
     */
    private void initAnimation(LinearLayout view) {
        final TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        int height = DisplayUtil.getHeight(this) - actionBarHeight * 2;
        transInAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                -height, 0).setDuration(300);
        transOutAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                0, -height).setDuration(300);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        transInAnimator.setInterpolator(linearInterpolator);
        transOutAnimator.setInterpolator(linearInterpolator);
    }

    /**
     * Rebuilds list from taskList by status and initResource. Status codes come from the panel
     * buttons, or are all of 1 to 4 before the panel exists; normal gives 1, late gives 2 and 4,
     * and lost gives 3 and 4.
     */
    private void filter() {
        List<Integer> statusList = new ArrayList<>();
        if (filterNormal == null) {
            statusList.add(1);
            statusList.add(2);
            statusList.add(3);
            statusList.add(4);
        } else {
            if (filterNormal.isSelected()) statusList.add(1);
            if (filterLate.isSelected()) {
                statusList.add(2);
                statusList.add(4);
            }
            if (filterLost.isSelected()) {
                statusList.add(3);
                // Status 4 is added once even when late and lost are both on. With distinct codes,
                // each task matches at most one status and is never added twice.
                if (!statusList.contains(4)) statusList.add(4);
            }
        }
        list.clear();
        for (MonitorTruck task : taskList) {
            for (int status : statusList) {
                // Code 5 keeps type 2 tasks with from_share 1, and code 2 keeps type 2 tasks with
                // any other from_share. Code 0 keeps every type, and other codes need the type to
                // equal the code; for example, code 1 with statuses [2, 4] keeps a type 1 task of
                // status 4.
                if (initResource == 5) {
                    if (status == task.getStatus() && task.getType() == 2 && task.getFrom_share() == 1)
                        list.add(task);
                } else if (initResource == 2) {
                    if (status == task.getStatus() && task.getType() == initResource && task.getFrom_share() != 1)
                        list.add(task);
                } else if (status == task.getStatus() && (initResource == 0 || initResource == task.getType())) {
                    list.add(task);
                }
            }
        }
        if (list.size() == 0) {
            loadingView.noData(LoadingView.TYPE_MONITOR, false);
        } else {
            loadingView.setGone();
        }
        // Attaching the same adapter again makes the RecyclerView rebind every row from the
        // refilled list, since no notify call is made.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_normal:
                // A status button cannot be deselected while it is the only one selected, so at
                // least one status stays on. For example, with only filterNormal selected, tapping
                // it does nothing.
                if (filterNormal.isSelected() && !filterLate.isSelected() && !filterLost.isSelected())
                    break;
                filterNormal.setSelected(!filterNormal.isSelected());
                break;
            case R.id.filter_late:
                if (!filterNormal.isSelected() && filterLate.isSelected() && !filterLost.isSelected()) break;
                filterLate.setSelected(!filterLate.isSelected());
                break;
            case R.id.filter_lost:
                if (!filterNormal.isSelected() && !filterLate.isSelected() && filterLost.isSelected()) break;
                filterLost.setSelected(!filterLost.isSelected());
                break;
            // Reset only restores the draft widgets to the defaults. The committed fields change
            // on OK.
            case R.id.filter_reset:
                filterNormal.setSelected(true);
                filterLate.setSelected(true);
                filterLost.setSelected(true);
                filterAllRes.setChecked(true);
                filterThree.setChecked(true);
                filterQuantity.setText("隐藏3天以上延迟到货的在途任务");
                break;
            // OK commits the draft. Status and source are applied locally through filter(), while
            // a changed delay needs new server data and refetches with the current search text.
            case R.id.filter_ok:
                isSelectedNormal = filterNormal.isSelected();
                isSelectedLate = filterLate.isSelected();
                isSelectedLost = filterLost.isSelected();
                if (filterAllRes.isChecked()) {
                    initResource = 0;
                } else if (filterOneKey.isChecked()) {
                    initResource = 3;
                } else if (filterTask.isChecked()) {
                    initResource = 1;
                } else if (filterCarrier.isChecked()) {
                    initResource = 2;
                } else if (filterCarrierName.isChecked()) {
                    initResource = 4;
                } else if (filterShare.isChecked()) {
                    initResource = 5;
                } else {
                    initResource = 0;
                }
                int filterDelay;
                if (filterAll.isChecked()) {
                    filterDelay = 0;
                } else if (filterThree.isChecked()) {
                    filterDelay = 3;
                } else if (filterFour.isChecked()) {
                    filterDelay = 4;
                } else if (filterFive.isChecked()) {
                    filterDelay = 5;
                } else if (filterSix.isChecked()) {
                    filterDelay = 6;
                } else if (filterSeven.isChecked()) {
                    filterDelay = 7;
                } else {
                    filterDelay = 0;
                }
                if (initDelay == filterDelay) {
                    filter();
                } else {
                    taskMonitor(search.getText() + "", filterDelay, loadingView);
                }
                // Written at once, even while a refetch is pending, so hideFilter below shows the
                // new delay.
                initDelay = filterDelay;
                // hideFilter resyncs the widgets and sets the label's colour and arrow for the new
                // committed state.
                if (isViewShow) {
                    hideFilter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached through the binder's debounced listeners.
     */
    @OnClick({R.id.search, R.id.search_clear, R.id.filter})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Tapping the search box closes the panel without resyncing its widgets or label.
                if (isViewShow) {
                    transOutAnimator.start();
                    isViewShow = false;
                }
                break;
            case R.id.search_clear:
                // Clearing does not refetch. The list keeps the last search's results until a new
                // search or a refresh.
                search.setText("");
                searchClear.setVisibility(View.GONE);
                break;
            case R.id.filter:
                toggleView();
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes an open panel, without the resync hideFilter does, and only leaves the
     * screen when the panel is closed.
     */
    @Override
    public void onBackPressed() {
        if (isViewShow) {
            transOutAnimator.start();
            isViewShow = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh restores the default delay of 3 and an empty query but keeps the committed
            // statuses and source. setFilter shows these on the panel, and filter() applies them
            // to the new data.
            case R.id.refresh:
                initDelay = 3;
                taskMonitor("", initDelay, loadingView);
                search.setText("");
                setFilter();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
