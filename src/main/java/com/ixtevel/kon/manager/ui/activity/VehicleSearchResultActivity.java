/*
 * Lists vehicles matching the plate number and driver text passed in the intent, with paging,
 * pull-to-refresh, reload and delete, driven by a vehicle presenter and a delete presenter that
 * report back through the View callbacks. Results live in one list shared with the adapter, and
 * its last element is always a footer item whose type sets the bottom row. The position field
 * remembers which row an edit, driver or delete action started from. The add, edit and driver
 * results then update that row in onActivityResult, and a finished delete removes it in
 * showVehicleDelete.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.ixtevel.kon.manager.contract.VehicleContract;
import com.ixtevel.kon.manager.contract.VehicleDeleteContract;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.presenter.VehicleDeletePresenter;
import com.ixtevel.kon.manager.presenter.VehiclePresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.VehicleAdapter;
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

public class VehicleSearchResultActivity extends BaseActivity
        implements
        VehicleContract.View
        , LoadMoreRecyclerView.OnLoadMoreListener
        , VehicleAdapter.OnActionClickListener
        , SwipeRefreshLayout.OnRefreshListener
        , LoadingView.OnReLoadListener
        , VehicleDeleteContract.View {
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

    private VehicleAdapter adapter;
    /**
     * This is the same list instance the adapter renders, so each change here is followed by a
     * notify call.
     */
    private List<Vehicle.Data> list = new ArrayList<>();
    /**
     * The footer's item type is rewritten by showVehicle and by both footer error callbacks, and
     * onFooterClick reads it.
     */
    private Vehicle.Data footer = new Vehicle.Data();
    private VehiclePresenter presenter;
    private Context context;
    private Activity activity;
    private LoadingDialog dialog;
    private PopupWindow popupWindow;
    private View conditionView;
    private VehicleDeletePresenter deletePresenter;
    private int roleId;
    private String q;
    private String plateNumber;
    /**
     * Only one pending row action is tracked, so a later edit, driver or delete click overwrites
     * the index the earlier one would use.
     */
    private int position = -1;//以修改或删除的index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_search_result);
        setGoogleTag("/in/androidM/archive/vehicle");
        ButterKnife.bind(this);
        // The application context goes to the presenters, preferences and toasts, while the
        // activity reference is used for dialogs and for starting screens.
        this.context = getApplicationContext();
        this.activity = this;

        deletePresenter = new VehicleDeletePresenter();
        deletePresenter.init(context, this);

        presenter = new VehiclePresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        setToolbar(toolbar, R.string.title_vehicle);
        dialog = new LoadingDialog(activity);
        // With no stored profile, roleId stays 0 and the adapter receives 0.
        Profile profile = PrefJsonUtil.getProfile(context);
        if (profile != null) {
            roleId = profile.getRole_id();
        }
        // The footer is added before any data, so the list is never empty and showVehicle can
        // insert at size() - 1.
        footer.setItemType(1);
        list.add(footer);

        plateNumber = getIntent().getStringExtra("plate_number");
        q = getIntent().getStringExtra("driver");

        adapter = new VehicleAdapter(context, activity, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setRoleId(roleId);
        adapter.setOnActionClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.setOnReLoadListener(this);

        initSelectCondition();
        // The presenter calls pass these flag pairs: (true, false) for the first load and for
        // reload, (false, true) for pull-to-refresh, and (false, false) for load-more and footer
        // retry. loadingVehicle receives the first pair as isFirstOrReload and isRefresh.
        presenter.vehicle(this, true, false, plateNumber, q);
    }

    @Override
    public void onRefresh() {
        presenter.vehicle(this, false, true, plateNumber, q);
    }

    @Override
    public void onReLoadClick(View v) {
        presenter.vehicle(this, true, false, plateNumber, q);
    }

    @Override
    public void loadMore() {
        presenter.vehicle(this, false, false, plateNumber, q);
    }

    @Override
    public void onFooterClick() {
        // Retries only when the footer has type 3, which the footer error callbacks set, and
        // resets it to 1 before requesting the next page.
        if (footer.getItemType() == 3) {
            footer.setItemType(1);
            adapter.notifyDataSetChanged();
            presenter.vehicle(this, false, false, plateNumber, q);
        }
    }

    @Override
    public void onShowClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("url", list.get(position).getLicense());
        StartActivityUtil.startAlphaAnimation(activity, LicenseActivity.class, bundle);
    }

    @Override
    public void onEditClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", list.get(position));
        // Request code 1130 matches the branch in onActivityResult that copies the edited fields
        // back into this row.
        StartActivityUtil.start(activity, VehicleAddEditActivity.class, bundle, 1130);
    }

    @Override
    public void onManagerClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", list.get(position));
        bundle.putInt("role_id", roleId);
        // Request code 115 matches the branch that replaces this row with the returned "driver"
        // item.
        StartActivityUtil.start(activity, DriverActivity.class, bundle, 115);
    }

    @Override
    public void onDeleteClick(final int position) {
        // The index is stored because showVehicleDelete removes the row later, after the presenter
        // reports success.
        this.position = position;
        new BottomAlertDialog.Builder(activity)
                .setTitle(R.string.dialog_vehicle_delete)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome arrives through loadingVehicleDelete, then showVehicleDelete
                        // or one of the delete error callbacks.
                        deletePresenter.delete(VehicleSearchResultActivity.this, list.get(position).getId());
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void loadingVehicle(boolean isFirstOrReload, boolean isRefresh) {
        // Only the first load or a reload swaps in the full-screen loading view; refresh and
        // load-more leave the current rows visible.
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showVehicle(int currentPage, int lastPage, int total, List<Vehicle.Data> data, boolean isLoadMore) {
        tvCount.setText(getString(R.string.vehicle_count, total));
        loadingView.setGone();
        // A result that is not a load-more replaces the rows: the list is cleared and the footer
        // re-added, so the footer stays last.
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }
        recyclerView.setPage(currentPage, lastPage);
        // Examples: lastPage 1 gives -1; page 2 of 5 gives 1; page 5 of 5 gives 2.
        footer.setItemType(lastPage == 1 ? -1 : (currentPage < lastPage ? 1 : 2));
        // New rows go just before the footer. For example, [a, b, footer] has size 3, so data is
        // inserted at index 2.
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }
        // Both busy flags are cleared whatever the mode, so a later scroll or pull can start
        // another request.
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyVehicle() {
        // Existing rows are left in the list; only the count and the loading view change.
        tvCount.setText(getString(R.string.vehicle_count, 0));
        loadingView.noData(LoadingView.TYPE_VEHICLE);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorVehicleFooter() {
        // On a footer error the loaded rows are kept, and type 3 lets a footer tap call
        // onFooterClick to retry.
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorVehicle(String error) {
        // Shows a full-page error; the loading view's reload action comes back through
        // onReLoadClick.
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkVehicle() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkVehicleFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadingVehicleDelete() {
        dialog.show();
    }

    @Override
    public void showVehicleDelete() {
        dialog.dismiss();
        // A size of 1 after removal means only the footer is left, so the empty state is shown.
        list.remove(position);
        adapter.notifyItemRemoved(position);
        if (1 == list.size()) {
            loadingView.noData(LoadingView.TYPE_VEHICLE);
        }
        ToastUtil.showShortToast(context, R.string.toast_vehicle_delete);
    }

    @Override
    public void errorVehicleDelete(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkVehicleDelete() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    /**
     * Builds the popup content once, filled from plateNumber and q, so initView must read the
     * intent extras before calling this.
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_two_conditions, null);
        TextView tvFirstKey = (TextView) conditionView.findViewById(R.id.tv_first_key);
        TextView tvFirst = (TextView) conditionView.findViewById(R.id.tv_first);
        TextView tvSecondKey = (TextView) conditionView.findViewById(R.id.tv_second_key);
        TextView tvSecond = (TextView) conditionView.findViewById(R.id.tv_second);
        tvFirstKey.setText(R.string.plate_number_colon);
        tvSecondKey.setText(R.string.driver_info_colon);
        tvFirst.setText(plateNumber);
        tvSecond.setText(q);
    }

    @OnClick({R.id.toolbar, R.id.tv_condition})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                // A toolbar tap scrolls the list back to the top.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tv_condition:
                coverView.setVisibility(View.VISIBLE);
                AnimatorUtil.alphaIn(coverView, 150);
                tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_up, 0);
                // The popup is created on first open and reused; its background, anchor, flags and
                // dismiss listener are applied again on every open.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                Resources res = getResources();
                popupWindow.setBackgroundDrawable(new BitmapDrawable(res, BitmapFactory.decodeResource(
                        res, R.drawable.shape_gray_no_corner_solid)));
                // The popup drops down below the view with id R.id.view in this layout.
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing hides the cover and turns the arrow back down, undoing what
                        // opening the popup did.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; other result codes leave the list unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 113:
                    Vehicle.Data bean = data.getParcelableExtra("vehicle");
                    // The returned vehicle is put at the top, ahead of the current rows and the
                    // footer.
                    list.add(0, bean);
                    adapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                    break;
                case 1130:
                    bean = data.getParcelableExtra("vehicle");
                    // The bounds check guards against a stale position; only the license and plate
                    // number are copied into the existing item, so its other fields stay as
                    // loaded.
                    if (position >= 0 && position < list.size()
                            && bean != null) {
                        list.get(position).setLicense(bean.getLicense());
                        list.get(position).setPlate_number(bean.getPlate_number());
                        adapter.notifyItemChanged(position);
                    }
                    break;
                case 115:
                    // The result is read from the "driver" extra and replaces the whole item at
                    // the remembered position.
                    bean = data.getParcelableExtra("driver");
                    if (bean != null
                            && position >= 0 && position < list.size()) {
                        list.remove(position);
                        list.add(position, bean);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
