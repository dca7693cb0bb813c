/*
 * Lists goods matching a search text and type taken from the launching intent, page by page, with
 * pull-to-refresh, load-more and per-row actions. GoodsPresenter makes the requests and answers
 * through the GoodsContract.View callbacks here. Those callbacks update the list that GoodsAdapter
 * renders. Once a page has loaded, the list ends with one footer item whose item type encodes the
 * paging or error state. Row actions store the tapped index in position, and the later success
 * callback or onActivityResult edits that row, so each callback acts on the most recently tapped
 * row.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.GoodsContract;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.presenter.GoodsPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.GoodsAdapter;
import com.ixtevel.kon.manager.utils.AnimatorUtil;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;
import com.ixtevel.kon.manager.widget.recyclerview.ExpandableRecyclerView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchResultActivity extends BaseActivity implements GoodsContract.View,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener,
        LoadingView.OnReLoadListener, GoodsAdapter.OnActionClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    ExpandableRecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_condition)
    TextView tvCondition;
    @Bind(R.id.cover_view)
    View coverView;

    /**
     * Handed to the adapter, so every change here is followed by a notify call; after a page loads
     * it ends with footer.
     */
    private List<Goods.Data> list;
    /**
     * Created once and reused as the last list item across all pages; its item type is the
     * footer's state.
     */
    private Goods.Data footer;
    private GoodsAdapter adapter;
    private GoodsPresenter presenter;
    private LoadingDialog dialog;

    private Context context;
    private Activity activity;
    private View conditionView;
    private PopupWindow popupWindow;

    private long enterpriseId;
    /**
     * position stays -1 until a row action stores an index; roleId and enterpriseId stay 0 when no
     * profile is stored.
     */
    private int roleId, position, goodsType;
    private String goodsInfo;

    public GoodsSearchResultActivity() {
        list = new ArrayList<>();
        footer = new Goods.Data();
        position = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_result);

        // Binding comes before the presenter is wired, since the contract's initView reads the
        // bound views.
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        presenter = new GoodsPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        setGoogleTag("in/androidM/archive/searchGoodsResult");

        dialog = new LoadingDialog(activity);
        setToolbar(toolbar, R.string.title_goods_archive);

        // The intent's query text and type are used only for the first request and the condition
        // popup; later requests pass null and 0.
        goodsInfo = getIntent().getStringExtra("goods_info");
        goodsType = getIntent().getIntExtra("type", 0);

        Profile profile = PrefJsonUtil.getProfile(context);
        if (profile != null) {
            roleId = profile.getRole_id();
            enterpriseId = profile.getEnterprise_id();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The adapter is handed this activity's list, so the callbacks below mutate what it shows,
        // plus the recycler view's layout manager.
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

        // Runs after goodsInfo and goodsType are read, because the popup shows them.
        initSelectCondition();

        presenter.goods(this, true, false, goodsInfo, goodsType);
    }

    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once without a parent; the popup built in onClick reuses this view.
        conditionView = inflater.inflate(R.layout.popwindow_search_two_conditions, null);

        TextView tvFirst = (TextView) conditionView.findViewById(R.id.tv_first);
        TextView tvSecond = (TextView) conditionView.findViewById(R.id.tv_second);

        tvFirst.setText(goodsInfo);
        // Type 0 shows the "all" label; any other type is looked up through DBManager.
        tvSecond.setText(goodsType == 0 ? getString(R.string.monitor_filter_quantity_all)
                : DBManager.getGoodsType(goodsType));
    }

    @Override
    public void onRefresh() {
        // Refresh passes flags (false, true), reload (true, false) and load more (false, false);
        // none of them resend the search text or type.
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
    public void onFooterClick() {
        // footer in error state: switch back to loading and retry
        if (footer.getItemType() == 3) {
            // Only the error footer set by the two footer error callbacks reaches here; taps in
            // other footer states do nothing.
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
        // Stored for onActivityResult, which writes the edited fields back into this row.
        this.position = position;

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putLong("goods_id", list.get(position).getId());
        bundle.putString("tag", "in/androidM/archive/editGoods");
        // Request code 0 is the case onActivityResult handles.
        StartActivityUtil.start(activity, GoodsAddEditActivity.class, bundle, 0);
    }

    @Override
    public void onVerifyClick(int position) {
        this.position = position;
        // A row already at status 20, the value showGoodsVerify writes, is repealed instead;
        // showGoodsVerifyRepeal then writes 10.
        if (list.get(position).getStatus() == 20) {
            presenter.verifyRepeal(this, list.get(position).getId());
        } else {
            presenter.verify(this, list.get(position).getId());
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // Stored for showGoodsDelete, which removes this index once the presenter reports success.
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
                        // Reads the row at the captured position when OK is tapped, not when the
                        // dialog opened.
                        presenter.delete(GoodsSearchResultActivity.this, list.get(position).getId());
                    }
                })
                .create().show();
    }

    @Override
    public void loadingGoods(boolean isFirstOrReload, boolean isRefresh) {

        // Only the first load and a reload show the full-screen loading state; refresh and load
        // more keep the list visible.
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showGoods(int currentPage, int lastPage, int total, List<Goods.Data> data, boolean isLoadMore) {
        tvCount.setText(getString(R.string.goods_count, total));

        loadingView.setGone();

        // A fresh page replaces the list and re-adds footer at the end, so the data below is
        // inserted before it.
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }

        recyclerView.setPage(currentPage, lastPage);
        // Example: lastPage 1 gives -1; currentPage 3 of 5 gives 1; currentPage 5 of 5 gives 2.
        footer.setItemType(lastPage == 1 ? -1 : currentPage >= lastPage ? 2 : 1);
        // Inserts before the footer: with [footer] the page goes in at index 0; with [a, b,
        // footer] it goes in at 2.
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();

        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }

        // Clears both progress indicators, whichever request started them.
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyGoods() {
        tvCount.setText(getString(R.string.goods_count, 0));
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);

        // Reduces to roleId 1 or 2, or enterpriseId 0 with any roleId except 99; for example
        // roleId 3 with enterpriseId 0 gives true, while roleId 99 always gives false.
        if ((1 == roleId || 2 == roleId || 99 == roleId || 0 == enterpriseId) && 99 != roleId) {
            loadingView.noData(LoadingView.TYPE_GOODS, true);
        } else {
            loadingView.noData(LoadingView.TYPE_GOODS, false);
        }
    }

    @Override
    public void errorGoodsFooter() {
        // Keeps the loaded rows and marks only the footer as failed, so onFooterClick can retry.
        footer.setItemType(3);
        adapter.notifyDataSetChanged();

        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorGoods(String error) {
        // Replaces the whole list with the error state; its reload listener is onReLoadClick.
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);

        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkGoods() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();

        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkGoodsFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();

        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadingGoodsDelete() {
        // One loading dialog is shared by delete, verify and repeal; each of their result
        // callbacks dismisses it.
        dialog.show();
    }

    @Override
    public void showGoodsDelete() {
        dialog.dismiss();

        // Uses the index stored by onDeleteClick; the footer stays last.
        list.remove(position);
        adapter.notifyItemRemoved(position);

        ToastUtil.showShortToast(context, R.string.toast_goods_delete);

        // A size of 1 means only the footer is left, so the empty state is shown by the same rule
        // as emptyGoods.
        if (list.size() <= 1) {
            if ((1 == roleId || 2 == roleId || 99 == roleId || 0 == enterpriseId) && 99 != roleId) {
                loadingView.noData(LoadingView.TYPE_GOODS, true);
            } else {
                loadingView.noData(LoadingView.TYPE_GOODS, false);
            }
        }
    }

    @Override
    public void errorGoodsDelete(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkGoodsDelete() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingGoodsVerify() {
        dialog.show();
    }

    @Override
    public void showGoodsVerify() {
        dialog.dismiss();

        // Writes the status locally instead of reloading, so onVerifyClick offers repeal for this
        // row next time.
        list.get(position).setStatus(20);
        adapter.notifyItemChanged(position);

        ToastUtil.showShortToast(context, R.string.toast_goods_verify_success);
    }

    @Override
    public void errorGoodsVerify(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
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

        // Any status other than 20 makes the next tap on this row verify again.
        list.get(position).setStatus(10);
        adapter.notifyItemChanged(position);

        ToastUtil.showShortToast(context, R.string.toast_goods_verify_repeal_success);
    }

    @Override
    public void errorGoodsVerifyRepeal(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkGoodsVerifyRepeal() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @OnClick({R.id.toolbar, R.id.tv_condition})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                // A tap on the toolbar scrolls the list back to the top.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tv_condition:
                // Shows the dimming cover and flips the arrow up while the popup is open; the
                // dismiss listener undoes both.
                coverView.setVisibility(View.VISIBLE);
                AnimatorUtil.alphaIn(coverView, 150);
                tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_up, 0);

                // Created on first open and reused afterwards; the settings below are reapplied on
                // every open.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                        BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                // Anchored below the layout view whose id is view.
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Applies the focus and outside-touch settings to the popup that is already
                // showing.
                popupWindow.update();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        AnimatorUtil.alphaOut(coverView, 150);
                        tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_down, 0);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super is called only in that case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Without data there is nothing to copy back.
                    if (data == null) {
                        return;
                    }
                    GoodsInfo info = data.getParcelableExtra("goods_info");
                    // position was stored by onEditClick before it launched the edit screen with
                    // request code 0.
                    Goods.Data bean = list.get(position);
                    bean.setName(info.getName());
                    bean.setSpecification(info.getSpecification());
                    bean.setCreated_at(info.getCreated_at());
                    bean.setType(info.getType());
                    adapter.notifyItemChanged(position);
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
