/*
 * Shows received messages in a paged list with swipe-to-refresh and load-on-scroll, and marks all
 * of them read once each time the view is created. findReceivedMessage is the single loader: page
 * 1 builds a fresh adapter, and later pages append to the list that adapter already holds.
 * markAsRead resets the stored unread count and broadcasts the operate action with code 114. The
 * shared currentPage field links successive loads: each response stores the server's current page,
 * and the next load-more asks for one past it.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MessageReceivedAdapter;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.entity.AllReceivedMsg;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UnReadMessageCount;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.EnhancedListView;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements OnToolbarClicked {
    /**
     * Screen path passed to startGoogleAnalyze in onStart.
     */
    private final static String TAG = "/56kon/android-full/message_list";
    private Activity activity;
    private Context context;
    @Bind(R.id.message_list)
    EnhancedListView listView;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    /**
     * Data list of the current adapter; it is replaced on each page-1 load and appended to by
     * later pages.
     */
    private List<AllReceivedMsg.MessageBase> messageBaseList;
    private MessageReceivedAdapter messageReceivedAdapter;
    /**
     * Parameters of the latest findReceivedMessage call; rebuilt on every call and cleared and
     * nulled by whichever callback runs.
     */
    private Map<String, String> params;
    /**
     * Page number from the latest successful response; 0 until one arrives, so a load-more made
     * before that asks for page 1.
     */
    private int currentPage;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = getActivity();
        context = getActivity();
        // Both start hidden; noData is shown only when a response reports total 0, and nothing in
        // this class shows tipsLayout.
        noData.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe reloads page 1 without a loading view; both callbacks stop the spinner.
                findReceivedMessage(null, false);
            }
        });
        // The first load shows loadingView, and markAsRead starts right after without waiting for
        // this response.
        findReceivedMessage(loadingView, false);
        markAsRead();
        listView.setOnLoadListener(new EnhancedListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more asks for currentPage + 1; either callback ends it with
                // listView.setLoading(false).
                findReceivedMessage(null, true);
            }
        });
        listView.setCanSwipeCallback(new EnhancedListView.OnCanSwipeCallback() {
            @Override
            public boolean onCanSwipe(EnhancedListView enhancedListView, int position) {
                // Returning false for every position turns off swiping for all rows.
                return false;
            }
        });
        listView.setFooterView(R.layout.layout_listview_footer);
        refreshLayout.setColorSchemeResources(R.color.orange);
    }

    /**
     * 网络操作：标记为已读
     */
    private void markAsRead() {
        // Without a network only a toast is shown, and the stored unread count keeps its old
        // value.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> readParams = new HashMap<>();
            if (Constants.ACCESS_TOKEN != null) {
                readParams.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                readParams.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // "all" applies the read mark to every received message, not to a single id.
            readParams.put("message_id", "all");
            VolleyHttpClient.getInstance(context).post(ApiUrl.MESSAGE_MARK_READ, readParams, null, null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            //将此persist设置为0
                            new UnReadMessageCount(activity).putUnReadCount(0l);
                            // Uses the same action and extra key that GoodsFragment reads, though
                            // GoodsFragment acts only on 113 and 116.
                            Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                            intent.putExtra("com.ixtevel.kon.manager.operate", 114);
                            activity.sendBroadcast(intent);
                        }
                    },
                    new Response.ErrorListener() {
                        // Errors are ignored, so the stored unread count stays as it was.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
        }
    }


    /**
     * Loads one page of 10 received messages. With isLoad false it requests page 1 and replaces
     * the adapter; with true it requests currentPage + 1 and appends the rows to the existing
     * list. Without a network it only shows a toast and stops the swipe spinner.
     */
    private void findReceivedMessage(LoadingView loadingView, final boolean isLoad) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);
        } else {
            params = new HashMap<>();
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            if (isLoad) {
                // For example, after page 2 has been received, a load-more asks for page 3.
                params.put("page", (currentPage + 1) + "");
            } else {
                params.put("page", "1");
            }

            params.put("pagesize", "10");
            VolleyHttpClient.getInstance(context).get(ApiUrl.MESSAGE_RECEIVERD, params, null, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // refreshLayout is null once ButterKnife.unbind has run in
                            // onDestroyView, so a late response touches no views.
                            if (refreshLayout == null) {
                                return;
                            }
                            refreshLayout.setRefreshing(false);
                            listView.setLoading(false);
                            // A successful response body can still hold an error code;
                            // CheckErrorCode detects it, and the body goes to GsonUtil instead of
                            // being parsed.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                AllReceivedMsg allReceivedMsg = new Gson().fromJson(response, AllReceivedMsg.class);
                                if (allReceivedMsg.getTotal() == 0) {
                                    //没有消息，显示无消息
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                }
                                currentPage = allReceivedMsg.getCurrent_page();
                                if (!isLoad) {
                                    // setPageSize receives last_page, and the first result size is
                                    // 0 whenever the current page is past the last.
                                    listView.setPageSize(allReceivedMsg.getLast_page());
                                    listView.setResultSize(allReceivedMsg.getCurrent_page() > allReceivedMsg.getLast_page() ? 0
                                            : allReceivedMsg.getCurrent_page());
                                    messageBaseList = allReceivedMsg.getData();
                                    // A new adapter is built on each page-1 load over the parsed
                                    // list, so later appends to messageBaseList reach it.
                                    messageReceivedAdapter = new MessageReceivedAdapter(activity, context, messageBaseList);
                                    listView.setAdapter(messageReceivedAdapter);

                                    // Overrides the value set just above: current 1 of last 3
                                    // gives 1, while current 3 of last 3 gives 0.
                                    if (currentPage >= allReceivedMsg.getLast_page()) {
                                        listView.setResultSize(0);
                                    } else {
                                        listView.setResultSize(currentPage);
                                    }

                                } else {
                                    List<AllReceivedMsg.MessageBase> list = allReceivedMsg.getData();
                                    // Appends to messageBaseList, the same list the adapter was
                                    // built with, so notifyDataSetChanged shows the new rows.
                                    for (int i = 0; i < list.size(); i++) {
                                        messageBaseList.add(list.get(i));
                                    }
                                    // Unlike the page-1 path, this sets the result size to the
                                    // current page even when that page is the last one.
                                    listView.setResultSize(currentPage);
                                    messageReceivedAdapter.notifyDataSetChanged();
                                }
                                if (params != null) {
                                    params.clear();
                                    params = null;
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The error reaches GsonUtil before the unbound check, so this happens
                            // even after the view is gone.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                            if (refreshLayout == null) {
                                return;
                            }
                            refreshLayout.setRefreshing(false);
                            // Ends the load-more state; currentPage is unchanged, so the next
                            // scroll retries the same page.
                            listView.setLoading(false);
                            if (params != null) {
                                params.clear();
                                params = null;
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onToolbarClicked() {
        // Jumps straight to the first row, without animation.
        listView.setSelection(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views that the callbacks in findReceivedMessage check before touching
        // the UI.
        ButterKnife.unbind(this);
    }

}
