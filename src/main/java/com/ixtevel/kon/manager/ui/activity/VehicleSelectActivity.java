/*
 * Shows a searchable, paged list of vehicles and returns the one the user taps to the activity
 * that started it. onCreate binds the views and hands this view to a DriverPresenter. initView
 * wires the list, refresh, reload, footer and search callbacks, and each of them asks the
 * presenter for data through vehicle(), passing the current query q. The presenter answers through
 * the DriverContract.View methods, which rebuild the shared list, update the footer row, or switch
 * the LoadingView to its empty or error state.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.DriverContract;
import com.ixtevel.kon.manager.entity.DriverItem;
import com.ixtevel.kon.manager.presenter.DriverPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.DriverSelectAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VehicleSelectActivity extends BaseActivity implements SearchView.SearchListener, DriverContract.View, LoadingView.OnReLoadListener, LoadMoreRecyclerView.OnLoadMoreListener, DriverSelectAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    LoadMoreRecyclerView recyclerView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private List<DriverItem> list = new ArrayList<>();
    /**
     * A single reusable footer row whose item type holds the paging state; it is changed in place
     * and never replaced, so the list keeps the same object.
     */
    private DriverItem footer = new DriverItem();
    private DriverSelectAdapter adapter;
    private DriverPresenter presenter;
    private Context context;
    private Activity activity;
    /**
     * Current search text, null until the first text change; every presenter.vehicle call passes
     * it, so refresh and paging stay within the search.
     */
    private String q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_select);
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        presenter = new DriverPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        setToolbar(toolbar, "");
        setGoogleTag("in/androidM/archive/chooseVehicle");
        searchView.setHint(getString(R.string.driver_search_hint));
        adapter = new DriverSelectAdapter(this, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.setOnReLoadListener(this);
        searchView.setSearchListener(this);

        // The first page is requested with (true, false), the same pair used for reload and
        // search, so presenter must already exist when this method runs.
        presenter.vehicle(this, true, false, q);
    }

    @Override
    public void onItemClick(int position) {
        // The chosen DriverItem goes back as the "vehicle" extra with RESULT_OK. putExtra accepts
        // it only because DriverItem is Parcelable or Serializable.
        Intent intent = new Intent();
        intent.putExtra("vehicle", list.get(position));
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        presenter.vehicle(this, false, true, q);
    }

    @Override
    public void loadMore() {
        presenter.vehicle(this, false, false, q);
    }

    @Override
    public void onReLoadClick(View v) {
        presenter.vehicle(this, true, false, q);
    }

    @Override
    public void onFooterClick() {
        // footer type 3 marks a failed load; retry on click
        if (footer.getItemType() == 3) {
            // Setting the footer back to type 1 before the request shows the loading footer again,
            // and further clicks do nothing until another error sets type 3.
            footer.setItemType(1);
            adapter.notifyDataSetChanged();
            presenter.vehicle(this, false, false, q);
        }
    }

    @Override
    public void loadingDriver(boolean isFirstOrReload, boolean isRefresh) {
        // Only the first flag covers the screen with the loading view; refresh and paging keep the
        // list visible.
        if (isFirstOrReload)
            loadingView.loading();
    }

    @Override
    public void showDriver(int currentPage, int lastPage, int total, List<DriverItem> data, boolean isLoadMore) {
        loadingView.setGone();

        // A fresh result starts over: the list is emptied and the footer put back, so new rows can
        // be inserted ahead of it.
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }
        // For the footer type below, currentPage 2 of lastPage 3 gives 1, page 3 of 3 gives 2, and
        // lastPage 1 gives -1 whatever the current page.
        recyclerView.setPage(currentPage, lastPage);

        // footer state depends on paging: single page, last page reached, or more to load
        footer.setItemType(lastPage == 1 ? -1 :
                currentPage >= lastPage ? 2 : 1);
        // Inserting at size()-1 puts data just before the footer. A fresh load of 20 items on
        // [footer] inserts at 0 and leaves the footer at index 20, and a next page of 20 inserts
        // at 20, moving the footer to 40.
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();

        if (!isLoadMore)
            recyclerView.scrollToPosition(0);
        // Both spinners are cleared whichever of load-more or refresh started the request, and
        // each result and error callback ends the same way.
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyDriver() {
        loadingView.noData(LoadingView.TYPE_VEHICLE);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorDriverFooter() {
        // Footer errors mark only the footer as failed, leaving loaded rows in place so
        // onFooterClick can retry the next page.
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorDriver(String error) {
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkDriver() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkDriverFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onTextChanged(String text) {
        // Each text change restarts from a first load with the new query, so typing sends one
        // request per change.
        q = text;
        presenter.vehicle(this, true, false, q);
    }

    @Override
    public void onSearch(String text) {
    }

    @Override
    public void onClose() {
    }
}
