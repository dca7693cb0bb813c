package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.ConstantsIntent;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.SystemMessage;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SystemMessageAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConversationUtil;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息：从服务器读取并缓存到数据库，无网络或出错时显示缓存
 */
public class MessageSystemActivity extends BaseActivity {

    private LoadingView noData;
    private SystemMessageAdapter adapter;
    private List<SystemMessage> list = new ArrayList<>();
    private Context context;
    private Activity activity;
    private long userId;
    /**
     * 标记已读成功后才通知会话列表刷新
     */
    private boolean isHasUnread = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        setGoogleTag("in/androidM/message/system");
        context = KonApplication.getContext();
        activity = this;
        userId = GetTokenUtil.getUserId(context);

        setToolbar((Toolbar) findViewById(R.id.toolbar), "系统消息");
        noData = (LoadingView) findViewById(R.id.no_data);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new SystemMessageAdapter(activity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findSystemMessage();
            }
        });
        findSystemMessage();
    }

    private void showCache() {
        list.clear();
        list.addAll(DBManager.getSystemMessage(userId));
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            noData.loadError();
        } else {
            noData.setGone();
        }
    }

    private void findSystemMessage() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, R.string.toast_network_error);
            showCache();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONVERSATION_SYSTEM_MESSAGE, params, null, noData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (ErrorCodeUtil.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                            showCache();
                            return;
                        }
                        markAsRead();
                        // 返回 {total, data:[SystemMessage]}
                        List<SystemMessage> messages = new Gson().fromJson(
                                new JsonParser().parse(response).getAsJsonObject().get("data"),
                                new TypeToken<List<SystemMessage>>() {
                                }.getType());
                        list.clear();
                        if (messages != null) {
                            for (SystemMessage message : messages) {
                                message.setUser_id(userId);
                            }
                            list.addAll(messages);
                        }
                        adapter.notifyDataSetChanged();
                        DBManager.deleteSystemMessage(userId);
                        DBManager.setSystemMessage(list);
                        if (list.isEmpty()) {
                            noData.noData(LoadingView.TYPE_LOGS, "暂无系统消息");
                        } else {
                            noData.setGone();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                        showCache();
                    }
                });
    }

    /**
     * 系统会话(类型 2)的发送者 id 取自本地会话列表
     */
    private void markAsRead() {
        for (Conversation conversation : DBManager.getConversationTop(userId)) {
            if (conversation.getType() != null && 2 == conversation.getType() && conversation.getSender_id() != null) {
                ConversationUtil.conversationMarkAsRead(context, conversation.getSender_id(), 2,
                        new ConversationUtil.CallBack() {
                            @Override
                            public void finish() {
                                isHasUnread = false;
                            }
                        });
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isHasUnread) {
            sendBroadcast(new Intent(ConstantsIntent.ACTION_UPDATE_CONVERSATION_SYSTEM));
        }
        super.onBackPressed();
    }
}
