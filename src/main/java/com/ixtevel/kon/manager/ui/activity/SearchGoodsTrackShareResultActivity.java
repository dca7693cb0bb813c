/*
 * Shows a paged, pull-to-refresh list of goods-tracking shares that match search criteria taken
 * from the launching Intent's extras, and lets the user change the sort direction and status
 * filter. initView reads the extras, wires the listeners and issues the first request. The
 * refresh, scroll-to-bottom, sort, status and reload listeners all call findMyGoodsTrack, which
 * builds its query from the shared fields q, name, startTime, endTime, currentSort and currStatus.
 * Each successful response either replaces or extends list and puts the shared footer row at its
 * end. onActivityResult writes an edited member list back into the row the adapter marks as
 * current.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.MyGoodsTrackShareAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物品追踪分享 搜索结果列表
 */
public class SearchGoodsTrackShareResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_share_count)
    TextView tvShareCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.ll_option)
    LinearLayout resultLayout;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.iv_sort_by)
    ImageView updateTimeImage;
    @Bind(R.id.rl_sort_by)
    RelativeLayout rlSortBy;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_status)
    RelativeLayout llStatus;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout swipeRefreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.cover_view)
    View coverView;

    /**
     * Rows handed to the adapter at construction; it is changed in place, and each change is
     * followed by adapter.notifyDataSetChanged.
     */
    private List<MyTrackShare.TrackShareBase> list = new ArrayList<>();
    /**
     * One sentinel row kept after the data rows; its item type is 3 when the last page has been
     * reached and 2 otherwise.
     */
    private MyTrackShare.TrackShareBase footer = new MyTrackShare.TrackShareBase();

    private MyGoodsTrackShareAdapter adapter;

    private Context context;
    private Activity activity;
    private Bundle bundle;

    /**
     * Page number reported by the last response; paging requests ask for this value plus one.
     */
    private int currentPage;
    private String q;
    private String name;
    private long startTime;
    private long endTime;
    /**
     * The default true is always overwritten in initView, where Bundle.getBoolean returns false if
     * the extra is absent.
     */
    private boolean shareToContact = true;

    private String[] sortByArray;
    private String[] statusArray;

    /**
     * Replaced in initView by the first sort label; it holds a label and is only used to detect a
     * changed choice and to preselect the dialog. currentSort is what the request actually sends,
     * as sort_desc.
     */
    private String currentSortBy = "updated_at";
    private String currentSort = "desc";
    /**
     * Label of the chosen status; currStatus below is its numeric code from TaskStatusUtil, and 0
     * (the field default) sends no status filter.
     */
    private String currentStatus;

    private int currStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_track_share_result);
        // Must run before initView, which uses the bound views immediately.
        ButterKnife.bind(this);
        // initView reads from this Bundle without a null check, so the activity must be started
        // with extras.
        bundle = getIntent().getExtras();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        activity = this;
        // Application context, used for network checks, toasts, colors and the token; the activity
        // itself is used where Glide and the dialogs need it.
        context = KonApplication.getContext();

        // An enterprise id of 0 selects the personal tag and any other value the enterprise tag.
        // findMyGoodsTrack uses the same test to send name as ruser or as enterprise.
        if (0 == UserProfileUtil.readUserProfile(this).getEnterprise_id()) {
            setGoogleTag(getString(R.string.tag_track_ps_share_result));
        } else {
            setGoogleTag(getString(R.string.tag_track_ep_share_result));
        }

        sortByArray = getResources().getStringArray(R.array.track_issue_sort_by);
        statusArray = getResources().getStringArray(R.array.track_status_array);

        // The first entry of each array is the default, matching how both dialogs treat position
        // 0.
        currentSortBy = sortByArray[0];
        currentStatus = statusArray[0];

        q = bundle.getString("q");
        name = bundle.getString("name");
        shareToContact = bundle.getBoolean("shareToContact");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");

        // The adapter receives noData along with the list.
        adapter = new MyGoodsTrackShareAdapter(this, list, noData);

        setToolbar(toolbar, "共享列表");

        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setRefreshing(false);

        tvSortBy.setText("发布时间");
        coverView.setVisibility(View.GONE);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Tapping the toolbar scrolls the list back to the first row.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });

        // Opens a drop-down showing the search criteria. coverView and the up arrow stay shown
        // while it is open, and the dismiss listener below restores both.
        resultLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_up);

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View filterLayout = layoutInflater.inflate(R.layout.popwindow_search_share_condition, null);
                TextView tvName = (TextView) filterLayout.findViewById(R.id.task_info);
                TextView tvMobile = (TextView) filterLayout.findViewById(R.id.share);
                ImageView userIcon = (ImageView) filterLayout.findViewById(R.id.user_icon);
                TextView tvShareDate = (TextView) filterLayout.findViewById(R.id.tv_share_date);

                tvName.setText(q);
                tvMobile.setText(name);
                tvShareDate.setText(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", startTime) + " 至 " + DateTimeFormatUtil.formatDate("yyyy年MM月dd日", endTime));

                String url = bundle.getString("url");

                // With shareToContact, the image is shown only when name is a mobile number and is
                // loaded as a circle. Otherwise it is shown whenever url is non-empty and is
                // loaded with rounded corners. Placeholder and error drawables cover a slow or
                // failing load.
                if (shareToContact) {
                    if (NumberUtil.isMobileNumber(name)) {
                        userIcon.setVisibility(View.VISIBLE);

                        Glide.with(activity).load(url).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(userIcon);
                    } else {
                        userIcon.setVisibility(View.GONE);
                    }
                }
                if (!shareToContact) {
                    if (StringUtil.isNull(url)) {
                        userIcon.setVisibility(View.GONE);
                    } else {
                        userIcon.setVisibility(View.VISIBLE);

                        Glide.with(activity).load(url).transform(new GlideRoundTransform(activity)).placeholder(R.drawable.pic_default_bg).error(R.drawable.pic_default_bg).into(userIcon);
                    }
                }

                // Full width, content height; the background drawable together with
                // outside-touchable lets a touch outside the window dismiss it.
                PopupWindow popupWindow = new PopupWindow(filterLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_semi_transparent));

                // The window is shown before it is made focusable, so update() below is what
                // applies the focus and outside-touch flags to the window already on screen.
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.more_arrow_down);
                    }
                });
            }
        });

        // Reaching the bottom requests the next page and passes no loading view, so the visible
        // rows stay in place.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {

            @Override
            public void onScrollToBottom() {
                findMyGoodsTrack(null, true, currStatus);
            }
        });

        // Pull-to-refresh reloads from page 1 with the current sort and status.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                findMyGoodsTrack(null, false, currStatus);
            }
        });

        rlSortBy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog preselects the current sort label.
                final BottomListDialog bottomListDialog = new BottomListDialog(SearchGoodsTrackShareResultActivity.this, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only a different choice reloads; tapping the current item just closes
                        // the dialog. Position 0 means descending and any other position
                        // ascending, and the icon follows that choice.
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currentSortBy = sortByArray[position];
                            if (position == 0) {
                                currentSort = "desc";
                                updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                currentSort = "asc";
                                updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                            }

                            findMyGoodsTrack(noData, false, currStatus);
                        }
                        bottomListDialog.dismiss();
                    }
                });
            }
        });

        llStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only a different choice reloads. Position 0 restores the placeholder
                        // text in black; any other position shows the chosen label in orange.
                        // currStatus is mapped before the request so the new code is sent.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            if (position == 0) {
                                tvStatus.setText("状态");
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }

                            findMyGoodsTrack(noData, false, currStatus);
                        }
                        bottomListDialog.dismiss();
                    }
                });
            }
        });

        // Retry from the error or empty view reloads page 1 with noData as the loading view.
        noData.setOnReLoadListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findMyGoodsTrack(noData, false, currStatus);
            }
        });

        // The first load passes noData as the loading view; currStatus is still 0 at this point,
        // so no status filter is sent.
        findMyGoodsTrack(noData, false, currStatus);
    }

    /**
     * 查找共享列表
     *
     * @param loadingView 网络访问提示View
     * @param isLoad      是否需要翻页加载
     */
    private void findMyGoodsTrack(final LoadingView loadingView, final boolean isLoad, int status) {
        // Without a network no request is made, and the error state is shown on noData whichever
        // loading view was passed in.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            noData.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Uses the in-memory token if one is set, otherwise the stored one.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }

        if (isLoad) {
            // Next page: with currentPage at 2 the request asks for page "3". A refresh resets
            // to page 1 instead.
            params.put("page", "" + (currentPage + 1));
        } else {
            currentPage = 1;
            params.put("page", "1");
        }
        // Ten rows per page.
        params.put("pagesize", "10");

        // A code of 0 leaves out the status parameter, so results are not filtered by status.
        if (0 != status) {
            params.put("status", "" + status);
        }

        // Only the direction follows the sort dialog; the sort field sent is always created_at.
        params.put("sort_desc", currentSort);
        params.put("sort_by", "created_at");

        params.put("q", q);

        // Same enterprise-id test as the analytics tag in initView.
        if (0 == UserProfileUtil.readUserProfile(context).getEnterprise_id()) {
            params.put("ruser", name);
        } else {
            params.put("enterprise", name);
        }

        // Both bounds are formatted as dates only, so any time of day in startTime and endTime is
        // not sent.
        params.put("time_start", DateTimeFormatUtil.formatDate("yyyy-MM-dd", startTime));
        params.put("time_end", DateTimeFormatUtil.formatDate("yyyy-MM-dd", endTime));
        params.put("m", "1");

        // Load-more is turned off while the request is in flight, so scrolling to the bottom
        // cannot start a duplicate page request. Both the success and the error listener turn it
        // back on.
        listView.setCanLoadingMore(false);
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_SHARE_LIST, params, null, loadingView, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                listView.setCanLoadingMore(true);
                swipeRefreshLayout.setRefreshing(false);

                // A response carrying an error code is reported through GsonUtil and leaves list
                // unchanged.
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(SearchGoodsTrackShareResultActivity.this, response);
                } else {
                    MyTrackShare myTrackShare = new Gson().fromJson(response, MyTrackShare.class);

                    // A total of 0 shows the share-type empty state; any other total hides noData.
                    if (0 == myTrackShare.getTotal()) {
                        //没有数据
                        noData.noData(LoadingView.TYPE_SHARE, false);
                    } else {
                        noData.setVisibility(View.GONE);
                    }

                    int total = myTrackShare.getTotal();
                    tvShareCount.setText("共" + total + "条共享");

                    int lastPage = myTrackShare.getLast_page();

                    // The page number comes from the response rather than the request, and the
                    // list view is given the current and last page so it knows when to stop
                    // paging.
                    currentPage = myTrackShare.getCurrent_page();
                    listView.setCanLoadingMore(true);
                    listView.setCurrentPage(currentPage);
                    listView.setLastPage(myTrackShare.getLast_page());

                    // When paging, footer is removed and added back so it stays after the appended
                    // rows. For example, page 1 with 10 rows gives 11 items, and page 2 with 4
                    // rows then gives 15. A refresh clears the list, refills it and scrolls to the
                    // top.
                    if (isLoad) {
                        list.remove(footer);
                        list.addAll(myTrackShare.getData());
                        list.add(footer);
                    } else {
                        list.clear();
                        list.addAll(myTrackShare.getData());
                        list.add(footer);
                        listView.scrollToPosition(0);
                    }

                    // For example, current_page 3 with last_page 3 sets type 3, while page 2 of 3
                    // sets type 2.
                    if (currentPage == lastPage) {
                        //最后一页
                        footer.setItemType(3);
                    } else {
                        footer.setItemType(2);
                    }
                    adapter.setTotalPage(myTrackShare.getLast_page());
                    adapter.setResultCount(tvShareCount, total);
                    // Resetting to -1 means the index onActivityResult reads from the adapter no
                    // longer points at any row after a reload.
                    adapter.setCurrentPosition(-1);// 标记为没有开启侧滑菜单
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the error state is shown, the refresh spinner is stopped and
                // load-more is enabled again, while list keeps its previous rows.
                GsonUtil.formatJsonVolleyError(SearchGoodsTrackShareResultActivity.this, error);
                noData.loadError();
                swipeRefreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    if (null != data) {
                        List<TaskShareInfo.Member> requestMembers = data.getParcelableArrayListExtra("edit_share_member");//返回人员列表
                        // The adapter's current position must still index the edited row; after a
                        // reload it is -1.
                        MyTrackShare.TrackShareBase trackShareBase = list.get(adapter.getCurrentPosition());
                        ArrayList<MyTrackShare.TrackShareBase.Member> members = new ArrayList<>();
                        // The new ArrayList is attached first and filled afterwards, and the row
                        // sees every member added, since it holds the same instance.
                        trackShareBase.setMembers(members);
                        // Each returned receiver becomes a member carrying its type, id and photo;
                        // other member fields keep their defaults.
                        for (TaskShareInfo.Member requestMember : requestMembers) {
                            MyTrackShare.TrackShareBase.Member member = new MyTrackShare.TrackShareBase.Member();
                            member.setMember_type(requestMember.getReceiver_type());
                            member.setId(requestMember.getReceiver_id());
                            member.setPhoto(requestMember.getReceiver_photo());

                            members.add(member);
                        }
                        // The count is stored as a string; for example, three returned members
                        // give "3".
                        trackShareBase.setTotal_members(String.valueOf(members.size()));

                        adapter.closeAllMenu();
                    }
                    break;
            }
        }
    }
}
