/*
 * Shows the signed-in user's business messages, taken either from the local database cache or from
 * the server in pages of ten. initView builds the request parameters and adapter, then shows the
 * cache when conversation -10 has no unread messages and the cache has rows, and otherwise calls
 * findBusinessMessage. findBusinessMessage fetches a page, falling back to the cache when offline
 * or on error, and turns each server item into a BusinessMessage with a tip string. A first load
 * replaces the list and rewrites the cache, while load-more appends to it. The header item marks
 * that more pages may follow, and a back press broadcasts once the server has marked the
 * conversation read.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.BusinessMessage;
import com.ixtevel.kon.manager.entity.BusinessMessageList;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.BusinessMessageAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.ConversationUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务消息
 */
public class MessageBusinessActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    PullToLoadMoreRecyclerView recyclerView;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The adapter, list and header are shared by initView and both network callbacks; the adapter
     * is handed the same list instance, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private BusinessMessageAdapter adapter;
    private Context context;
    private Activity activity;
    private Map<String, String> params;
    private List<BusinessMessage> list;
    private BusinessMessage header;
    private long userId;

    /**
     * Paging cursor. It stays 0 until a cache load or server page sets it, and from then on it is
     * sent as first_message_id on every request; the "page" parameter is never changed from 1.
     */
    private long messageId = 0L;
    /**
     * Becomes false only when the mark-as-read callback finishes, and that only happens after a
     * successful first load; onBackPressed reads it.
     */
    private boolean isHasUnread = true;// 是否还有未读消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_message);
        setGoogleTag(getString(R.string.tag_message_business));

        // Binding must happen before initView, because initView uses toolbar, recyclerView and
        // noData, which are null until bound.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;

        params = new HashMap<>();
        // The token is read once here, so every request made by this screen reuses the same map
        // and token.
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("page", "1");
        params.put("pagesize", "10");

        userId = GetTokenUtil.getUserId(context);
        list = new ArrayList<>();

        // The sentinel element is told apart from real messages by message_type -100. It is
        // appended after the last real message while more pages may exist.
        header = new BusinessMessage();
        header.setMessage_type(-100);

        toolbar.setTitle("业务消息");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so the read-state broadcast is
                // sent for it as well as for the system back key.
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollDirection(LinearLayoutManager.VERTICAL);
        recyclerView.setOnLoadMoreListener(new PullToLoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                findBusinessMessage(true);
            }
        });

        adapter = new BusinessMessageAdapter(context, activity, list);
        recyclerView.setAdapter(adapter);

        noData.setVisibility(View.GONE);

        // The cache is used only when conversation -10 has no unread messages and the cache is not
        // empty; otherwise the server is queried so that new messages appear.
        if (DBManager.getUnreadConversationTopCount(userId, -10L, 1) == 0 &&
                DBManager.getBusinessMessage(userId).size() > 0) {
            list.addAll(DBManager.getBusinessMessage(userId));
            // The last cached message's id becomes the cursor, so the next load-more continues
            // after the cached page.
            messageId = list.get(list.size() - 1).getId();
            // A cached page of exactly ten suggests more may exist, so the header is appended; a
            // shorter page instead sets the recycler view's loading flag.
            if (list.size() == 10) {
                // 有更多数据
                list.add(header);
            } else {
                recyclerView.setLoading(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            findBusinessMessage(false);
        }
    }

    private void findBusinessMessage(final boolean loadingMore) {
        // With no network, only a first load falls back to the cache. A load-more just shows the
        // toast and leaves the list unchanged.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            if (!loadingMore) {
                list.addAll(DBManager.getBusinessMessage(userId));
                if (list.size() != 0) {
                    messageId = list.get(list.size() - 1).getId();
                    if (list.size() == 10) {
                        // 有更多数据
                        list.add(header);
                    } else {
                        recyclerView.setLoading(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (messageId != 0L) {
                params.put("first_message_id", messageId + "");
            }
            // noData is passed as the loading view only on the first load, so a load-more does not
            // bring up the full-screen indicator.
            VolleyHttpClient.getInstance(context).get(ApiUrl.CONVERSATION_MESSAGE,
                    params, null, loadingMore ? null : noData, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Marking the conversation read is done only after a first load's
                            // response, whether or not that response holds an error code.
                            if (!loadingMore) {
                                ConversationUtil.conversationMarkAsRead(context, -10L,
                                        1, new ConversationUtil.CallBack() {
                                    @Override
                                    public void finish() {
                                        isHasUnread = false;
                                    }
                                });
                            }

                            // The loading flag is cleared before the error check, so both error
                            // and success responses let a later load-more start.
                            recyclerView.setLoading(false);

                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                Gson gson = new Gson();
                                BusinessMessageList messageList = gson.fromJson(response,
                                        BusinessMessageList.class);

                                noData.setVisibility(View.GONE);
                                // An empty page leaves a first load's list untouched. On load-more
                                // it removes the header, since no further items were returned.
                                if (messageList.getData().size() == 0) {
                                    // 没有数据
                                    if (!loadingMore) {
                                        noData.setVisibility(View.GONE);
                                    } else {
                                        if (list.contains(header)) {
                                            list.remove(header);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // 有数据
                                    messageId = messageList.getMin_message_id();

                                    // One builder is reused for all items and cleared at the top
                                    // of each loop pass. Items with null meta or null items get an
                                    // empty tip.
                                    StringBuilder tip = new StringBuilder("");// 标签
                                    List<BusinessMessage> businessMessageList = new ArrayList<>();
                                    for (BusinessMessageList.DataBean dataBean : messageList.getData()) {
                                        tip.delete(0, tip.length());
                                        if (dataBean.getMessage_meta() != null && dataBean.getMessage_meta().getItems() != null) {
                                            String[] items = dataBean.getMessage_meta().getItems();
                                            // Each known score key appends a phrase, and unknown
                                            // keys are ignored. For example,
                                            // ["timely_delivery_score","goods_quantity_score"]
                                            // builds "到货时间严重延迟，货物数量存在严重货差，", and the check below
                                            // then trims the final "，".
                                            for (String item : items) {
                                                switch (item) {
                                                    case "timely_delivery_score":
                                                        tip.append("到货时间严重延迟，");
                                                        break;
                                                    case "goods_status_score":
                                                        tip.append(" 货物状态存在严重货损，");
                                                        break;
                                                    case "goods_quantity_score":
                                                        tip.append("货物数量存在严重货差，");
                                                        break;
                                                    case "service_quality_score":
                                                        tip.append("服务质量太差，非常不满，");
                                                        break;
                                                    case "transporation_requirement_score":
                                                        tip.append("运输要求严重不符要求");
                                                        break;

                                                }
                                            }
                                            // Only one trailing full-width comma is removed; the
                                            // transporation phrase adds none, so a tip ending with
                                            // it is left as is.
                                            if (tip.length() > 0 && "，".equals(tip.substring(tip.length() - 1))) {
                                                tip.delete(tip.length() - 1, tip.length());
                                            }
                                        }
                                        // When message_meta is null, the task id falls back to -1,
                                        // numbers to 0 and strings to "". The opponent's display
                                        // name is real_name if it is not empty, else nickname,
                                        // else mobile. The enterprise name is "" when meta or
                                        // from_enterprise is null.
                                        businessMessageList.add(new BusinessMessage(
                                                userId,
                                                dataBean.getId(),
                                                dataBean.getMessage_type(),
                                                dataBean.getBusiness_id(),
                                                dataBean.getProcess_status(),
                                                dataBean.getStatus(),
                                                dataBean.getMessage_meta() == null ? -1L : dataBean.getMessage_meta().getTaskid(),
                                                dataBean.getMessage_meta() == null ? 0.0 : dataBean.getMessage_meta().getWeight(),
                                                dataBean.getMessage_meta() == null ? 0.0 : dataBean.getMessage_meta().getVolume(),
                                                dataBean.getMessage_meta() == null ? 0 : dataBean.getMessage_meta().getQuantity(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getGoods_name(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getStart_city(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getEnd_city(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getPickup_time(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getDelivery_time(),
                                                dataBean.getOpponent().getId(),
                                                TextUtils.isEmpty(dataBean.getOpponent().getReal_name()) ?
                                                        (TextUtils.isEmpty(dataBean.getOpponent().getNickname()) ?
                                                                dataBean.getOpponent().getMobile() :
                                                                dataBean.getOpponent().getNickname())
                                                        : dataBean.getOpponent().getReal_name(),
                                                dataBean.getMessage_meta() == null ? "" : dataBean.getMessage_meta().getFrom_enterprise() == null ? "" : dataBean.getMessage_meta().getFrom_enterprise().getName(),
                                                dataBean.getOpponent().getAvatar_url(),
                                                tip.toString(),
                                                dataBean.getTimestamp()
                                        ));
                                    }

                                    // A first load replaces the whole list. The header is added
                                    // only when the server's total is above ten, since one page of
                                    // ten would then not cover everything.
                                    if (!loadingMore) {
                                        list.clear();
                                        if (messageList.getTotal() > 10) {
                                            list.add(header);
                                        }
                                    }
                                    // The page is inserted before the current last element, which
                                    // keeps the header last. For example, [m1..m10, header] has
                                    // size 11, so new items go in at index 10. With total 8 the
                                    // list is empty and the items go in at index 0.
                                    list.addAll(list.size() > 0 ? list.size() - 1 : list.size(), businessMessageList);
                                    adapter.notifyDataSetChanged();

                                    // The cache is replaced only by a non-empty first page, so it
                                    // holds at most the latest first page and is never extended by
                                    // load-more pages.
                                    if (!loadingMore) {
                                        DBManager.deleteBusinessMessage(userId);
                                        DBManager.setBusinessMessage(businessMessageList);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            recyclerView.setLoading(false);

                            GsonUtil.formatJsonVolleyError(activity, error);
                            // On a failed first load the list is still empty here, so it is filled
                            // from the cache with the same cursor and header rules as the offline
                            // branch.
                            if (!loadingMore) {
                                list.addAll(DBManager.getBusinessMessage(userId));
                                if (list.size() != 0) {
                                    messageId = list.get(list.size() - 1).getId();
                                    if (list.size() == 10) {
                                        // 有更多数据
                                        list.add(header);
                                    } else {
                                        recyclerView.setLoading(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The broadcast is sent only if the mark-as-read call finished, which tells other screens
        // to refresh the business conversation.
        if (!isHasUnread) {
            Intent intent = new Intent();
            intent.setAction("com.ixtevel.kon.manager.update.conversation.business");
            sendBroadcast(intent);
        }
        super.onBackPressed();
    }
}
