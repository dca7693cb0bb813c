/*
 * Shows the paged list of goods that match a search text and an optional goods type taken from the
 * launching intent, plus a drop-down that shows the chosen filter. onCreate binds the views and
 * calls initValues, which sets up the toolbar, adapter and listeners, builds the filter popup and
 * then loads page one. getGoodList is the one loader: pull-to-refresh, reaching the list bottom,
 * onRefresh and two broadcast codes all call it. It shares page, loading, list and the footer item
 * with its response handlers, and the loading flag decides whether the list may ask for more
 * pages.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MyGoodsAdapter;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsList;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:搜索货物结果
 */
public class SearchGoodsResultActivity extends BaseActionBarActivity implements OnToolbarClicked, IsLoading,
        Refresh, Receiver, NoData {
    /**
     * Intent extra key for the search text, which is sent as the q parameter and shown in the
     * filter popup.
     */
    public static final String GOODS_INFO = "goods_info";
    /**
     * The value under this key is a position in the local goods-type list, not a type id; 0, also
     * the default, means all types.
     */
    public static final String GOODS_TYPE = "type";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.ll_option)
    LinearLayout llOption;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.my_task_list)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshNoHideLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.cover_view)
    View coverView;

    private Activity activity;

    /**
     * Holds the fetched goods followed by footerItem once a refresh has succeeded; the adapter
     * renders from this same list object.
     */
    private List<GoodsList.Goods> list = new ArrayList<>();
    private MyGoodsAdapter adapter;
    private PopupWindow popupWindow;
    private View conditionView;

    private String goodsInfo;
    /**
     * goodsTypePosition comes from the intent; goodsType is the id looked up from it and is only
     * set when the position is non-zero.
     */
    private int goodsTypePosition;
    private int goodsType;
    /**
     * Page number of the latest request: reset to 1 on refresh, raised before a load-more request,
     * and lowered again if that request fails.
     */
    private int page;
    private boolean loading;

    private static final String TAG = "/56kon/android-manager/search_goods_result";
    private ActionBroadcastReceiver receiver;
    /**
     * A single entry of item type 1 that is kept as the last element of list; appended pages are
     * inserted before it.
     */
    private GoodsList.Goods footerItem = new GoodsList.Goods().setItemType(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_result);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    /**
     * The filter popup must be built before the first load, because initSelectCondition sets
     * goodsType, which getGoodList sends as a parameter.
     */
    private void initValues() {
        activity = this;
        adapter = new MyGoodsAdapter(activity, list);
        goodsInfo = getIntent().getStringExtra(GOODS_INFO);
        goodsTypePosition = getIntent().getIntExtra(GOODS_TYPE, 0);

        toolbar.setTitle("货物列表");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        refreshLayout.setColorSchemeResources(R.color.orange);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setNoData(this);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodList(true, null, null);
            }
        });
        // Reaching the bottom asks for the next page with neither a loading view nor a dialog;
        // setLoading keeps this from firing again while a request is in flight.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                getGoodList(false, null, null);
            }
        });
        // 进入货物界面
        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("open_type", 1);
                StartActivityUtil.start(activity, intent);
            }
        });
        initSelectCondition();
        // The first load passes the noData view as the loading view, so the empty-state area shows
        // progress until the first response.
        getGoodList(true, noData, null);
    }

    /**
     * Builds the popup content once and fills in the search text and type name. Position 0 shows
     * the all-types label; position n takes element n-1 of DBManager.getGoodsTypes(), so position
     * 3 reads the third stored type, keeps its goods id in goodsType and shows that type's name.
     */
    private void initSelectCondition() {
        // 筛选条件弹窗
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_condition_goods, null);
        TextView tvGoodsInfo = (TextView) conditionView.findViewById(R.id.tv_goods_info);
        TextView tvGoodsType = (TextView) conditionView.findViewById(R.id.tv_goods_type);
        tvGoodsInfo.setText(goodsInfo);
        if (goodsTypePosition == 0) {
            tvGoodsType.setText("全部");
        } else {
            goodsType = ((GoodsType) DBManager.getGoodsTypes().get(goodsTypePosition - 1)).getGoods_id();
            tvGoodsType.setText(DBManager.getGoodsType(goodsType));
        }
    }

    /**
     * refresh true replaces the list with page one; false appends the next page. loadingView and
     * dialog are only passed on to VolleyHttpClient, which gets the callers' progress indicators.
     */
    private void getGoodList(final boolean refresh, LoadingView loadingView, Dialog dialog) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);// 停止刷新
            // Offline, no request is sent and page is left unchanged, so the next attempt asks for
            // the same page again.
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("pagesize", "10");
            if (refresh) {
                page = 1;
                params.put("page", "1");
            } else {
                // After a refresh page is 1, so the first scroll to the bottom sends page "2", the
                // next sends "3", and so on.
                page++;
                params.put("page", page + "");
            }
            // Uses the token held in Constants when present and otherwise reads the stored one.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                // 从本地读取
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            params.put("q", goodsInfo);
            // The type parameter is sent only when a specific type was chosen; position 0 sends no
            // type filter.
            if (goodsTypePosition != 0) {
                params.put("type", goodsType + "");
            }
            // Marks a request in flight; both the success and the error handler clear it again.
            setLoading(true);
            adapter.setCurrentPosition(-1);// 重置点击编辑的行
            VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_LIST, params, dialog, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            setLoading(false);
                            refreshLayout.setRefreshing(false);// 停止刷新
                            Gson gson = new Gson();
                            GoodsList goodsList = gson.fromJson(response, GoodsList.class);
                            int total = goodsList.getTotal();
                            int currentPage = goodsList.getCurrent_page();
                            int lastPage = goodsList.getLast_page();
                            // The total is shown even when it is 0, before the empty state is
                            // displayed.
                            tvGoodsCount.setText("共" + total + "个货物");
                            if (total == 0) {
                                onNoData();
                            } else {
                                noData.setVisibility(View.GONE);
                                // A refresh rebuilds the list and re-adds the footer; a load-more
                                // inserts at size - 1, which relies on that footer already being
                                // the last element.
                                if (refresh) {
                                    list.clear();
                                    list.addAll(goodsList.getData());
                                    list.add(footerItem);
                                    adapter.setUserProfileNick(UserProfileUtil.readUserProfile(activity));
                                } else {
                                    // 插入到添加item的上一条中
                                    list.addAll(list.size() - 1, goodsList.getData());
                                }
                                // The list view and the adapter both get the current and last page
                                // numbers from the response, used for deciding on further loads
                                // and for what the footer shows.
                                listView.setCurrentPage(currentPage);
                                listView.setLastPage(lastPage);
                                adapter.setCurrentPage(goodsList.getCurrent_page());
                                adapter.setLastPage(goodsList.getLast_page());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                            // Undoes the increment from the failed load-more, so if page 3 fails,
                            // page drops back to 2 and the next scroll asks for 3 again.
                            if (!refresh) {
                                page--;
                            }
                            setLoading(false);
                            refreshLayout.setRefreshing(false);// 停止刷新
                            listView.setCanLoadingMore(true);
                            noData.loadError();
                        }
                    });
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        listView.setCanLoadingMore(!loading);
    }

    @Override
    public void onNoData() {
        noData.noData(13, false);//暂时没数据
    }

    @Override
    public void onToolbarClicked() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without this extra reads as 0 and does nothing.
        int receiveIntent = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        switch (receiveIntent) {
            // Both codes reload page one with a loading dialog and drop any appended pages.
            case 113:
                getGoodList(true, null, LoadingUtil.loading(activity));
                break;
            case 116:
                getGoodList(true, null, LoadingUtil.loading(activity));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike pull-to-refresh, this path reloads page one with a loading dialog from
        // LoadingUtil.
        getGoodList(true, null, LoadingUtil.loading(activity));
    }

    @OnClick(R.id.ll_option)
    void onClick(View view) {
        // Only the option bar is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ll_option:
                // 筛选条件
                coverView.setVisibility(View.VISIBLE);
                // While the popup is open the cover view is shown and the arrow points up; the
                // dismiss listener below undoes both.
                ivArrow.setImageResource(R.drawable.more_arrow_top);
                // The popup is created on the first tap and reused after that, always around the
                // same conditionView built in initSelectCondition.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The background is set again on every tap. The popup is then anchored to
                // this.view, the bound field, because the onClick parameter named view hides it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.shape_gray_no_corner_solid)));
                // 在指定View下拉出
                popupWindow.showAsDropDown(this.view);
                // 动画
                popupWindow.setAnimationStyle(R.style.popup_window_animation);
                // 获取焦点
                popupWindow.setFocusable(true);
                //点击外部可取消
                popupWindow.setOutsideTouchable(true);
                // The focus and outside-touch settings are made after the popup is shown, so
                // update() is needed to apply them to the window already on screen.
                popupWindow.update();
                // Dismissal by an outside touch or by back runs this listener, which restores the
                // cover and the arrow.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        ivArrow.setImageResource(R.drawable.more_arrow_down);
                    }
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the tracking started in onStart with this screen's TAG, keeping the two calls
        // paired in the same start and stop cycle.
        stopGoogleAnalyze();
    }
}
