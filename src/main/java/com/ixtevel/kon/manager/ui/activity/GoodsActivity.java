package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.GoodsContract;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.presenter.GoodsPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.GoodsAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;
import com.ixtevel.kon.manager.widget.recyclerview.ExpandableRecyclerView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物档案列表：搜索进入 GoodsSearchResultActivity，添加、编辑进入 GoodsAddEditActivity。
 * 首次加载后 list 的最后一项总是 footer
 */
public class GoodsActivity extends BaseActivity implements GoodsContract.View,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener,
        LoadingView.OnReLoadListener, LoadingView.OnCreateClickListener,
        GoodsAdapter.OnActionClickListener, SearchView.SearchListener {

    private static final int REQUEST_CODE_ADD = 1;
    private static final int REQUEST_CODE_EDIT = 0;

    private Toolbar toolbar;
    private SearchView searchView;
    private ExpandableRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LoadingView loadingView;
    private TextView tvCount;

    private List<Goods.Data> list = new ArrayList<>();
    private Goods.Data footer = new Goods.Data();
    private GoodsAdapter adapter;
    private GoodsPresenter presenter;
    private LoadingDialog dialog;
    private Context context;
    private Activity activity;

    private long enterpriseId;
    private int roleId;
    /**
     * 最近一次操作的行，-1 表示还没有
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        activity = this;
        context = getApplicationContext();
        presenter = new GoodsPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        setGoogleTag("in/androidM/archive/goods");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (SearchView) findViewById(R.id.search_view);
        recyclerView = (ExpandableRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        tvCount = (TextView) findViewById(R.id.tv_count);

        dialog = new LoadingDialog(activity);
        setToolbar(toolbar, R.string.title_goods_archive);
        searchView.setHint(getString(R.string.goods_search_hint));
        searchView.setSearchListener(this);

        Profile profile = PrefJsonUtil.getProfile(context);
        if (profile != null) {
            roleId = profile.getRole_id();
            enterpriseId = profile.getEnterprise_id();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new GoodsAdapter(context, list);
        adapter.setOnActionClickListener(this);
        adapter.setRoleId(roleId);
        adapter.setEnterpriseId(enterpriseId);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.setOnReLoadListener(this);
        loadingView.setOnCreateClickListener(this);

        presenter.goods(this, true, false, null, 0);
    }

    /**
     * 与 GoodsSearchResultActivity 相同：角色 1、2 或私人用户(非访客)可以新建
     */
    private boolean canCreate() {
        return (1 == roleId || 2 == roleId || 0 == enterpriseId) && 99 != roleId;
    }

    @Override
    public void onTextChanged(String text) {
    }

    @Override
    public void onSearch(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("goods_info", text.trim());
        bundle.putInt("type", 0);
        StartActivityUtil.start(activity, GoodsSearchResultActivity.class, bundle);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRefresh() {
        presenter.goods(this, false, true, null, 0);
    }

    @Override
    public void onReLoadClick(View v) {
        presenter.goods(this, true, false, null, 0);
    }

    @Override
    public void loadMore() {
        presenter.goods(this, false, false, null, 0);
    }

    @Override
    public void onCreateClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("tag", "in/androidM/archive/addGoods");
        StartActivityUtil.start(activity, GoodsAddEditActivity.class, bundle, REQUEST_CODE_ADD);
    }

    @Override
    public void onFooterClick() {
        // footer 加载失败时点击重试
        if (footer.getItemType() == 3) {
            footer.setItemType(1);
            adapter.notifyDataSetChanged();
            presenter.goods(this, false, false, null, 0);
        }
    }

    @Override
    public void onDetailClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", list.get(position).getId());
        StartActivityUtil.start(activity, GoodsDetailActivity.class, bundle);
    }

    @Override
    public void onEditClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putLong("goods_id", list.get(position).getId());
        bundle.putString("tag", "in/androidM/archive/editGoods");
        StartActivityUtil.start(activity, GoodsAddEditActivity.class, bundle, REQUEST_CODE_EDIT);
    }

    @Override
    public void onVerifyClick(int position) {
        this.position = position;
        // 已审核(20)再点为撤销审核
        if (list.get(position).getStatus() == 20) {
            presenter.verifyRepeal(this, list.get(position).getId());
        } else {
            presenter.verify(this, list.get(position).getId());
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        this.position = position;
        new BottomAlertDialog.Builder(activity)
                .setTitle(R.string.dialog_goods_delete_msg)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        presenter.delete(GoodsActivity.this, list.get(position).getId());
                    }
                })
                .create().show();
    }

    private void stopLoading() {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadingGoods(boolean isFirstOrReload, boolean isRefresh) {
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showGoods(int currentPage, int lastPage, int total, List<Goods.Data> data, boolean isLoadMore) {
        tvCount.setText(getString(R.string.goods_count, total));
        loadingView.setGone();
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }
        recyclerView.setPage(currentPage, lastPage);
        footer.setItemType(lastPage == 1 ? -1 : currentPage >= lastPage ? 2 : 1);
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }
        stopLoading();
    }

    @Override
    public void emptyGoods() {
        tvCount.setText(getString(R.string.goods_count, 0));
        list.clear();
        adapter.notifyDataSetChanged();
        stopLoading();
        loadingView.noData(LoadingView.TYPE_GOODS, canCreate());
    }

    @Override
    public void errorGoods(String error) {
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
        stopLoading();
    }

    @Override
    public void errorNetworkGoods() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();
        stopLoading();
    }

    @Override
    public void errorGoodsFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        stopLoading();
    }

    @Override
    public void errorNetworkGoodsFooter() {
        errorGoodsFooter();
    }

    @Override
    public void loadingGoodsVerify() {
        dialog.show();
    }

    @Override
    public void showGoodsVerify() {
        dialog.dismiss();
        list.get(position).setStatus(20);
        adapter.notifyItemChanged(position);
        ToastUtil.showShortToast(context, R.string.toast_goods_verify_success);
    }

    @Override
    public void errorGoodsVerify(String msg) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, msg);
    }

    @Override
    public void errorNetworkGoodsVerify() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingGoodsVerifyRepeal() {
        dialog.show();
    }

    @Override
    public void showGoodsVerifyRepeal() {
        dialog.dismiss();
        list.get(position).setStatus(10);
        adapter.notifyItemChanged(position);
        ToastUtil.showShortToast(context, R.string.toast_goods_verify_repeal_success);
    }

    @Override
    public void errorGoodsVerifyRepeal(String msg) {
        errorGoodsVerify(msg);
    }

    @Override
    public void errorNetworkGoodsVerifyRepeal() {
        errorNetworkGoodsVerify();
    }

    @Override
    public void loadingGoodsDelete() {
        dialog.show();
    }

    @Override
    public void showGoodsDelete() {
        dialog.dismiss();
        list.remove(position);
        adapter.notifyItemRemoved(position);
        ToastUtil.showShortToast(context, R.string.toast_goods_delete);
        // 只剩 footer 时显示无数据
        if (list.size() <= 1) {
            loadingView.noData(LoadingView.TYPE_GOODS, canCreate());
        }
    }

    @Override
    public void errorGoodsDelete(String msg) {
        errorGoodsVerify(msg);
    }

    @Override
    public void errorNetworkGoodsDelete() {
        errorNetworkGoodsVerify();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        menu.findItem(R.id.add).setVisible(canCreate());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            onCreateClick(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // 编辑和新增都从第一页重新加载，新货物排在哪一页由服务器决定
        if (REQUEST_CODE_ADD == requestCode || REQUEST_CODE_EDIT == requestCode) {
            presenter.goods(this, true, false, null, 0);
        }
    }
}
