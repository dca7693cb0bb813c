/*
 * Shows a paged, searchable goods list and returns the chosen item to the caller. onCreate binds
 * the views and hands this screen to the presenter. initView wires the adapter and listeners and
 * starts the first load. Every load goes through presenter.goods with the current query q. The
 * show, empty and error callbacks each end both the pull-to-refresh and load-more indicators, and
 * they share the list and its single footer entry.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.GoodsContract;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.presenter.GoodsPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.GoodsSelectAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品项信息选择
 */
public class GoodsSelectActivity extends BaseActivity implements GoodsContract.View, SwipeRefreshLayout.OnRefreshListener, SearchView.SearchListener, LoadingView.OnReLoadListener, GoodsSelectAdapter.OnItemClickListener, LoadMoreRecyclerView.OnLoadMoreListener {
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

    private GoodsSelectAdapter adapter;

    private List<Goods.Data> list = new ArrayList<>();

    private Context context;

    private Activity activity;

    private GoodsPresenter presenter;

    /**
     * A single entry kept after the goods. Its item type records the paging state (-1, 1 or 2), or
     * 3 after a failed page, which makes a tap on it retry.
     */
    private Goods.Data footer = new Goods.Data();

    private long enterpriseId;

    /**
     * Search text, null until the first accepted search. Refresh, reload and load-more then reuse
     * it.
     */
    private String q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select);

        // 绑定声明的view
        ButterKnife.bind(this);

        activity = this;
        context = getApplicationContext();

        // 初始化 Presenter
        presenter = new GoodsPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        // GoogleAnalytics 发送数据统计
        setGoogleTag("in/androidM/archive/chooseGoods");

        // 设置 toolbar
        setToolbar(toolbar, "");

        // 获取企业信息
        Profile profile = PrefJsonUtil.getProfile(context);
        if (profile != null) {
            enterpriseId = profile.getEnterprise_id();
        }

        // 设置搜索框
        searchView.setHint(getString(R.string.goods_search_hint));

        // 列表适配器
        adapter = new GoodsSelectAdapter(context, activity, list);
        adapter.setOnItemClickListener(this);
        adapter.setEnterpriseId(enterpriseId);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // 刷新
        refreshLayout.setOnRefreshListener(this);

        // 加载更多
        recyclerView.setOnLoadMoreListener(this);

        // 重新加载
        loadingView.setOnReLoadListener(this);

        // 搜索
        searchView.setSearchListener(this);

        // 首次加载
        presenter.goods(this, true, false, q, 0);
    }

    @Override
    public void onItemClick(int position) {
        // The picked item's name, specification and id go back as RESULT_OK extras. The result is
        // set before onBackPressed so it is in place when the screen closes.
        Intent intent = new Intent();
        intent.putExtra("name", list.get(position).getName());
        intent.putExtra("spec", list.get(position).getSpecification());
        intent.putExtra("goods_id", list.get(position).getId());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Passing isRefresh instead of the first-load flag means loadingGoods does not show the
        // full-screen loading view.
        presenter.goods(this, false, true, q, 0);
    }

    @Override
    public void onReLoadClick(View v) {
        presenter.goods(this, true, false, q, 0);
    }

    @Override
    public void loadMore() {
        presenter.goods(this, false, false, q, 0);
    }

    @Override
    public void onFooterClick() {
        // 底部加载失败时点击重新加载
        if (footer.getItemType() == 3) {
            footer.setItemType(1);
            adapter.notifyDataSetChanged();
            presenter.goods(this, false, false, q, 0);
        }
    }

    @Override
    public void loadingGoods(boolean isFirstOrReload, boolean isRefresh) {
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showGoods(int currentPage, int lastPage, int total, List<Goods.Data> data, boolean isLoadMore) {
        loadingView.setGone();

        // 判断是否是加载更多,如果不是清空列表
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }

        // 设置分页
        recyclerView.setPage(currentPage, lastPage);

        // 设置item加载更多状态
        footer.setItemType(lastPage == 1 ? -1 : (currentPage < lastPage ? 1 : 2));

        // 列表处理
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();

        // 刷新列表滚动到顶部
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }

        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyGoods() {
        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);

        // The list and footer are left as they were, and only the loading view switches to its
        // goods no-data state.
        loadingView.noData(LoadingView.TYPE_GOODS, false);
    }

    @Override
    public void errorGoodsFooter() {
        // A footer failure only marks the footer with 3, so the loaded items stay visible and
        // onFooterClick can retry.
        footer.setItemType(3);
        adapter.notifyDataSetChanged();

        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorGoods(String error) {
        // Page-level errors put the whole loading view into its error state, from which
        // onReLoadClick repeats the first load. The message is passed to ErrorHandleUtil.
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);

        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkGoods() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();

        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkGoodsFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();

        // 结束刷新
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * The delete, verify and repeal callbacks of the shared goods contract do nothing on this
     * screen.
     */
    @Override
    public void loadingGoodsDelete() {

    }

    @Override
    public void showGoodsDelete() {

    }

    @Override
    public void errorGoodsDelete(String error) {

    }

    @Override
    public void errorNetworkGoodsDelete() {

    }

    @Override
    public void loadingGoodsVerify() {

    }

    @Override
    public void showGoodsVerify() {

    }

    @Override
    public void errorGoodsVerify(String error) {

    }

    @Override
    public void errorNetworkGoodsVerify() {

    }

    @Override
    public void loadingGoodsVerifyRepeal() {

    }

    @Override
    public void showGoodsVerifyRepeal() {

    }

    @Override
    public void errorGoodsVerifyRepeal(String error) {

    }

    @Override
    public void errorNetworkGoodsVerifyRepeal() {

    }

    /**
     * Only submitted text starts a search. Typing and closing the box leave q unchanged, so later
     * refreshes keep the last query.
     */
    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onSearch(String text) {
        // Empty input is rejected with a toast and keeps the previous q. Otherwise the new query
        // is stored and loaded like a first load.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast(context, "搜索内容不能为空。");
        } else {
            q = text;

            presenter.goods(this, true, false, q, 0);
        }
    }

    @Override
    public void onClose() {

    }

}
