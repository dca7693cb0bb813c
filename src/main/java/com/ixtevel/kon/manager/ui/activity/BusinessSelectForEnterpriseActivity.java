/*
 * Shows a paged, searchable list of business entries fetched from the server and returns the
 * tapped entry's details to the caller as an activity result. initValues wires the adapter, search
 * box, pull-to-refresh and scroll-to-bottom hooks and issues the first request. The initial load,
 * refresh(), pull-to-refresh, text changes and scrolling to the bottom all go through getList.
 * getList shares page, lastPage, searchKey and the list with its response callbacks. A footer item
 * is kept as the last list row, and its type tells the adapter whether more pages remain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.AddressSuggest;
import com.ixtevel.kon.manager.ui.activity.base.BaseRefreshActivity;
import com.ixtevel.kon.manager.ui.adapter.BusinessSelectForEnterpriseAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessSelectForEnterpriseActivity extends BaseRefreshActivity implements BusinessSelectForEnterpriseAdapter.OnItemClickListener, SearchView.SearchListener {

    private Activity activity;
    /**
     * Footer row appended after the data rows, with type 1 while more pages may load and type 2
     * once the last page has arrived.
     */
    private AddressSuggest footer = new AddressSuggest();
    private BusinessSelectForEnterpriseAdapter adapter;
    private List<AddressSuggest> list;
    private String searchKey;
    /**
     * One-based page counter; refreshes reset it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Set to the current page when a response is short, otherwise to Integer.MAX_VALUE to mean the
     * end has not been reached.
     */
    private int lastPage = 1;
    /**
     * Intent extra key whose int value is passed through to the server as the type parameter.
     */
    public static final String TYPE = "type";
    private int type;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.search_view)
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_select_for_enterprise);
        // Binding must happen before initValues, which dereferences every bound view.
        ButterKnife.bind(this);

        initValues();
    }

    private void initValues() {
        activity = this;

        list = new ArrayList<>();
        adapter = new BusinessSelectForEnterpriseAdapter(activity, list);
        adapter.setOnItemClickListener(this);

        searchKey = "";
        searchView.setHint("输入业务方名称");
        searchView.setSearchListener(this);

        setToolbar(toolbar, "");

        // Falls back to 0 when the caller supplies no type extra.
        type = getIntent().getIntExtra(TYPE, 0);

        refreshLayout.setColorSchemeResources(R.color.orange);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Passing no loading view makes a no-network exit stop the swipe spinner itself.
                getList(true, null);
            }
        });
        footer.setType(1);
        // The list starts with only the footer, so the adapter has a row to show before the first
        // response arrives.
        list.add(footer);

        listView.setCanLoadingMore(true);
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override public void onScrollToBottom() {
                footer.setType(1);

                getList(false, null);
            }
        });

        // The first load hands noData to the HTTP client as its loading view instead of using the
        // swipe spinner.
        getList(true, noData);
    }

    public void refresh() {
        getList(true, noData);
    }

    @Override public void onTextChanged(String text) {
        // Each text change restarts from page 1 with the new company filter, replacing the shown
        // rows.
        searchKey = text;

        getList(true, null);
    }

    @Override public void onSearch(String query) {

    }

    @Override public void onClose() {

    }

    private void getList(final boolean refresh, LoadingView loadingView) {
        // 外网不可用
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
            if (loadingView == null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        params.put("access_token", GetTokenUtil.getAccessToken(activity.getApplicationContext()));
        // Refresh restarts at page 1. Load-more advances page before the request, so page holds
        // the page number just requested; a failed load-more steps it back.
        if (refresh) {
            page = 1;
            params.put("page", "" + 1);
        } else {
            // Pre-increment: with page at 1, this requests page 2 and leaves page at 2.
            params.put("page", ++page + "");
        }
        params.put("company", searchKey);
        params.put("type", type + "");

        setLoading(true);

        VolleyHttpClient.getInstance(activity).get(ApiUrl.USER_ADDRESS_SUGGEST, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        List<AddressSuggest> list1;
                        list1 = new Gson().fromJson(response, new TypeToken<List<AddressSuggest>>() {
                        }.getType());
                        // Only a non-null parse result updates paging state and rows.
                        if (list1 != null) {
                            setLoading(false);
                            refreshLayout.setRefreshing(false);

                            // Example: a request for page 3 returning 7 items gives lastPage 3, so
                            // the footer becomes type 2; returning 10 items gives
                            // Integer.MAX_VALUE, so scrolling can ask for page 4.
                            lastPage = list1.size() < 10 ? page : (Integer.MAX_VALUE);

                            listView.setCanLoadingMore(true);
                            listView.setCurrentPage(page);
                            listView.setLastPage(lastPage);

                            // A refresh replaces all rows, while load-more lifts the footer off,
                            // appends the new rows and puts the footer back so it stays last.
                            if (refresh) {
                                list.clear();
                                list.addAll(list1);
                                list.add(footer);
                            } else {
                                list.remove(footer);
                                list.addAll(list1);
                                list.add(footer);
                            }

                            if (page == lastPage) {
                                footer.setType(2);
                            } else {
                                footer.setType(1);
                            }

                            adapter.setTotalPage(lastPage);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        // A refresh leaves page at 1, so only load-more failures need the page
                        // adjusted.
                        if (!refresh) {
                            page--;
                        }
                        setLoading(false);
                        refreshLayout.setRefreshing(false);
                        listView.setCanLoadingMore(true);
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.toolbar)
    void onClick(View v) {
        // Only the toolbar id is handled; tapping the toolbar scrolls the list back to the top.
        switch (v.getId()) {
            case R.id.toolbar:
                listView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override public void onRefresh() {
        getList(true, null);
    }

    @Override public void onNoData() {
        UserProfileUtil.readUserProfile(activity).getRole_id();
    }

    @Override public void onItemClick(int position) {
        // The result carries the tapped entry's company, contacts, address, city, phone and photo
        // id under the keys business, contact, address, city, mobile and photo.
        Intent intent = new Intent();

        intent.putExtra("business", list.get(position).getCompany());

        intent.putExtra("contact", list.get(position).getContacts());

        intent.putExtra("address", list.get(position).getAddress());

        intent.putExtra("city", list.get(position).getCity());

        intent.putExtra("mobile", list.get(position).getPhone());

        intent.putExtra("photo", list.get(position).getPhoto_id());

        setResult(RESULT_OK, intent);

        // Calling super directly skips this class's onBackPressed, so RESULT_OK is not overwritten
        // with RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override public void onBackPressed() {
        // Leaving with back without a selection reports a cancelled result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.search_view) public void onViewClicked() {

    }

}
