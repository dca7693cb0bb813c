/*
 * Shows the enterprise friends list, with a presenter driving the loading, empty, error and
 * pull-to-refresh states. onCreate binds the views and passes this activity to the presenter's
 * init as the contract view. initView is a contract method that this class never calls itself; it
 * wires the listeners and starts the first load. Results come back through showList, the two
 * loadError overloads or networkError, and a refresh or reload click calls loadList again. The
 * menu shows the create item only for role ids 1 and 2, and showList checks the same roles to
 * choose the empty state with an add-friend caption.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.EnterpriseFriendsContract;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.presenter.EnterpriseFriendsPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.EnterpriseFriendsAdapter;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.List;

public class EnterpriseFriendsActivity extends BaseActivity implements EnterpriseFriendsContract.View
        , SwipeRefreshLayout.OnRefreshListener, LoadingView.OnCreateClickListener
        , LoadingView.OnReLoadListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_enterprises)
    ScrollRecyclerView recyclerView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    /**
     * Created in onCreate before init, so every callback below assumes it is non-null.
     */
    private EnterpriseFriendsPresenter enterpriseFriendsPresenter;
    /**
     * Set in initView, not onCreate; showList, the error handlers and the menu methods all
     * dereference it, so they rely on initView having run first.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_friends);
        setGoogleTag(getString(R.string.tag_archive_ep_contacts));
        // Binding follows setContentView, which supplies the hierarchy the views are found in, and
        // precedes init, which hands this activity out as the view.
        ButterKnife.bind(this);
        enterpriseFriendsPresenter = new EnterpriseFriendsPresenter();
        enterpriseFriendsPresenter.init(getApplicationContext(), this);
    }

    @Override
    public void initView() {
        activity = this;
        setToolbar(toolbar, "企业好友");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout.setOnRefreshListener(this);
        loadingView.setOnCreateClickListener(this);
        loadingView.setOnReLoadListener(this);
        // The flag is true here and in onReLoadClick but false in onRefresh, where the swipe
        // gesture already shows the refresh indicator.
        enterpriseFriendsPresenter.loadList(true);
    }

    @Override
    public void onRefresh() {
        enterpriseFriendsPresenter.loadList(false);
    }

    @Override
    public void loadingList(boolean isShowLoadingView) {
        // With false, the current content stays visible and only the refresh indicator shows
        // progress.
        if(isShowLoadingView) {
            loadingView.loading();
        }
    }

    @Override
    public void showList(List<EnterpriseContact> list) {
        // Both indicators are cleared first, so whichever way the load was started, neither keeps
        // spinning after a result.
        loadingView.dismiss();
        refreshLayout.setRefreshing(false);
        // A null or empty list falls to the empty state; otherwise the title gets the count (three
        // contacts give 企业好友(3)), and a new adapter replaces any previous one.
        if (list != null && list.size() > 0) {
            toolbar.setTitle("企业好友(" + list.size() + ")");
            EnterpriseFriendsAdapter adapter = new EnterpriseFriendsAdapter(activity, list);
            adapter.setNoData(loadingView);
            recyclerView.setAdapter(adapter);
        } else {
            // The role is read from the stored profile on each empty result; role ids 1 and 2 get
            // noData with true plus an add-friend caption, every other role gets false plus a tips
            // message.
            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
            if(2 == roleId || 1 == roleId) {
                loadingView.noData(LoadingView.TYPE_ENTERPRISE, true);
                loadingView.setNoDataCreateText("添加企业好友");
            } else {
                loadingView.noData(LoadingView.TYPE_ENTERPRISE, false);
                loadingView.setTips("暂无企业好友");
            }

        }
    }

    @Override
    public void loadError(com.ixtevel.kon.manager.entity.Error error) {
        // Clears both indicators and passes the error object to GsonUtil with the activity; any
        // list already shown stays in place.
        loadingView.dismiss();
        refreshLayout.setRefreshing(false);
        GsonUtil.formatJsonVolleyError(activity, error);
    }

    @Override
    public void loadError(String error) {
        // Same handling as the overload above, for an error given as a string.
        loadingView.dismiss();
        refreshLayout.setRefreshing(false);
        GsonUtil.formatJsonVolleyError(activity, error);
    }

    @Override
    public void networkError() {
        // Switches the loading view to its error state without touching the refresh layout; the
        // reload listener set in initView then calls loadList(true).
        loadingView.loadError();
    }

    @Override
    public void onReLoadClick(View v) {
        enterpriseFriendsPresenter.loadList(true);
    }

    @Override
    public void onCreateClick(final View v) {
        // Opens the same screen as the menu's create item.
        StartActivityUtil.start(activity, AddEnterpriseFriendActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates through the activity field, so initView must have set it.
        activity.getMenuInflater().inflate(R.menu.menu_enterprise_friends, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses the same role rule as showList: for any role other than 1 or 2, the create item is
        // hidden each time the menu is prepared.
        int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
        if(2 != roleId && 1 != roleId) {
            menu.findItem(R.id.create).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only create is handled here; the superclass result is returned for every item, so other
        // items still reach the superclass handling.
        switch (item.getItemId()) {
            case R.id.create:
                StartActivityUtil.start(activity, AddEnterpriseFriendActivity.class);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
}
