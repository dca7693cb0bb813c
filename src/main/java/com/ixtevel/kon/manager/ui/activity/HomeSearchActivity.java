/*
 * Screen that searches tracked tasks for the signed-in user. Text typed into the SearchView either
 * restores the locally stored search history or fetches suggestion tips. Pressing search, tapping
 * a history row or tapping a tip runs a task search, whose groups are flattened into header, task
 * and footer rows; a scanned QR code only fills the search field. The RecyclerView switches
 * between three adapters (history, tips, results) depending on which step ran last, and one params
 * map holding the access token is shared by both kinds of request.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.SearchTips;
import com.ixtevel.kon.manager.entity.SearchTrackHistory;
import com.ixtevel.kon.manager.entity.TrackBase;
import com.ixtevel.kon.manager.entity.TrackSearchResult;
import com.ixtevel.kon.manager.ui.activity.base.BaseRefreshActivity;
import com.ixtevel.kon.manager.ui.adapter.HomeSearchAdapter;
import com.ixtevel.kon.manager.ui.adapter.SearchHistoryAdapter;
import com.ixtevel.kon.manager.ui.adapter.SearchTipsAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseRefreshActivity implements SearchView
        .SearchListener, SearchHistoryAdapter.OnItemClickListener {

    private Activity activity;
    private Context context;
    private long userId;

    /**
     * Flat rows for the results adapter, rebuilt on each successful task search: per group a
     * header, its tasks, then a footer.
     */
    private List<TrackBase> list = new ArrayList<>();
    /**
     * Stored history wrapped by one blank entry at index 0 and one at the end, so after
     * initHistory it holds at least two items.
     */
    private List<SearchTrackHistory> historyList = new ArrayList<>();
    private List<SearchTips> tipsList = new ArrayList<>();
    /**
     * Keys added by one request stay here for the next unless removed; access_token is set once in
     * initValues.
     */
    private Map<String, String> params = new HashMap<>();

    private HomeSearchAdapter adapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchTipsAdapter tipsAdapter;

    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans instead of resizing and shows the keyboard at once, so the search field is ready
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_home_search);
        setGoogleTag(getString(R.string.tag_user_search_result));
        // Runs after setContentView so the views exist, and before initValues, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        context = KonApplication.getContext();
        activity = this;
        userId = GetTokenUtil.getUserId(context);
        searchView.setSearchListener(this);
        setToolbar(toolbar, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before initHistory because that method notifies this adapter.
        historyAdapter = new SearchHistoryAdapter(context, historyList);
        historyAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(historyAdapter);
        initHistory();
        adapter = new HomeSearchAdapter(context, activity, list);
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        tipsAdapter = new SearchTipsAdapter(context, tipsList);
        tipsAdapter.setOnItemClickListener(new SearchTipsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchTips tips = tipsList.get(position);
                // Uses the c and t values the tip carries, whereas the other callers pass 0 for
                // both.
                getTrackResult(tips.getQ(), tips.getC(), tips.getT());
            }
        });
        loadingView.setVisibility(View.GONE);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only while a tip lookup has left wd in params. getTrackResult removes
                // wd, so once a search has run, this listener has no query to retry.
                if (params.containsKey("wd")) {
                    getTrackResult(params.get("wd"), 0, 0);
                }
            }
        });
    }

    private void initHistory() {
        historyList.clear();
        historyList.addAll(DBManager.getSearchTrackHistory(userId));
        // Blank placeholders at both ends; onItemClick treats the last one as the clear-history
        // row.
        historyList.add(0, new SearchTrackHistory());
        historyList.add(new SearchTrackHistory());
        historyAdapter.notifyDataSetChanged();
        // A size of 2 means the database returned no history, so the tips layout is shown; three
        // stored entries give a size of 5 and hide it.
        tipsLayout.setVisibility(historyList.size() == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * SearchListener：当SearchView的文本改变时触发
     *
     * @param text 文本
     */
    @Override
    public void onTextChanged(String text) {
        // Null text, or text made only of spaces such as "   " (length 0 once the spaces are
        // removed), returns to the history list. Only the space character is stripped, so a tab
        // counts as content and asks for tips.
        if (text == null) {
            initHistory();
        } else if (text.replace(" ", "").length() == 0) {
            initHistory();
        } else {
            getSearchTips(text);
        }
    }

    private void getSearchTips(String q) {
        // With no network the lookup is skipped silently, and the empty error listener ignores
        // failures, so the current list stays on screen.
        if (NetWorkUtil.isNetworkAvailable(context)) {
            params.put("wd", q);
            VolleyHttpClient.getInstance(context).get(ApiUrl.USER_SEARCH_TIPS, params, null,
                    null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            tipsLayout.setVisibility(View.GONE);
                            tipsList.clear();
                            List<SearchTips> list = new Gson().fromJson(s, new
                                    TypeToken<List<SearchTips>>() {
                                    }.getType());
                            tipsList.addAll(list);
                            // Setting the adapter rebinds the whole list, so the new tips appear
                            // without a separate notify call.
                            recyclerView.setAdapter(tipsAdapter);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
        }
    }

    private void getTrackResult(String q, int c, int t) {
        // The loading view's error state offers the reload listener set in initValues.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");
            loadingView.loadError();
        } else {
            // wd belongs to tip lookups and is dropped so it is not sent with this search; q, c
            // and t overwrite any earlier values.
            if (params.containsKey("wd")) {
                params.remove("wd");
            }
            params.put("q", q);
            params.put("c", c + "");
            params.put("t", t + "");
            loadingView.setVisibility(View.GONE);
            // A LoadingDialog covers the request while it runs; the loading view is hidden just
            // before.
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_SEARCH, params,
                    new LoadingDialog(activity), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            TrackSearchResult result = new Gson().fromJson(s, TrackSearchResult
                                    .class);
                            list.clear();
                            List<TrackSearchResult.DataBean> dataBeanList = result.getData();
                            // For an empty result, the cleared list is announced and the loading
                            // view shows no data, but the recycler keeps whichever adapter it had.
                            if (dataBeanList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                loadingView.noData(Gravity.CENTER, false);
                            } else {
                                // Ascending enterprise id, so ids [5, 0, 3] become [0, 3, 5] and
                                // the id 0 group comes before groups with positive ids.
                                Collections.sort(dataBeanList, new Comparator<TrackSearchResult
                                        .DataBean>() {
                                    @Override
                                    public int compare(TrackSearchResult.DataBean lhs, TrackSearchResult
                                            .DataBean rhs) {
                                        return lhs.getEnterprise_id() > rhs.getEnterprise_id() ? 1 :
                                                (lhs.getEnterprise_id() == rhs.getEnterprise_id()
                                                        ? 0 : -1);
                                    }
                                });
                                for (TrackSearchResult.DataBean dataBean : dataBeanList) {
                                    // Both branches build the same block: a header with itemType
                                    // 1, every task of the group, then a footer with itemType 2.
                                    // Id 0 uses fixed texts, and other groups use their name in
                                    // the header. A group with three tasks adds five rows.
                                    if (dataBean.getEnterprise_id() == 0) {
                                        TrackBase baseTop = new TrackBase();
                                        baseTop.setName("个人货跟");
                                        baseTop.setItemType(1);
                                        list.add(baseTop);
                                        for (int i = 0; i < dataBean.getTasks().size(); i++) {
                                            // True at indices 0, 2, 4 and so on, restarting at 0
                                            // for each group.
                                            dataBean.getTasks().get(i).setOdd((i % 2) == 0);
                                            list.add(dataBean.getTasks().get(i));
                                        }
                                        TrackBase baseBottom = new TrackBase();
                                        baseBottom.setName("更多个人货跟请至业务页面查询");
                                        baseBottom.setItemType(2);
                                        list.add(baseBottom);
                                    } else {
                                        TrackBase baseTop = new TrackBase();
                                        baseTop.setName(dataBean.getName());
                                        baseTop.setItemType(1);
                                        list.add(baseTop);
                                        for (int i = 0; i < dataBean.getTasks().size(); i++) {
                                            dataBean.getTasks().get(i).setOdd((i % 2) == 0);
                                            list.add(dataBean.getTasks().get(i));
                                        }
                                        TrackBase baseBottom = new TrackBase();
                                        baseBottom.setName("更多该企业货跟请至业务页面查询");
                                        baseBottom.setItemType(2);
                                        list.add(baseBottom);
                                    }
                                }
                                // Results appear only here, when the recycler switches from
                                // history or tips to the results adapter.
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // After GsonUtil reports the error, the loading view's error state
                            // offers a reload.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                            loadingView.loadError();
                        }
                    });
        }
    }

    @OnClick({R.id.iv_qrcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                final Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                // Request code 116 is the case that onActivityResult checks to read the scan
                // result; source 1 travels to the scanner in the bundle.
                StartActivityUtil.start(this, CaptureActivity.class, bundle, 116);
                break;
            default:
                break;
        }
    }

    /**
     * SearchListener：搜索回车时执行
     *
     * @param text 文本
     */
    @Override
    public void onSearch(String text) {
        // isEmpty is true only for null or zero-length text, so any other input is saved to
        // history before the search runs.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast(context, "搜索内容不能为空。");
        } else {
            DBManager.setSearchTrackHistory(userId, text);
            getTrackResult(text, 0, 0);
        }
    }

    /**
     * SearchListener：搜索关闭时执行
     */
    @Override
    public void onClose() {
        initHistory();
    }

    /**
     * SearchHistoryAdapter：点击历史纪录的响应
     *
     * @param position items的位置
     */
    @Override
    public void onItemClick(int position) {
        // The last position is the trailing placeholder added by initHistory and acts as the clear
        // button: it deletes the stored history and shows the tips layout, without reloading
        // historyList. Other positions search with the entry's content and with c and t set to 0.
        if (position == historyList.size() - 1) {
            DBManager.deleteSearchTrackHistory(userId);
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            getTrackResult(historyList.get(position).getContent(), 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {
            String qrcodeString;
            switch (requestCode) {
                case 116:
                    qrcodeString = data.getStringExtra("");
                    // The keyboard is opened for the filled field 300 ms later through a Handler
                    // on the current thread.
                    if (!StringUtil.isNull(qrcodeString)) {
                        searchView.setText(qrcodeString);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodUtil.showInputMethod(context, searchView.getEdit());
                            }
                        }, 300);
                    }
                    break;
            }
        }
    }
}
