package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.BaseItem;
import com.ixtevel.kon.manager.entity.FootPrintsToMe;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.FootPrintsToMeAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreRecyclerView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一键分享：司机分享给我的足迹，分页加载，每页10条
 */
public class ShowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final int PAGE_SIZE = 10;

    private Activity activity;
    private RefreshLayout refreshLayout;
    private PullToLoadMoreRecyclerView recyclerView;
    private LoadingView loadingView;
    private FootPrintsToMeAdapter adapter;
    private List<FootPrintsToMe.DataBean> list;
    /**
     * 列表末尾的加载更多行
     */
    private FootPrintsToMe.DataBean footer;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        activity = this;
        setToolbar((Toolbar) findViewById(R.id.toolbar), "一键分享");
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(1);
            }
        });
        recyclerView = (PullToLoadMoreRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setScrollDirection(LinearLayoutManager.VERTICAL);
        recyclerView.setOnLoadMoreListener(new PullToLoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                load(page + 1);
            }
        });

        list = new ArrayList<>();
        footer = new FootPrintsToMe.DataBean();
        footer.setItemType(BaseItem.ITEM_TYPE_FOOTER);
        adapter = new FootPrintsToMeAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        load(1);
    }

    @Override
    protected void onDestroy() {
        adapter.cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    private void load(final int nextPage) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("page", nextPage + "");
        params.put("pagesize", PAGE_SIZE + "");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.GPS_FOOT_PRINTS_TO_ME, params, null,
                list.isEmpty() ? loadingView : null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        refreshLayout.setRefreshing(false);
                        FootPrintsToMe footPrints = new Gson().fromJson(response, FootPrintsToMe.class);
                        page = nextPage;
                        if (nextPage == 1) {
                            list.clear();
                        }
                        list.remove(footer);
                        if (footPrints != null && footPrints.getData() != null) {
                            list.addAll(footPrints.getData());
                        }
                        if (list.isEmpty()) {
                            loadingView.noData(LoadingView.TYPE_SHOW);
                        } else {
                            int total = footPrints == null ? 0 : footPrints.getTotal();
                            adapter.setTotal(total);
                            list.add(footer);
                            // 全部加载完后不再加载更多
                            recyclerView.setLoading(list.size() - 1 >= total);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        refreshLayout.setRefreshing(false);
                        recyclerView.setLoading(false);
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }
}
