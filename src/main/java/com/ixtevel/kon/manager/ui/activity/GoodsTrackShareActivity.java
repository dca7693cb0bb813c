package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.MyGoodsTrackShareAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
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
 * 货跟共享列表，可按发布时间排序、按状态筛选。
 * list 的最后一项是 footer：类型 2 还有下一页，3 已是最后一页
 */
public class GoodsTrackShareActivity extends BaseActivity {

    private TextView tvShareCount;
    private TextView tvStatus;
    private ImageView ivSortBy;
    private ScrollRecyclerView listView;
    private RefreshNoHideLayout refreshLayout;
    private LoadingView noData;

    private Activity activity;
    private List<MyTrackShare.TrackShareBase> list = new ArrayList<>();
    private MyTrackShare.TrackShareBase footer = new MyTrackShare.TrackShareBase();
    private MyGoodsTrackShareAdapter adapter;
    private int currentPage;

    private String[] sortByArray;
    private String[] statusArray;
    private String currentSortBy;
    private String currentStatus;
    private String currentSort = "desc";
    /**
     * 0 表示不按状态筛选
     */
    private int currStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_track_share);
        activity = this;
        setGoogleTag("in/androidM/track/share");
        setToolbar((Toolbar) findViewById(R.id.toolbar), "共享列表");
        tvShareCount = (TextView) findViewById(R.id.tv_share_count);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        ivSortBy = (ImageView) findViewById(R.id.iv_sort_by);
        listView = (ScrollRecyclerView) findViewById(R.id.list_view);
        refreshLayout = (RefreshNoHideLayout) findViewById(R.id.swipe_refresh_layout);
        noData = (LoadingView) findViewById(R.id.no_data);

        sortByArray = getResources().getStringArray(R.array.track_issue_sort_by);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        currentSortBy = sortByArray[0];
        currentStatus = statusArray[0];

        adapter = new MyGoodsTrackShareAdapter(activity, list, noData);
        refreshLayout.setColorSchemeResources(R.color.orange);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                getList(null, true);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(null, false);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(noData, false);
            }
        });
        findViewById(R.id.rl_sort_by).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomListDialog dialog = new BottomListDialog(activity, sortByArray, currentSortBy);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 第 0 项为降序，其余升序
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currentSortBy = sortByArray[position];
                            currentSort = 0 == position ? "desc" : "asc";
                            ivSortBy.setImageResource(0 == position ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc);
                            getList(noData, false);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.rl_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomListDialog dialog = new BottomListDialog(activity, statusArray, currentStatus);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            tvStatus.setText(0 == position ? "状态" : currentStatus);
                            tvStatus.setTextColor(ContextCompat.getColor(activity, 0 == position ? R.color.font_black : R.color.orange));
                            getList(noData, false);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        getList(noData, false);
    }

    /**
     * isLoad 为 true 时加载下一页，否则从第一页重新加载
     */
    private void getList(LoadingView loadingView, final boolean isLoad) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, R.string.toast_network_error);
            refreshLayout.setRefreshing(false);
            noData.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("page", isLoad ? String.valueOf(currentPage + 1) : "1");
        params.put("pagesize", "10");
        if (0 != currStatus) {
            params.put("status", "" + currStatus);
        }
        params.put("sort_desc", currentSort);
        params.put("sort_by", "created_at");
        params.put("m", "1");
        listView.setCanLoadingMore(false);
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_SHARE_LIST, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listView.setCanLoadingMore(true);
                refreshLayout.setRefreshing(false);
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                    return;
                }
                MyTrackShare myTrackShare = new Gson().fromJson(response, MyTrackShare.class);
                int total = myTrackShare.getTotal();
                tvShareCount.setText("共" + total + "条共享");
                if (0 == total) {
                    noData.noData(LoadingView.TYPE_SHARE, false);
                } else {
                    noData.setVisibility(View.GONE);
                }
                currentPage = myTrackShare.getCurrent_page();
                listView.setCurrentPage(currentPage);
                listView.setLastPage(myTrackShare.getLast_page());
                if (isLoad) {
                    list.remove(footer);
                } else {
                    list.clear();
                    listView.scrollToPosition(0);
                }
                list.addAll(myTrackShare.getData());
                list.add(footer);
                footer.setItemType(currentPage >= myTrackShare.getLast_page() ? 3 : 2);
                adapter.setTotalPage(myTrackShare.getLast_page());
                adapter.setResultCount(tvShareCount, total);
                adapter.setCurrentPosition(-1);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
                noData.loadError();
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0：编辑共享人员后，用返回的人员重建这一行
        int position = adapter.getCurrentPosition();
        if (0 != requestCode || RESULT_OK != resultCode || null == data || position < 0 || position >= list.size()) {
            return;
        }
        List<TaskShareInfo.Member> requestMembers = data.getParcelableArrayListExtra("edit_share_member");
        if (requestMembers == null) {
            return;
        }
        ArrayList<MyTrackShare.TrackShareBase.Member> members = new ArrayList<>();
        for (TaskShareInfo.Member requestMember : requestMembers) {
            MyTrackShare.TrackShareBase.Member member = new MyTrackShare.TrackShareBase.Member();
            member.setMember_type(requestMember.getReceiver_type());
            member.setId(requestMember.getReceiver_id());
            member.setPhoto(requestMember.getReceiver_photo());
            members.add(member);
        }
        MyTrackShare.TrackShareBase trackShareBase = list.get(position);
        trackShareBase.setMembers(members);
        trackShareBase.setTotal_members(String.valueOf(members.size()));
        adapter.closeAllMenu();
    }
}
