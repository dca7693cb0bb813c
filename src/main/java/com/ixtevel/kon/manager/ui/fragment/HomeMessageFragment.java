/*
 * Shows the user's conversations, a system entry, a business entry and chats, in a pull-to-refresh
 * RecyclerView. findConversation fetches the list from the server when online, tags each item with
 * a type code, saves it with the server timestamp through DBManager, and falls back to that cached
 * list when offline or on error. Two broadcast receivers keep the list in sync: one registered on
 * the activity from view creation until onDestroy, the other on the application context only
 * between onResume and onPause. Every path clears and refills the same list the adapter was built
 * with, then notifies the adapter.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.ConversationTimestamp;
import com.ixtevel.kon.manager.entity.Message;
import com.ixtevel.kon.manager.service.ConversationService;
import com.ixtevel.kon.manager.ui.activity.SelectSingleContactsActivity;
import com.ixtevel.kon.manager.ui.adapter.MessageAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DividerDecoration;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMessageFragment extends Fragment {

  @Bind(R.id.top_layout)
  RelativeLayout topLayout;

  @Bind(R.id.add)
  ImageView add;

  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;

  @Bind(R.id.refresh_layout)
  SwipeRefreshLayout refreshLayout;

  @Bind(R.id.no_data)
  TextView noData;

  /**
   * The same instance is handed to MessageAdapter; it is only cleared and refilled, never
   * replaced, so the adapter keeps seeing updates.
   */
  private List<Conversation> list;

  private MessageAdapter adapter;

  /**
   * Application context, used for network checks, the database and the UpdateReceiver
   * registration; onPause must unregister on this same context.
   */
  private Context context;

  private Activity activity;

  private Message message;

  /**
   * 0 when no access token is stored; keys both the cached conversation list and the saved
   * timestamp.
   */
  private long userId;

  private BackReceiver backReceiver;

  private UpdateReceiver receiver;

  private IntentFilter filter;

  public static HomeMessageFragment newInstance() {
    HomeMessageFragment homeMessageFragment = new HomeMessageFragment();
    Bundle bundle = new Bundle();
    homeMessageFragment.setArguments(bundle);
    return homeMessageFragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View view = inflater.inflate(R.layout.fragment_home_message, container, false);
    // Binding must come before initValues, which uses the bound views right away.
    ButterKnife.bind(this, view);
    initValues();
    return view;
  }

  private void initValues() {
    context = KonApplication.getContext();
    activity = getActivity();
    // 获取用户id
    userId = AccessTokenUtil.readAccessToken(context) == null ? 0
        : AccessTokenUtil.readAccessToken(context).getUid();
    list = new ArrayList<>();
    // 注册消息读取后返回上一页的广播
    IntentFilter intentFilter = new IntentFilter();
    backReceiver = new BackReceiver();
    intentFilter.addAction("com.ixtevel.kon.manager.update.conversation.system");
    intentFilter.addAction("com.ixtevel.kon.manager.update.conversation.business");
    intentFilter.addAction("com.ixtevel.kon.manager.update.conversation.chat");
    intentFilter.addAction("com.ixtevel.kon.manager.update.conversation.chat.input");
    intentFilter.addAction("com.ixtevel.kon.manager.update.conversation.add.chat");
    // Registered on the activity, so onDestroy unregisters it on the activity as well.
    activity.registerReceiver(backReceiver, intentFilter);
    // 更新消息列表的动作
    receiver = new UpdateReceiver();
    filter = new IntentFilter();
    // Only built here; registration happens in onResume, so these updates arrive only while the
    // fragment is resumed.
    filter.addAction("com.ixtevel.kon.manager.update.conversation");

    noData.setVisibility(View.GONE);

    adapter = new MessageAdapter(context, activity, list);
    DividerDecoration.Builder builder = new DividerDecoration.Builder(context);
    builder.setColorResource(R.color.divider_main_color)
        .setHeight(1f)
        .setLeftPadding(R.dimen.divider_padding_left);
    recyclerView.addItemDecoration(builder.build());
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        adapter.removeItem();
        // Passing true keeps a successful reload from starting ConversationService again.
        findConversation(true);
      }
    });
    refreshLayout.setColorSchemeResources(R.color.bg_main_orange);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          adapter.removeItem();
        }
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
    add.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectSingleContactsActivity.class);
        intent.putExtra("source", 1);
        // Opens the contact picker for a result with request code 111 and the extra "source" set
        // to 1.
        StartActivityUtil.start(activity, intent, 111);
      }
    });
    // The first load passes false, the only case that starts ConversationService after a
    // successful response.
    findConversation(false);
  }

  // 获取会话列表
  private void findConversation(final boolean isRefresh) {
    // Offline: the empty-state text stays hidden even when the cached list is empty.
    if (!NetWorkUtil.isNetworkAvailable(context)) {
      refreshLayout.setRefreshing(false);
      noData.setVisibility(View.GONE);
      // 加载顶置聊天
      list.clear();
      list.addAll(DBManager.getConversationTop(userId));
      adapter.notifyDataSetChanged();
      ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
    } else {
      Map<String, String> params = new HashMap<>();
      params.put("access_token", GetTokenUtil.getAccessToken(context));
      params.put("force", "1");
      VolleyHttpClient.getInstance(context)
          .get(ApiUrl.CONVERSATION_LIST, params, null, null, new Response.Listener<String>() {
            @Override public void onResponse(String response) {
              // The response can arrive after onDestroyView has nulled the bound fields; a null
              // refreshLayout means the view is gone.
              if (refreshLayout == null) return;
              // A body carrying an error code is reported and the cached list is shown, as on a
              // network error.
              if (ErrorCodeUtil.isErrorCode(response)) {
                GsonUtil.formatJsonVolleyError(activity, response);
                refreshLayout.setRefreshing(false);
                list.clear();
                list.addAll(DBManager.getConversationTop(userId));
                adapter.notifyDataSetChanged();
              } else {
                if (!isRefresh) {
                  ServiceUtil.start(context, ConversationService.class);
                }
                Gson gson = new Gson();
                message = gson.fromJson(response, Message.class);
                list.clear();
                // Long.valueOf needs the timestamp to be a decimal number string.
                DBManager.setConversationTimestamp(
                    new ConversationTimestamp(userId, Long.valueOf(message.getTimestamp())));
                // The empty-state text shows only when there is no system entry, no business entry
                // and zero chats; a system entry with zero chats gives a one-row list.
                if (message.getSystem() == null
                    && message.getBusiness() == null
                    && message.getConversation().size() == 0) {
                  noData.setVisibility(View.VISIBLE);
                } else {
                  noData.setVisibility(View.GONE);
                }
                // Type codes: 2 system, 1 business, 0 chat; the list order is system, business,
                // then chats, and the two fixed entries get a blank avatar and name.
                if (message.getSystem() != null) {
                  // 表示系统消息
                  message.getSystem().setType(2);
                  message.getSystem().setAvatar("");
                  message.getSystem().setName("");
                  list.add(message.getSystem());
                }
                if (message.getBusiness() != null) {
                  // 表示业务消息
                  message.getBusiness().setType(1);
                  message.getBusiness().setAvatar("");
                  message.getBusiness().setName("");
                  list.add(message.getBusiness());
                }
                for (Conversation conversation : message.getConversation()) {
                  // 表示聊天消息
                  conversation.setType(0);
                }
                list.addAll(message.getConversation());
                // The cache is deleted before it is rewritten, so rows from an older response do
                // not linger.
                DBManager.deleteConversationTop(userId);
                DBManager.setConversationTop(userId, list);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
              }
            }
          }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
              // Same guard as the success path: skip the UI if the view is gone.
              if (refreshLayout == null) return;
              GsonUtil.formatJsonVolleyError(activity, error);
              refreshLayout.setRefreshing(false);
              // 加载顶置聊天
              list.clear();
              list.addAll(DBManager.getConversationTop(userId));
              adapter.notifyDataSetChanged();
            }
          });
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onPause() {
    // Mirrors onResume, unregistering on the same application context.
    context.unregisterReceiver(receiver);
    super.onPause();
  }

  @Override public void onResume() {
    context.registerReceiver(receiver, filter);
    super.onResume();
  }

  @Override public void onDestroy() {
    // Matches the registration on the activity in initValues.
    activity.unregisterReceiver(backReceiver);
    super.onDestroy();
  }

  // 返回消息列表广播接收处理消息列表显示
  class BackReceiver extends BroadcastReceiver {

    /**
     * The three read actions zero the unread count on the row the adapter last recorded as
     * clicked; chat.input reloads from the cache; add.chat fetches from the server.
     */
    @Override public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null) {
        switch (intent.getAction()) {
          case "com.ixtevel.kon.manager.update.conversation.system":
          case "com.ixtevel.kon.manager.update.conversation.business":
          case "com.ixtevel.kon.manager.update.conversation.chat":
            // A negative click position means no row is recorded, so nothing changes.
            if (adapter.getClickPosition() >= 0) {
              list.get(adapter.getClickPosition()).setUnread_count(0);
              adapter.notifyItemChanged(adapter.getClickPosition());
            }
            break;
          case "com.ixtevel.kon.manager.update.conversation.chat.input":
            list.clear();
            list.addAll(DBManager.getConversationTop(userId));
            adapter.notifyDataSetChanged();
            break;
          case "com.ixtevel.kon.manager.update.conversation.add.chat":
            // A new chat is not in the database cache yet, so the list reloads from the server.
            findConversation(true);
            break;
        }
      }
    }
  }

  // 更新系统、业务、聊天列表
  class UpdateReceiver extends BroadcastReceiver {

    /**
     * Reloads the list from the database cache whenever the update broadcast arrives while the
     * fragment is resumed.
     */
    @Override public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null) {
        switch (intent.getAction()) {
          case "com.ixtevel.kon.manager.update.conversation":
            list.clear();
            list.addAll(DBManager.getConversationTop(userId));
            adapter.notifyDataSetChanged();
            break;
        }
      }
    }
  }
}
