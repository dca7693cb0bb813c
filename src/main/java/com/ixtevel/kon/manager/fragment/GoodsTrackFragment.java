/*
 * Hosts three tabbed child lists in a pager and holds the sort and filter state they share. Tab
 * taps go through onClick to selectFragment, which retargets the refresh, long-select and toolbar
 * delegates, resets sorting and filters, restyles the tab bar and refreshes the new tab. Sort and
 * filter taps change that state, then refresh the current tab. The host must be a MainActivity:
 * its check mode swaps the sort bar for the select bar and chooses the options menu. A receiver
 * registered in onCreate and released in onDestroy reapplies the tab labels.
 */
package com.ixtevel.kon.manager.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.ixtevel.kon.manager.activity.MainActivity;
import com.ixtevel.kon.manager.adapter.BaseFragmentAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.LongSelected;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 货跟模块.
 */
public class GoodsTrackFragment extends BaseFragment implements OnToolbarClicked, Refresh, Receiver {

    /**
     * Field names sent as the sort key. Tabs 0 and 1 default to updated_at, and the share tab uses
     * created_at.
     */
    public static final String SORT_BY_UPDATE_TIME = "updated_at";
    public static final String SORT_BY_CREATE_AT = "created_at";
    /**
     * Sort direction values. currentSortDesc always holds one of these strings rather than a
     * boolean.
     */
    private static final String SORT_ASC = "asc";
    private static final String SORT_DESC = "desc";
    /**
     * These defaults match the reset done in initFragment and in selectFragment for tabs 0 and 1.
     */
    private String currentSortBy = SORT_BY_UPDATE_TIME, currentSortDesc = SORT_DESC;//当前排序的字段名和顺序

    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    public static final int REQUEST_CODE_FOR_HANDOVER = 1000;

    /**
     * Set to the host activity in onCreate. Every tab switch calls setCheckMode(false) on it to
     * leave multi-select.
     */
    private CheckMode checkMode;//多选模式
    private LongSelected longSelected; //长按选择
    private OnToolbarClicked onToolbarClicked; //Toolbar 的点击选择监听

    /**
     * Label arrays are loaded from resources in initValues. Index 0 acts as the unfiltered choice,
     * because picking it restores the plain label. The current* strings hold the chosen label, and
     * the dialogs compare new picks against it.
     */
    private String[] sourceArray;
    private String[] evaluationArray;
    private String[] statusArray;
    private String currentSource;
    private String currentStatus;
    private String currentEvaluation;
    private int currStatus;//状态值，用于请求参数
    private int currEvaluation;//货跟评价值，用于请求参数

    /**
     * Cast from getActivity in onCreate, so any other host class makes that cast throw.
     */
    private MainActivity activity;

    /**
     * Constructed with this fragment as its Receiver. It is registered on the activity in onCreate
     * and unregistered in onDestroy.
     */
    private ActionBroadcastReceiver receiver; //广播

    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.source_layout)
    RelativeLayout sourceLayout;
    @Bind(R.id.evaluation_layout)
    RelativeLayout evaluationLayout;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.update_time)
    TextView updateTime;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.my_goods_track)
    Button myGoodsTrack;
    @Bind(R.id.my_follow)
    Button myFollow;
    @Bind(R.id.my_share_history)
    Button myShareHistory;

    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    /**
     * The tab whose onRefresh runs after any sort, filter or tab change. It is held as Refresh so
     * these calls do not depend on the tab's class.
     */
    private Refresh currentFragment;//当前选中的碎片


    private MyGoodsTrackFragment myGoodsTrackFragment;//我的货跟
    private MyShareTrackFragment myShareTrackFragment;//我的共享
    private MyFollowTrackFragment myFollowTrackFragment;//我的关注

    /**
     * The two flags together encode the selected tab: true/false is tab 0, false/false is tab 1
     * and false/true is tab 2. selectFragment and onClick branch on this pair.
     */
    private boolean isMyGoodsTrack = true; //是否是我的货跟界面
    private boolean isRefresh = false;
    private boolean isShare = false;   //共享按钮点击状态


    /**
     * 创建一个新的Fragment实例
     *
     * @return 新的实例
     */
    public static GoodsTrackFragment newInstance() {
        // An empty Bundle is attached, so getArguments on this fragment returns a bundle rather
        // than null.
        GoodsTrackFragment fragment = new GoodsTrackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The receiver listens for the operate action for the whole fragment lifetime, not only
        // while the view exists. It must be unregistered on the same activity, which onDestroy
        // does through the saved field.
        receiver = new ActionBroadcastReceiver(this);
        activity = (MainActivity) getActivity();
        checkMode = activity;
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_goods_track, container, false);
        // Binding must come before initValues, which reads the bound views. After onDestroyView
        // unbinds, a later onCreateView binds again and initFragment builds fresh children.
        ButterKnife.bind(this, rootView);
        initValues();
        return rootView;
    }

    /**
     * 初始化某些参数值
     */
    private void initValues() {
        sourceArray = getResources().getStringArray(R.array.track_source_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);
        // Index 0 of each array is the default selection, so every filter starts unfiltered.
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];
        currentEvaluation = evaluationArray[0];

        //隐藏来源筛选
        sourceLayout.setVisibility(View.GONE);
        /**设置我的货跟*/
        if (0L == UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
            // An enterprise id of 0 selects the personal labels with the follow button visible.
            // Any other id shows the enterprise labels and hides the follow button, which leaves
            // only tabs 0 and 2 reachable.
            myGoodsTrack.setText("我的货跟");
            myFollow.setVisibility(View.VISIBLE);
            myShareHistory.setText("我的共享");
        } else {
            myGoodsTrack.setText("企业货跟");
            myFollow.setVisibility(View.GONE);
            myShareHistory.setText("企业共享");
        }

        // Entering check mode hides the sort bar and shows the select-all/none bar, and leaving
        // check mode reverses this.
        activity.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean mode) {
                if (mode) {
                    sortLayout.setVisibility(View.GONE);
                    rlSelect.setVisibility(View.VISIBLE);
                } else {
                    sortLayout.setVisibility(View.VISIBLE);
                    rlSelect.setVisibility(View.GONE);
                }
            }
        });

        //初始化碎片
        initFragment();
    }


    /**
     * 初始化碎片
     */
    private void initFragment() {
        // The list order fixes the pager positions (0 goods track, 1 follow, 2 share), which must
        // match the indexes passed to setCurrentItem in selectFragment.
        List<Fragment> fragments = new ArrayList<>();

        myGoodsTrackFragment = MyGoodsTrackFragment.newInstance();
        myFollowTrackFragment = MyFollowTrackFragment.newInstance();
        myShareTrackFragment = MyShareTrackFragment.newInstance();

        // These assignments match isMyGoodsTrack, which is set to true below together with the
        // sort and filter state. Because of that flag, selectFragment(0) does nothing until
        // another tab has been chosen, so tab 0's delegates are set only here at first.
        currentFragment = myGoodsTrackFragment;
        longSelected = myGoodsTrackFragment;
        onToolbarClicked = myGoodsTrackFragment;
        isMyGoodsTrack = true;
        isShare = false;
        currentSortBy = SORT_BY_UPDATE_TIME;
        currentSortDesc = SORT_DESC;
        currStatus = 0;
        currEvaluation = 0;

        fragments.add(myGoodsTrackFragment);
        fragments.add(myFollowTrackFragment);
        fragments.add(myShareTrackFragment);

        // With three pages, no page is more than two away from another, so a limit of 3 keeps
        // every child created and preserves its state across tab switches.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the three children to this fragment's lifecycle rather
        // than the activity's.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * 返回头部的View
     *
     * @return 头部的布局
     */
    public View getHeader() {
        // Returns the bound top bar. It is null before onCreateView and after onDestroyView.
        return topLayout;
    }

    /**
     * 获得当前排序顺序
     * SORT_ASC
     * SORT_DESC
     *
     * @return 当前排序顺序
     */
    public String getCurrentSortDesc() {
        return currentSortDesc;
    }


    /**
     * Holds SORT_BY_UPDATE_TIME or SORT_BY_CREATE_AT, depending on the selected tab.
     */
    public String getCurrentSortBy() {
        return currentSortBy;
    }

    /**
     * This is 0 after any reset. Otherwise it is the code TaskStatusUtil mapped from the chosen
     * status label.
     */
    public int getCurrStatus() {
        return currStatus;
    }

    /**
     * This is 0 after any reset. Otherwise it is the code TaskStatusUtil mapped from the chosen
     * evaluation label.
     */
    public int getCurrEvaluation() {
        return currEvaluation;
    }

    /**
     * 选择碎片
     */
    private void selectFragment(int position) {
        // Each case runs only when its tab is not already selected, judged from the two flags, so
        // tapping the current tab again keeps its sort and filters. A switch resets the direction
        // to desc and every filter to index 0, restyles the buttons so the chosen one is solid,
        // relabels the sort bar, leaves check mode and refreshes the new tab.
        switch (position) {
            case 0:
                if (!isMyGoodsTrack) {
                    currentFragment = myGoodsTrackFragment;
                    longSelected = myGoodsTrackFragment;
                    onToolbarClicked = myGoodsTrackFragment;

                    currentSortBy = SORT_BY_UPDATE_TIME;
                    currentSortDesc = SORT_DESC;
                    currStatus = 0;
                    currEvaluation = 0;
                    currentSource = sourceArray[0];
                    currentStatus = statusArray[0];
                    currentEvaluation = evaluationArray[0];

                    isMyGoodsTrack = true;
                    isShare = false;
                    /**切换按钮颜色*/
                    myGoodsTrack.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
                    myFollow.setBackgroundResource(R.drawable.shape_no_corner);
                    myShareHistory.setBackgroundResource(R.drawable.shape_right_corner);
                    myGoodsTrack.setTextColor(getResources().getColor(R.color.white));
                    myFollow.setTextColor(getResources().getColor(R.color.main_blue));
                    myShareHistory.setTextColor(getResources().getColor(R.color.main_blue));
                    /**切换排序内容*/
                    sourceLayout.setVisibility(View.GONE);
                    evaluationLayout.setVisibility(View.VISIBLE);
                    updateTime.setText("更新时间");
                    source.setText("来源");
                    goodsStatus.setText("状态");
                    evaluation.setText("评价");
                    /**重置排序颜色*/
                    source.setTextColor(getResources().getColor(R.color.font_black));
                    goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                    evaluation.setTextColor(getResources().getColor(R.color.font_black));

                    viewPager.setCurrentItem(0);
                    // Makes onCreateOptionsMenu rebuild the menu, which picks the normal or
                    // checked menu from the activity's check mode.
                    getActivity().supportInvalidateOptionsMenu();
                    checkMode.setCheckMode(false);

                    // The refresh comes last, so the tab reloads with the sort and filter values
                    // that were just reset.
                    currentFragment.onRefresh();
                }
                break;

            case 1:

                // Tab 1 is not current exactly when one flag is true: being on tab 0 sets
                // isMyGoodsTrack, and being on tab 2 sets isShare.
                if (isMyGoodsTrack || isShare) {
                    currentFragment = myFollowTrackFragment;
                    longSelected = myFollowTrackFragment;
                    onToolbarClicked = myFollowTrackFragment;

                    currentSortBy = SORT_BY_UPDATE_TIME;
                    currentSortDesc = SORT_DESC;
                    currStatus = 0;
                    currEvaluation = 0;
                    currentSource = sourceArray[0];
                    currentStatus = statusArray[0];
                    currentEvaluation = evaluationArray[0];

                    isMyGoodsTrack = false;
                    isShare = false;
                    /**切换按钮颜色*/
                    myGoodsTrack.setBackgroundResource(R.drawable.shape_left_corner);
                    myFollow.setBackgroundResource(R.drawable.shape_no_corner_blue_solid);
                    myShareHistory.setBackgroundResource(R.drawable.shape_right_corner);
                    myGoodsTrack.setTextColor(getResources().getColor(R.color.main_blue));
                    myFollow.setTextColor(getResources().getColor(R.color.white));
                    myShareHistory.setTextColor(getResources().getColor(R.color.main_blue));
                    /**切换排序内容*/
                    sourceLayout.setVisibility(View.GONE);
                    evaluationLayout.setVisibility(View.VISIBLE);
                    updateTime.setText("更新时间");

                    source.setText("来源");
                    goodsStatus.setText("状态");
                    evaluation.setText("评价");
                    /**重置排序颜色*/
                    source.setTextColor(getResources().getColor(R.color.font_black));
                    goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                    evaluation.setTextColor(getResources().getColor(R.color.font_black));

                    viewPager.setCurrentItem(1);
                    getActivity().supportInvalidateOptionsMenu();
                    checkMode.setCheckMode(false);

                    currentFragment.onRefresh();
                }
                break;
            case 2:
                // The share tab sorts by created_at and hides the evaluation filter, so only the
                // status label and its colour are reset here.
                if (!isShare) {
                    currentFragment = myShareTrackFragment;
                    onToolbarClicked = myShareTrackFragment;

                    currentSortBy = SORT_BY_CREATE_AT;
                    currentSortDesc = SORT_DESC;
                    currStatus = 0;
                    currEvaluation = 0;
                    currentSource = sourceArray[0];
                    currentStatus = statusArray[0];
                    currentEvaluation = evaluationArray[0];

                    isMyGoodsTrack = false;
                    isShare = true;
                    /**切换按钮颜色*/
                    myGoodsTrack.setBackgroundResource(R.drawable.shape_left_corner);
                    myFollow.setBackgroundResource(R.drawable.shape_no_corner);
                    myShareHistory.setBackgroundResource(R.drawable.shape_right_corner_blue_solid);
                    myGoodsTrack.setTextColor(getResources().getColor(R.color.main_blue));
                    myFollow.setTextColor(getResources().getColor(R.color.main_blue));
                    myShareHistory.setTextColor(getResources().getColor(R.color.white));
                    /**设置排序按钮内容*/
                    sourceLayout.setVisibility(View.GONE);
                    evaluationLayout.setVisibility(View.GONE);
                    updateTime.setText("发布时间");

                    goodsStatus.setText("货跟状态");
                    /**重置排序颜色*/
                    goodsStatus.setTextColor(getResources().getColor(R.color.font_black));

                    viewPager.setCurrentItem(2);
                    getActivity().supportInvalidateOptionsMenu();
                    checkMode.setCheckMode(false);

                    currentFragment.onRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 某个具体筛选控件或者货跟类型控件的点击监听
     */
    @OnClick({R.id.tv_select_all, R.id.tv_select_none, R.id.update_time_layout,
            R.id.status_layout, R.id.my_goods_track, R.id.evaluation_layout,
            R.id.my_follow, R.id.my_share_history, R.id.source_layout})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_select_all:
                // Select all and select none reach only tabs 0 and 1. On the share tab the tap
                // does nothing.
                if (isMyGoodsTrack) {
                    myGoodsTrackFragment.selectAll();
                } else if (!isShare) {
                    myFollowTrackFragment.selectAll();
                }
                break;

            case R.id.tv_select_none:
                if (isMyGoodsTrack) {
                    myGoodsTrackFragment.selectNone();
                } else if (!isShare) {
                    myFollowTrackFragment.selectNone();
                }
                break;

            //时间排序的点击监听
            case R.id.update_time_layout:

                // The share tab sorts by created_at, the other tabs by updated_at. Desc on that
                // field flips to asc; anything else becomes that field with desc.
                if (currentSortDesc.equals(SORT_DESC) && currentSortBy.equals(isShare ? SORT_BY_CREATE_AT : SORT_BY_UPDATE_TIME)) {
                    // Example: on tab 0 with updated_at desc, a tap gives updated_at asc and the
                    // asc icon, and the next tap gives updated_at desc with the desc icon.
                    currentSortDesc = SORT_ASC;
                    currentSortBy = isShare ? SORT_BY_CREATE_AT : SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSortDesc = SORT_DESC;
                    currentSortBy = isShare ? SORT_BY_CREATE_AT : SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                // The refresh runs on every tap, including when only the direction changed.
                currentFragment.onRefresh();
                break;

            //货跟状态筛选的点击监听
            case R.id.status_layout:
                // The dialog is built from the status labels and the current pick. The listener
                // below dismisses it after any selection.
                final BottomListDialog dialog = new BottomListDialog(getActivity(),
                        statusArray, currentStatus);

                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the label already chosen only dismisses the dialog. A new label
                        // updates both the stored text and its numeric code from TaskStatusUtil,
                        // then refreshes.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);

                            // Index 0 restores the tab's plain label in black, with the share tab
                            // using its longer label. Other indexes show the label, a dash and the
                            // choice in orange. Example: picking statusArray[2] sets the text to
                            // 状态 - followed by that entry.
                            if (position == 0) {
                                if (isShare) {
                                    goodsStatus.setText("货跟状态");
                                } else {
                                    goodsStatus.setText("状态");
                                }
                                goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsStatus.setText("状态 - " + currentStatus);
                                goodsStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            currentFragment.onRefresh();
                        }

                        dialog.dismiss();
                    }
                });
                break;

            //货跟评价筛选的点击监听
            case R.id.evaluation_layout:
                final BottomListDialog dialogEvaluation = new BottomListDialog(getActivity(),
                        evaluationArray, currentEvaluation);

                dialogEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);

                            // Example: picking an entry equal to 未评价 shows 评价 - 未评, and any other
                            // non-zero entry shows 评价 - 已评.
                            if (position == 0) {
                                evaluation.setText("评价");
                                evaluation.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                evaluation.setText("评价 - " + (currentEvaluation.equals("未评价") ? "未评" : "已评"));
                                evaluation.setTextColor(getResources().getColor(R.color.orange));
                            }
                            currentFragment.onRefresh();
                        }

                        dialogEvaluation.dismiss();
                    }
                });
                break;

            case R.id.my_goods_track:
                // The tab buttons all route through selectFragment, which ignores a tap on the tab
                // already shown.
                selectFragment(0);

                break;
            case R.id.my_follow:
                selectFragment(1);
                break;
            case R.id.my_share_history:
                selectFragment(2);
                break;

        }
    }

    @Override
    public void onToolbarClicked() {
        // Forwards to the current tab's delegate, which initFragment sets first and selectFragment
        // reassigns on each switch.
        onToolbarClicked.onToolbarClicked();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so the host's items are replaced rather than added to. The
        // checked menu is used while the activity is in check mode.
        menu.clear();
        if (activity.isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.main, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra uses the same key as the broadcast action and defaults to -1 when absent,
        // which no case matches. Only code 113 is handled, and it reapplies the same profile-based
        // labels as initValues.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);

        switch (action) {
            /**更新货跟按钮的文字*/
            case 113:
                /**设置我的货跟*/
                if (0L == UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
                    myGoodsTrack.setText("我的货跟");
                    myFollow.setVisibility(View.VISIBLE);
                    myShareHistory.setText("我的共享");
                } else {
                    myGoodsTrack.setText("企业货跟");
                    myFollow.setVisibility(View.GONE);
                    myShareHistory.setText("企业共享");
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it cancels long selection, which reports the back press as
        // handled. Otherwise it returns false.
        boolean result = false;
        /**取消长按*/
        if (longSelected.isLongSelected()) {
            longSelected.setLongSelected(false);
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The child fragments and the sort state remain until
        // onCreateView runs initValues again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Uses the activity saved in onCreate, the same one the receiver was registered on, and
        // unregisters before super.onDestroy.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }
}
