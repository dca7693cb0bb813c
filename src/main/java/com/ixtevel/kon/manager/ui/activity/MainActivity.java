/*
 * Hosts the main screen: a four-tab bottom navigation drives a non-swipeable pager of four
 * fragments, and the tab index is also the page index. While the screen is started, it runs
 * ConversationService and listens for a conversation-update broadcast, and it keeps an unread
 * badge on the message tab (index 2) current on resume and on each broadcast. A new intent jumps
 * to the message tab, restarts the service and may open a chat. initView also runs a version check
 * and fetches app configs. An available update first triggers a broadcast and then shows the
 * update dialog.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.contract.VersionContract;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.presenter.VersionPresenter;
import com.ixtevel.kon.manager.service.ConversationService;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.BaseFragmentAdapter;
import com.ixtevel.kon.manager.ui.fragment.HomeBusinessFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeMainFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeMessageFragment;
import com.ixtevel.kon.manager.ui.fragment.HomePersonalPagerFragment;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GetAppConfigsUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements VersionContract.View {
    private Context context;
    private Activity activity;
    private UpdateReceiver receiver;
    private IntentFilter filter;
    private VersionPresenter versionPresenter;
    /**
     * Holds the tab that was selected before the current tap. sendGoogleAnalytics reads it before
     * it is updated.
     */
    private int currentPosition;//现在所在view

    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        versionPresenter = new VersionPresenter();
        versionPresenter.initView(context, this);

    }

    @Override
    public void initView() {
        context = getApplicationContext();
        activity = this;
        // Stores the user id in a shared constant at startup so other code can read it.
        Constants.USER_ID = GetTokenUtil.getUserId(context);
        receiver = new UpdateReceiver();
        filter = new IntentFilter();
        AHBottomNavigationItem mainItem = new AHBottomNavigationItem("主页", R.drawable.home_toolbar);
        AHBottomNavigationItem businessItem = new AHBottomNavigationItem("业务", R.drawable.bussiness_toolbar);
        AHBottomNavigationItem messageItem = new AHBottomNavigationItem("消息", R.drawable.message_toolbar);
        AHBottomNavigationItem personalItem = new AHBottomNavigationItem("我的", R.drawable.people_toolbar);

        // This is the only action the receiver handles, so it is the only one registered.
        filter.addAction("com.ixtevel.kon.manager.update.conversation");
        mainItem.setColorRes(R.color.color_white);
        businessItem.setColorRes(R.color.color_white);
        messageItem.setColorRes(R.color.color_white);
        personalItem.setColorRes(R.color.color_white);
        // The order of the items must match the fragment order in initFragments: main, business,
        // message, personal. Index 2 is the message tab used by the badge and by onNewIntent.
        bottomNavigationItems.add(mainItem);
        bottomNavigationItems.add(businessItem);
        bottomNavigationItems.add(messageItem);
        bottomNavigationItems.add(personalItem);
        bottomNavigation.addItems(bottomNavigationItems);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));
        bottomNavigation.setAccentColor(Color.parseColor("#1E8CF0"));
        bottomNavigation.setInactiveColor(Color.parseColor("#949494"));
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#FE5652"));
        bottomNavigation.setNotificationTextColor(Color.parseColor("#FE5652"));
        bottomNavigation.setColored(false);
        bottomNavigation.setUseElevation(false);
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // The screen name is sent before currentPosition changes, so it names the tab
                // being left. For example, going from tab 0 to tab 2 sends tag_home. Tapping the
                // tab that is already selected sends nothing.
                if (position != currentPosition) {
                    sendGoogleAnalytics();
                    currentPosition = position;
                }
                // The page switches without a scroll animation. Returning true accepts the tab
                // selection.
                viewPager.setCurrentItem(position, false);
                return true;
            }
        });
        initFragments();
        versionPresenter.versionCheck(this);
        GetAppConfigsUtils.instance(this).getAppConfigs();
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        HomeMainFragment mainFragment = HomeMainFragment.newInstance();
        HomeBusinessFragment businessFragment = HomeBusinessFragment.newInstance();
        HomeMessageFragment messageFragment = HomeMessageFragment.newInstance();
        HomePersonalPagerFragment personalPagerFragment = HomePersonalPagerFragment.newInstance();
        fragments.add(mainFragment);
        fragments.add(businessFragment);
        fragments.add(messageFragment);
        fragments.add(personalPagerFragment);
        // A limit of 4 is at least the page count, so the pager keeps all four fragments alive and
        // does not recreate them when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    private void sendGoogleAnalytics() {
        String TAG = null;
        // Positions 0–3 map to the four tabs. Any other value leaves TAG null, and that null is
        // passed on.
        switch (currentPosition) {
            case 0:
                TAG = getString(R.string.tag_home);
                break;
            case 1:
                TAG = HomeBusinessFragment.TAG;
                break;
            case 2:
                TAG = getString(R.string.tag_message);
                break;
            case 3:
                TAG = getString(R.string.tag_user);
                break;
        }
        KonApplication.sendScreenName(TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Selecting item 2 moves to the message tab through the tab listener. An "id" extra that
        // is missing reads as 0, so a chat opens only when a non-zero id was sent, and it receives
        // all of the intent's extras.
        bottomNavigation.setCurrentItem(2);
        ServiceUtil.stop(context, ConversationService.class);
        ServiceUtil.start(context, ConversationService.class);
        long id = intent.getLongExtra("id", 0);
        if (id != 0) {
            StartActivityUtil.start(this, ChatActivity.class, intent.getExtras());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The service and the receiver start here and are stopped and unregistered in onStop. They
        // are active only while the screen is visible, so onResume re-reads the badge count that
        // may have changed in the meantime.
        ServiceUtil.start(context, ConversationService.class);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ServiceUtil.stop(context, ConversationService.class);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int count = DBManager.getUnreadConversationTopCount(GetTokenUtil.getUserId(context));
        // A positive unread count puts the literal label "3" on tab 2. Otherwise an empty label is
        // passed.
        bottomNavigation.setNotification(count > 0 ? "3" : "", 2);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no action is ignored. The count uses the receiver's own context
            // parameter, which shadows the activity field.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.ixtevel.kon.manager.update.conversation":
                        int count = DBManager.getUnreadConversationTopCount(GetTokenUtil.getUserId(context));
                        bottomNavigation.setNotification(count > 0 ? "3" : "", 2);
                        break;
                }
            }
        }
    }

    @Override
    public void loadingVersion() {

    }

    @Override
    public void showVersion(VersionCheck data) {
        // The broadcast's action and its integer extra key are the same string. It is sent before
        // the update dialog appears.
        Intent intentAction = new Intent("com.ixtevel.kon.manager.operate");
        intentAction.putExtra("com.ixtevel.kon.manager.operate", 111);
        sendBroadcast(intentAction);
        DialogUtil.updatingVersion(context, activity, getString(R.string.dialog_version_update, data.getVersion()), data.getVer_desc(), data.getUrl());
    }

    @Override
    public void showNoVersion() {

    }

    @Override
    public void networkErrorVersion() {

    }

    @Override
    public void errorVersion(String error) {

    }
}
