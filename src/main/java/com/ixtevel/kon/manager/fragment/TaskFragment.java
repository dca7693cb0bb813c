/*
 * Hosts a two-page task screen: a task-management list and a send-management list sit in a pager
 * beneath a shared header of tab buttons, sort controls and filter controls. onCreateView binds
 * the views through ButterKnife. initView then reads the source and status option arrays, hooks
 * the activity's check-mode changes and builds the pager. Every click goes through onClick: the
 * tab buttons swap which child is current and reset all filters, while the sort, source and status
 * controls update currSource, currStatus and currentSortDesc before asking a child to refresh.
 * Toolbar clicks and the options menu follow the current child and the activity's check mode.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.BaseFragmentAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.sp.IsNewUtil;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment implements OnToolbarClicked, Refresh {
    public static final String TAG = "/56kon/android-full/task_list";
    /**
     * The host activity seen as a CheckMode. initView casts it, so the activity must implement
     * that interface or the cast throws.
     */
    private CheckMode checkMode;
    private View view;
    private Activity activity;

    @Bind(R.id.my_goods_track)
    Button myTask;
    @Bind(R.id.my_share_history)
    Button myTaskSend;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;

    private MyTaskManageFragment myTaskManageFragment;
    private MyTaskSendFragment myTaskSendFragment;
    /**
     * The child page refreshed after a filter or sort change. It starts as the management page,
     * and the tab handlers compare against it to decide whether a switch is needed at all.
     */
    private Refresh currentFragment;
    /**
     * Target of onToolbarClicked. It is always reassigned together with currentFragment, so
     * toolbar clicks reach the page being shown.
     */
    private OnToolbarClicked onToolbarClicked;

    @Bind(R.id.update_time)
    TextView updateTime;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.source)
    TextView taskSource;
    @Bind(R.id.goods_status)
    TextView taskStatus;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.source_layout)
    RelativeLayout taskSourceLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * Numeric filter codes derived from the selected labels. Every tab switch resets them to 0,
     * together with the labels going back to each array's first entry.
     */
    private int currSource;
    private int currStatus;
    /**
     * Sort direction, either SORT_ASC or SORT_DESC. It starts descending and goes back to
     * descending on every tab switch.
     */
    private String currentSortDesc = SORT_DESC;

    private String[] sourceArray;
    private String[] statusArray;

    /**
     * Currently selected labels. The dialogs compare them with the tapped entry, so picking the
     * option that is already selected changes nothing and triggers no refresh.
     */
    private String currentSource;
    private String currentStatus;

    public static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
    public static final int REQUEST_CODE_FOR_TASK_SEND = 1001;

    public static final String SORT_BY_SEND_TIME = "dispatched_at";
    public static final String SORT_BY_PICKUP_TIME = "pickup_time";

    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Turns on onCreateOptionsMenu for this fragment, which lets the menu follow check mode.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_task, container, false);
        // Binding has to come before initView, because initView uses the bound fields.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
        if (Constants.IS_REFRESH_TASK) {
            Constants.IS_REFRESH_TASK = false;
        }
    }

    private void initView() {
        activity = getActivity();
        checkMode = (CheckMode) activity;
        // The first entry of each array serves as the initial, unfiltered choice.
        sourceArray = getResources().getStringArray(R.array.task_source_array);
        statusArray = getResources().getStringArray(R.array.task_status_array);
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];

        myTask.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
        myTask.setText("任务管理");
        myTaskSend.setText("发送管理");
        view.findViewById(R.id.my_follow).setVisibility(View.GONE);
        updateTime.setText("预约提货时间");
        view.findViewById(R.id.evaluation_layout).setVisibility(View.GONE);
        // 未读消息设置为 false
        IsNewUtil.writeIsNew(activity.getApplicationContext(), false);

        // Entering check mode replaces the sort row with the select-all/none bar, and leaving it
        // restores the sort row.
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checked) {
                if (checked) {
                    sortLayout.setVisibility(View.GONE);
                    rlSelect.setVisibility(View.VISIBLE);
                } else {
                    sortLayout.setVisibility(View.VISIBLE);
                    rlSelect.setVisibility(View.GONE);
                }
            }
        });

        // Runs last because it needs viewPager bound, and it sets currentFragment, which every
        // click handler relies on.
        initFragment();
    }

    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        myTaskManageFragment = MyTaskManageFragment.newInstance();
        myTaskSendFragment = MyTaskSendFragment.newInstance();

        currentFragment = myTaskManageFragment;
        onToolbarClicked = myTaskManageFragment;

        fragments.add(myTaskManageFragment);
        fragments.add(myTaskSendFragment);

        // With only two pages, a limit of 2 keeps both pages around as the user moves between
        // them.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
    }

    public LinearLayout getTopLayout() {
        return topLayout;
    }

    public int getCurrSource() {
        return currSource;
    }

    /**
     * The setters change the filter codes directly. The header labels and
     * currentSource/currentStatus are not updated by them.
     */
    public void setCurrSource(int currSource) {
        this.currSource = currSource;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public String getCurrentSortDesc() {
        return currentSortDesc;
    }

    @OnClick({R.id.update_time_layout, R.id.source_layout, R.id.status_layout, R.id.my_goods_track,
            R.id.my_share_history, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View view) {
        // Every bound click lands here and is dispatched by view id.
        switch (view.getId()) {
            // 我的任务和发送管理切换
            case R.id.my_goods_track:
                // Acts only when the send page is current, so tapping the tab that is already
                // selected does nothing.
                if (currentFragment == myTaskSendFragment) {
                    myTask.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
                    myTaskSend.setBackgroundResource(R.drawable.shape_right_corner);
                    myTask.setTextColor(getResources().getColor(R.color.white));
                    myTaskSend.setTextColor(getResources().getColor(R.color.main_blue));

                    taskSourceLayout.setVisibility(View.VISIBLE);
                    currentFragment = myTaskManageFragment;
                    onToolbarClicked = myTaskManageFragment;

                    // Switching tabs resets the sort direction and both filters, so the page
                    // starts unfiltered. The status array's second entry is rewritten to this
                    // page's wording, and the status dialog reads that same array.
                    currentSortDesc = SORT_DESC;

                    statusArray[1] = "待处理";
                    currentSource = sourceArray[0];
                    currentStatus = statusArray[0];
                    currSource = 0;
                    currStatus = 0;
                    updateTime.setText("预约提货时间");
                    taskSource.setText("来源");
                    taskStatus.setText("状态");
                    updateTime.setTextColor(getResources().getColor(R.color.orange));
                    taskSource.setTextColor(getResources().getColor(R.color.font_black));
                    taskStatus.setTextColor(getResources().getColor(R.color.font_black));
                    updateTimeImage.setVisibility(View.VISIBLE);

                    viewPager.setCurrentItem(0);
                    // Rebuilding the menu calls onCreateOptionsMenu again, which picks the menu
                    // from the current check mode.
                    getActivity().supportInvalidateOptionsMenu();
                    currentFragment.onRefresh();
                }
                break;
            case R.id.my_share_history:
                if (currentFragment == myTaskManageFragment) {
                    myTask.setBackgroundResource(R.drawable.shape_left_corner);
                    myTaskSend.setBackgroundResource(R.drawable.shape_right_corner_blue_solid);
                    myTask.setTextColor(getResources().getColor(R.color.main_blue));
                    myTaskSend.setTextColor(getResources().getColor(R.color.white));
                    // The source control is hidden while the send page is current. As a result,
                    // the source dialog only ever needs to refresh the management page.
                    taskSourceLayout.setVisibility(View.GONE);

                    currentFragment = myTaskSendFragment;
                    onToolbarClicked = myTaskSendFragment;

                    currentSortDesc = SORT_DESC;

                    statusArray[1] = "已发送";
                    currentSource = sourceArray[0];
                    currentStatus = statusArray[0];
                    currSource = 0;
                    currStatus = 0;
                    taskStatus.setText("状态");
                    updateTime.setText("发送时间");
                    updateTime.setTextColor(getResources().getColor(R.color.orange));
                    taskSource.setTextColor(getResources().getColor(R.color.font_black));
                    taskStatus.setTextColor(getResources().getColor(R.color.font_black));
                    updateTimeImage.setVisibility(View.VISIBLE);
                    // Check mode is switched off before the menu is rebuilt below, so
                    // onCreateOptionsMenu then picks the main menu.
                    checkMode.setCheckMode(false);

                    viewPager.setCurrentItem(2);
                    getActivity().supportInvalidateOptionsMenu();
                    currentFragment.onRefresh();
                }
                break;
            // 切换状态
            case R.id.status_layout:
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // Tapping the selected option only dismisses the dialog. Any other pick
                        // updates the label, the code and the header text, then refreshes the
                        // current page.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            // On the send page, the second status entry maps straight to code 10
                            // instead of going through TaskStatusUtil. For example, picking
                            // statusArray[1] there yields currStatus 10, while on the management
                            // page the same slot is looked up by its label.
                            if (currentFragment == myTaskSendFragment && statusArray[1].equals(currentStatus)) {
                                currStatus = 10;
                            } else {
                                currStatus = TaskStatusUtil.getTaskStatus(currentStatus);
                            }
                            // Position 0 is the unfiltered choice and shows the plain header in
                            // black. Any other pick appends the label to the header and turns it
                            // orange.
                            if (position == 0) {
                                taskStatus.setText("状态");
                                taskStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                taskStatus.setText("状态 - " + currentStatus);
                                taskStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            currentFragment.onRefresh();
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            // 切换来源
            case R.id.source_layout:
                final BottomListDialog bottomListDialog1 = new BottomListDialog(activity, sourceArray, currentSource);
                bottomListDialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            currentSource = sourceArray[position];
                            // The label is mapped to a numeric code for filtering, while the
                            // header shows a separate display text produced by
                            // TaskStatusUtil.getSource.
                            currSource = TaskStatusUtil.getTaskSource(currentSource);
                            if (position == 0) {
                                taskSource.setText("来源");
                                taskSource.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                taskSource.setText("来源 - " + TaskStatusUtil.getSource(currentSource));
                                taskSource.setTextColor(getResources().getColor(R.color.orange));
                            }
                            // Refreshes the management page directly, since the source control is
                            // visible only while that page is current.
                            myTaskManageFragment.onRefresh();
                        }
                        bottomListDialog1.dismiss();
                    }
                });
                break;
            case R.id.update_time_layout:
                // Toggles the direction: desc becomes asc with the ascending icon, and asc becomes
                // desc. The current page then reloads.
                if (currentSortDesc.equals(SORT_DESC)) {
                    currentSortDesc = SORT_ASC;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSortDesc = SORT_DESC;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                currentFragment.onRefresh();
                break;
            case R.id.tv_select_all:
                // Selection is always forwarded to the management page, whatever currentFragment
                // is. Check mode is cleared whenever the send page is selected.
                myTaskManageFragment.selectAll();
                break;
            case R.id.tv_select_none:
                myTaskManageFragment.selectNone();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing. Refreshes are triggered on the child pages, not on this host.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onToolbarClicked() {
        // Forwards to whichever child page is current. initFragment must have run first, otherwise
        // this field is null.
        onToolbarClicked.onToolbarClicked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from an earlier inflation from piling up when the menu is
        // rebuilt.
        menu.clear();
        if(checkMode.isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_task, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.main, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the view binder's unbind, which nulls the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }
}
