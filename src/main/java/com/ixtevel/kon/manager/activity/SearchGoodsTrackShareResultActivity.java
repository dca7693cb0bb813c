/*
 * Shows a paged list of shared goods-tracking records filtered by the name and mobile passed in
 * the launching intent, with a time sort toggle and a status filter. onCreate binds the views and
 * hands off to initView. initView reads the intent values and the user profile, wires every
 * control and issues the first query. Refresh, scroll-to-bottom, sort, status and reload all
 * funnel into findMyGoodsTrack, which builds a request from the shared fields currentSort,
 * currStatus and currentPage. On success it rewrites list, ending it with a footer row, and
 * refreshes the adapter.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixtevel.kon.manager.adapter.MyGoodsTrackShareAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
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

public class SearchGoodsTrackShareResultActivity extends BaseActionBarActivity {

    /**
     * Screen path reported to the analytics tracker each time the activity starts.
     */
    private static final String TAG = "/56kon/android-full/track_history_search_result";

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.evaluation_layout)
    RelativeLayout evaluationLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.share_count)
    TextView goodsCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.ll_option)
    LinearLayout resultLayout;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.update_time_layout)
    RelativeLayout updateTimeLayout;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.source_layout)
    RelativeLayout sourceLayout;
    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.status_layout)
    RelativeLayout goodsStatusLayout;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout swipeRefreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_select_none)
    TextView tvSelectNone;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.update_time)
    TextView updateTime;
    @Bind(R.id.cover_view)
    View coverView;

    private Context context;
    private Activity activity;
    private Bundle bundle;
    private String name;
    private String mobile;
    private long userId;
    /**
     * Page number from the last successful response; a load-more request asks for currentPage + 1,
     * while a fresh load ignores it and asks for page 1.
     */
    private int currentPage;
    private UserProfileNick userProfile;
    /**
     * The adapter is built on this same list instance, so rows are only changed in place and the
     * adapter is notified afterwards.
     */
    private List<MyTrackShare.TrackShareBase> list = new ArrayList<>();
    private MyGoodsTrackShareAdapter adapter;
    /**
     * One sentinel row kept as the last entry of list after each fresh load; its item type is set
     * to 3 when the current page is the last page and to 2 otherwise.
     */
    private MyTrackShare.TrackShareBase footer = new MyTrackShare.TrackShareBase();
    private static final String SORT_BY_UPDATE_TIME = "updated_at";
    private static final String SORT_ASC = "asc";
    private static final String SORT_DESC = "desc";

    private String currentSortBy = SORT_BY_UPDATE_TIME;
    /**
     * currentSort is sent as the sort_desc parameter of every request; the time toggle flips only
     * this value between SORT_ASC and SORT_DESC.
     */
    private String currentSort = SORT_DESC;
    private String[] statusArray;
    /**
     * currentStatus is the label chosen in the status dialog and currStatus the number
     * TaskStatusUtil derives from it; while currStatus is 0 no status parameter is sent.
     */
    private String currentStatus;
    private int currStatus = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_share_result);
        // Binding must come after setContentView, because the binder looks every field up in the
        // inflated layout.
        ButterKnife.bind(this);
        // initView reads name and mobile from these extras.
        bundle = getIntent().getExtras();
        initView();

    }

    private void initView() {
        activity = this;
        // The application context serves network, preference and database calls, while activity is
        // kept for calls that need an activity, such as Glide and the status dialog.
        context = KonApplication.getContext();
        userProfile = UserProfileUtil.readUserProfile(this);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        // The first entry is selected by default; the dialog shows it as the plain label, and
        // since currStatus stays 0 the first query has no status filter.
        currentStatus = statusArray[0];
        name = bundle.getString("name");
        mobile = bundle.getString("mobile");

        // Falls back to 0 when no token is stored; userId is only used to look up the contact
        // avatar in the local database.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

        adapter = new MyGoodsTrackShareAdapter(this, list, null);

        toolbar.setTitle("共享列表");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setRefreshing(false);
        updateTime.setText("发布时间");
        // The dimming cover stays hidden until the condition popup opens.
        coverView.setVisibility(View.GONE);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The source and evaluation sections are hidden here, leaving the time and status controls
        // visible.
        findViewById(R.id.source_layout).setVisibility(View.GONE);
        findViewById(R.id.evaluation_layout).setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opening the popup shows the cover and turns the arrow upward; the dismiss listener set
        // below reverses both.
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_top);
                LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = mLayoutInflater.inflate(R.layout.popwindow_search_share_condition, null);
                TextView tvName = (TextView) contentView.findViewById(R.id.task_info);
                TextView shareKey = (TextView) contentView.findViewById(R.id.share_key);
                TextView tvMobile = (TextView) contentView.findViewById(R.id.share);
                ImageView userIcon = (ImageView) contentView.findViewById(R.id.user_icon);
                tvName.setText(name);
                tvMobile.setText(mobile);
                // An enterprise_id of 0 selects the person label and any other value the
                // enterprise label; findMyGoodsTrack makes the same split when choosing between
                // the ruser and enterprise parameters.
                if (0 == userProfile.getEnterprise_id()) {
                    shareKey.setText("共享人：");
                } else {
                    shareKey.setText("共享企业：");
                }
                // An avatar is only looked up for an 11-character mobile that NumberUtil accepts;
                // with no matching contact the default icon is set, and for any other mobile the
                // icon is hidden.
                if (mobile != null && mobile.length() == 11 && NumberUtil.isCellPhone(mobile)) {
                    Contact contactsModel = DBManager.getContact(mobile, userId);
                    if (contactsModel != null) {
                        userIcon.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(contactsModel.getAvatar_url()).transform(
                                new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(userIcon);
                    } else {
                        userIcon.setImageResource(R.drawable.ic_default_user);
                    }
                } else {
                    userIcon.setVisibility(View.GONE);
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the width and
                // wraps its content height.
                PopupWindow popupWindow = new PopupWindow(contentView, -1, -2);
                // PopupWindow needs a background for outside touches to dismiss it on older
                // platform versions; a bitmap-less BitmapDrawable provides one with nothing drawn.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Focusable and outside-touchable are set after the popup is already showing, so
                // update() is needed for them to take effect.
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
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                // Loading more passes no loading view, so no full-screen indicator appears, and
                // results are appended.
                findMyGoodsTrack(null, true, currStatus);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 under the current sort and status; the refresh
                // spinner is the only indicator.
                findMyGoodsTrack(null, false, currStatus);
            }
        });
        updateTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Descending time goes to ascending and any other state goes to descending: the
                // first tap gives asc, the second desc again. Either way the list is re-queried
                // from page 1.
                if (currentSort.equals(SORT_DESC) && currentSortBy.equals(SORT_BY_UPDATE_TIME)) {
                    currentSort = SORT_ASC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSort = SORT_DESC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                findMyGoodsTrack(noData, false, currStatus);
            }
        });
        goodsStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the status that is already selected only closes the dialog and
                        // sends no request.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            if (position == 0) {
                                goodsStatus.setText("状态");
                                goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsStatus.setText("状态 - " + currentStatus);
                                goodsStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyGoodsTrack(noData, false, currStatus);
                        }
                        bottomListDialog.dismiss();
                    }
                });

            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyGoodsTrack(noData, false, currStatus);
            }
        });
        findMyGoodsTrack(noData, false, currStatus);
    }

    /**
     * loadingView is handed to the HTTP client and is null for silent loads. isLoad picks the next
     * page and appends, otherwise page 1 replaces the list. A status of 0 means no filter.
     */
    private void findMyGoodsTrack(LoadingView loadingView, boolean isLoad, int status) {

        // When offline, nothing is sent and list is left as it was; the error state is shown on
        // noData even for a silent load.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();

            // The token held in memory is preferred; otherwise the stored token is read.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            if (isLoad) {
                // With currentPage at 2 this sends page "3".
                params.put("page", (currentPage + 1) + "");
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            params.put("sort_by", "created_at");
            params.put("sort_desc", currentSort);
            if (status != 0) {
                params.put("status", status + "");
            }
            params.put("q", name);
            // mobile is sent under ruser for a user without an enterprise and under enterprise
            // otherwise, matching the label shown in the popup.
            if (0 == userProfile.getEnterprise_id()) {
                params.put("ruser", mobile);
            } else {
                params.put("enterprise", mobile);
            }

            // Blocks further scroll-to-bottom loads while this request is in flight. Every response
            // and the network error path turn it back on.
            listView.setCanLoadingMore(false);

            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_SHARE_LIST, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // On an error-code body the list and page counter are left unchanged and only
                    // the spinner and loading flag are reset.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(SearchGoodsTrackShareResultActivity.this, response);
                        swipeRefreshLayout.setRefreshing(false);
                        listView.setCanLoadingMore(true);
                    } else {
                        MyTrackShare myTrackShare = new Gson().fromJson(response, MyTrackShare.class);
                        // A total of 0 shows the empty state; any other total hides noData so the
                        // list shows through.
                        if (myTrackShare.getTotal() == 0) {
                            noData.noData(2, false);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        goodsCount.setText("共" + myTrackShare.getTotal() + "条共享");
                        // currentPage is taken from the response before the page numbers are
                        // passed to listView, so the next load-more asks for the page after this
                        // one.
                        currentPage = myTrackShare.getCurrent_page();

                        currentPage = myTrackShare.getCurrent_page();
                        listView.setLastPage(myTrackShare.getLast_page());
                        listView.setCurrentPage(currentPage);
                        // A fresh load replaces all rows and appends the footer: page 1 with 10
                        // records gives 11 entries, with the footer at index 10.
                        if (!isLoad) {
                            list.clear();
                            list.addAll(myTrackShare.getData());
                            list.add(footer);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Load-more inserts before the footer at size - 1, which relies on the
                            // footer being last: 10 more records go in at index 10 and the footer
                            // moves to index 20.
                            list.addAll(list.size() - 1, myTrackShare.getData());
                        }
                        if (currentPage == myTrackShare.getLast_page()) {
                            footer.setItemType(3);
                        } else {
                            footer.setItemType(2);
                        }
                        // The profile is re-read from storage on every successful response before
                        // the adapter redraws.
                        adapter.setUserProfile(UserProfileUtil.readUserProfile(context));
                        adapter.notifyDataSetChanged();
                        listView.setCanLoadingMore(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request shows the error state on noData even during a silent
                    // load-more; the rows already shown stay in list.
                    GsonUtil.formatJsonVolleyError(SearchGoodsTrackShareResultActivity.this, error);
                    noData.loadError();
                    swipeRefreshLayout.setRefreshing(false);
                    listView.setCanLoadingMore(true);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics tracking starts here and is stopped in onStop, pairing with the activity's
        // visible lifetime.
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the tracking started in onStart.
        stopGoogleAnalyze();
    }
}
