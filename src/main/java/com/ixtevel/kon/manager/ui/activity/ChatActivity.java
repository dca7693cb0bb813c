/*
 * Shows a one-to-one chat with a contact in a reversed list, so index 0 is the newest message at
 * the bottom and the oldest end of the list can end in a placeholder item. On start it shows
 * cached messages from DBManager when the cached timestamps match, and otherwise it requests the
 * first page from the server. Pulling to load more requests further pages, using the message id
 * kept in messageId as the anchor. Sent texts, invite notices and pushed incoming texts are saved
 * to the database, update the conversation summary and are inserted at index 0. A receiver
 * registered between onResume and onPause handles the invite and chat-notification broadcasts, and
 * leaving the screen marks the conversation read and may broadcast one of two update actions.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.entity.ChatMessageList;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ChatAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.ConversationUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.SendMsgUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements ChatAdapter.OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    PullToLoadMoreRecyclerView recyclerView;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.send)
    Button send;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    private Context context;
    private Activity activity;
    private Map<String, String> params;
    private long userId, contactId;
    /**
     * Placeholder item marked by direction -100 and kept at the tail of the list. It is appended
     * when a full or larger page suggests more history, and removed when a load-more returns no
     * messages.
     */
    private ChatMessage header;
    private List<ChatMessage> list = new ArrayList<>();
    private ChatAdapter adapter;
    /**
     * Paging anchor, sent as first_message_id. It is taken from the last list item or from the
     * server's min_message_id; 0 drops the parameter from the request.
     */
    private long messageId = 0;
    private InviteReceiver receiver;
    private IntentFilter filter;
    /**
     * Starts true and is cleared only when the mark-as-read call made after a successful
     * first-page load finishes; onBackPressed reads it.
     */
    private boolean isHasUnread = true;
    /**
     * Set whenever this screen adds a message locally, whether sent, invite or received by
     * broadcast, so onBackPressed can send the input-update broadcast.
     */
    private boolean isHasInput = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_chat);
        setGoogleTag(getString(R.string.tag_message_conversation));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        receiver = new InviteReceiver();
        filter = new IntentFilter();
        contactId = getIntent().getLongExtra("id", 0);
        params = new HashMap<>();
        // The uid falls back to 0 when no access token is stored.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        header = new ChatMessage();
        filter.addAction("com.ixtevel.kon.manager.update.conversation.invite");
        filter.addAction("com.ixtevel.kon.manager.notification.chat");
        // The priority matters for the ordered chat-notification broadcast: this receiver runs
        // before lower-priority ones and can abort the broadcast or pass extras on.
        filter.setPriority(1000);
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // The page stays at "1" and pagesize at 10; older pages are reached by changing
        // first_message_id instead of the page number.
        params.put("page", "1");
        params.put("pagesize", "10");
        params.put("sender_id", contactId + "");
        header.setDirection(-100);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The send button starts disabled at alpha 128 of 255 (about half opaque). The text
        // watcher below switches it between this state and full opacity.
        send.setEnabled(false);
        send.getBackground().setAlpha(128);
        noData.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, position 0 is drawn at the bottom. Inserting at index 0 and
        // calling scrollToPosition(0) therefore shows the newest message.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnLoadMoreListener(new PullToLoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                Log.d("loadMore", "loadMore");
                findChatMessage(true);
            }
        });
        // Hides the keyboard on any touch of the list; returning false leaves the event for the
        // list so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodUtil.hideInputMethod(activity);
                return false;
            }
        });
        adapter = new ChatAdapter(context, activity, getIntent().getStringExtra("url"), list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Gaining focus jumps to the newest message. The check on list size skips the scroll when
        // there is nothing to show.
        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && list.size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    send.setEnabled(false);
                    send.getBackground().setAlpha(128);
                } else {
                    send.setEnabled(true);
                    send.getBackground().setAlpha(255);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cache is used only if the top unread timestamp for this conversation equals the
        // stored chat timestamp and the cache is not empty. Otherwise the first page is fetched
        // from the server.
        if (DBManager.getUnreadConversationTopTimestamp(userId, contactId, 0) == DBManager.getChatMessageTimestamp(userId, contactId)) {
            if (DBManager.getChatMessage(userId, contactId).size() > 0) {
                list.addAll(DBManager.getChatMessage(userId, contactId));
                // The last cached item becomes the paging anchor for the next load-more.
                messageId = list.get(list.size() - 1).getMessage_id();
                // 10 matches pagesize. A full cached page appends the placeholder for further
                // loading; fewer than 10 instead puts the recycler into its loading state.
                if (list.size() >= 10) {
                    list.add(header);
                } else {
                    recyclerView.setLoading(true);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                findChatMessage(false);
            }
        } else {
            findChatMessage(false);
        }
    }

    /**
     * Resets the anchor to 0 and reloads from scratch. With loadingMore false, the list is
     * replaced rather than appended to.
     */
    @Override
    public void onItemClick(int position) {
        messageId = 0;
        findChatMessage(false);
    }

    /**
     * With loadingMore false the list is replaced by a fresh first page; with true, the fetched
     * page is added before the tail item. When offline, only the initial load falls back to the
     * database, and the toast is shown in both cases.
     */
    private void findChatMessage(final boolean loadingMore) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (!loadingMore) {
                list.addAll(DBManager.getChatMessage(userId, contactId));
                if (list.size() == 0) {
                    // An empty cache leaves the list empty and skips the toast, because this early
                    // return comes before it.
                    return;
                }
                messageId = list.get(list.size() - 1).getMessage_id();
                if (list.size() >= 10) {
                    list.add(header);
                } else {
                    recyclerView.setLoading(true);
                }
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            if (!loadingMore) {
                // Clearing here empties the screen while the request is pending; the success path
                // clears again before refilling.
                list.clear();
            }
            if (messageId != 0) {
                params.put("first_message_id", messageId + "");
            } else {
                params.remove("first_message_id");
            }
            // The input bar is hidden during an initial load and shown again in both callbacks.
            bottomLayout.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
            VolleyHttpClient.getInstance(context).get(ApiUrl.CONVERSATION_MESSAGE,
                    params, null, loadingMore ? null : noData, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            recyclerView.setLoading(false);
                            bottomLayout.setVisibility(View.VISIBLE);
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                                if (!loadingMore) {
                                    // Only a successful initial load marks the conversation read;
                                    // its callback clears isHasUnread.
                                    ConversationUtil.conversationMarkAsRead(context, contactId, 0, new ConversationUtil.CallBack() {
                                        @Override
                                        public void finish() {
                                            isHasUnread = false;
                                        }
                                    });
                                }
                                ChatMessageList messageList = new Gson().fromJson(response, ChatMessageList.class);
                                // An empty page means no more history, so the placeholder is
                                // dropped if present.
                                if (messageList.getData().size() == 0) {
                                    if (list.contains(header)) {
                                        list.remove(header);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // min_message_id becomes the anchor for the next
                                    // first_message_id request.
                                    messageId = messageList.getMin_message_id();
                                    if (!loadingMore) {
                                        list.clear();
                                        // For example, a total of 25 adds the placeholder first,
                                        // and the page is then inserted ahead of it below. A total
                                        // of 10 or less adds no placeholder.
                                        if (messageList.getTotal() > 10) {
                                            list.add(header);
                                        }
                                    }
                                    List<ChatMessage> chatMessageList = new ArrayList<>();
                                    for (ChatMessageList.DataBean dataBean : messageList.getData()) {
                                        // Each server item becomes a ChatMessage bound to this
                                        // user and contact, with fail tag 0. A meta that is null,
                                        // or whose string form is "null", is stored as an empty
                                        // string.
                                        chatMessageList.add(new ChatMessage(null, userId, dataBean.getId(), contactId,
                                                dataBean.getMessage_type(), dataBean.getBusiness_id(), dataBean.getProcess_status(),
                                                dataBean.getStatus(), dataBean.getDirection(), dataBean.getTimestamp(),
                                                dataBean.getMessage_meta() != null && !"null".equals(dataBean.getMessage_meta().toString()) ?
                                                        dataBean.getMessage_meta().toString() : "", 0));
                                    }
                                    // Inserts before the last item so the placeholder stays at the
                                    // tail. For example, with [m1..m10, header] (size 11) the new
                                    // page goes in at index 10; an empty list inserts at 0.
                                    list.addAll(list.size() > 0 ? list.size() - 1 : list.size(), chatMessageList);
                                    adapter.notifyDataSetChanged();
                                    if (!loadingMore) {
                                        // After a first-page load, the stored messages for this
                                        // pair are deleted and replaced with the list as it now
                                        // stands.
                                        DBManager.deleteChatMessage(userId, contactId);
                                        DBManager.setChatMessage(list);
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            recyclerView.setLoading(false);
                            bottomLayout.setVisibility(View.VISIBLE);
                            GsonUtil.formatJsonVolleyError(activity, error);
                            if (!loadingMore) {
                                // On a network error, an initial load falls back to the cache in
                                // the same way as the offline branch.
                                list.addAll(DBManager.getChatMessage(userId, contactId));
                                if (list.size() == 0) {
                                    return;
                                }
                                messageId = list.get(list.size() - 1).getMessage_id();
                                if (list.size() >= 10) {
                                    list.add(header);
                                } else {
                                    recyclerView.setLoading(true);
                                }
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.send, R.id.content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setUser_id(userId);
                chatMessage.setContact_id(contactId);
                // In this class, message_type 100 is used for text items and 200 for invites.
                // Direction 1 marks locally sent items and 0 marks incoming ones.
                chatMessage.setMessage_type(100);
                chatMessage.setDirection(1);
                // The timestamp is in seconds, matching the server timestamps used for
                // conversation ordering.
                chatMessage.setTimestamp(System.currentTimeMillis() / 1000);
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled. For example, a"b becomes {content:"a\"b"}.
                chatMessage.setMessage_meta("{content:\"" + content.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
                chatMessage.setFail_tag(0);
                // The message is saved before the send call, which is handed
                // DBManager.getSingleChatMessage for this user and contact.
                DBManager.setChatMessage(chatMessage);
                SendMsgUtil.conversation(context, activity, contactId, content.getText().toString(),
                        DBManager.getSingleChatMessage(userId, contactId), new SendMsgUtil.CallBack() {
                            @Override
                            public void fail() {
                                // On failure, position 0 is flagged as failed and that row is
                                // redrawn.
                                list.get(0).setFail_tag(1);
                                adapter.notifyItemChanged(0);
                            }
                        });
                Conversation conversation = DBManager.getConversationTop(userId, contactId);
                if (conversation != null) {
                    conversation.setUnread_at(chatMessage.getTimestamp());
                    // The text is read here before it is cleared below; moving setText("") earlier
                    // would store an empty last_content.
                    conversation.setLast_content(content.getText().toString());
                    DBManager.setSingleConversationTop(userId, conversation);
                }
                list.add(0, chatMessage);
                content.setText("");
                adapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                isHasInput = true;
                break;
            // Tapping the input field jumps to the newest message when the list is not empty.
            case R.id.content:
                if (list.size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here and registering in onResume means broadcasts are handled only while
        // this screen is in the foreground.
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Passing a permission string means only senders holding that permission are delivered to
        // this receiver.
        registerReceiver(receiver, filter, "com.ixtevel.kon.manager.chat", null);
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.people_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the contact's info page, passing contactId under the "userId" extra.
            case R.id.add:
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("userId", contactId);
                StartActivityUtil.start(activity, intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Marks the conversation read without a callback. The input-update broadcast takes
        // precedence over the plain update, which is sent only after the unread state has been
        // cleared.
        ConversationUtil.conversationMarkAsRead(context, contactId, 0, null);
        if (isHasInput) {
            Intent backIntent = new Intent();
            backIntent.setAction("com.ixtevel.kon.manager.update.conversation.chat.input");
            sendBroadcast(backIntent);
        } else if(!isHasUnread) {
            Intent backIntent = new Intent();
            backIntent.setAction("com.ixtevel.kon.manager.update.conversation.chat");
            sendBroadcast(backIntent);
        }
        super.onBackPressed();
    }

    /**
     * Handles the two actions in the filter. Each handled message is saved, updates the
     * conversation summary and is shown at index 0.
     */
    class InviteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    // An invite is recorded as an outgoing type 200 item with a fixed
                    // attach_comment text, which is also used as the conversation's last content.
                    case "com.ixtevel.kon.manager.update.conversation.invite":
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setUser_id(userId);
                        chatMessage.setContact_id(contactId);
                        chatMessage.setMessage_type(200);
                        chatMessage.setDirection(1);
                        chatMessage.setTimestamp(System.currentTimeMillis() / 1000);
                        chatMessage.setMessage_meta("{attach_comment:\"我想添加你为我的好友！\"}");
                        chatMessage.setFail_tag(0);
                        DBManager.setChatMessage(chatMessage);
                        Conversation conversation = DBManager.getConversationTop(userId, contactId);
                        if (conversation != null) {
                            conversation.setUnread_at(chatMessage.getTimestamp());
                            conversation.setLast_content("我想添加你为我的好友！");
                            DBManager.setSingleConversationTop(userId, conversation);
                        }
                        list.add(0, chatMessage);
                        adapter.notifyItemInserted(0);
                        recyclerView.smoothScrollToPosition(0);
                        isHasInput = true;
                        break;
                    // A chat notification is shown here only when its mobile matches this
                    // contact's mobile. A missing bundle or an unknown contact leaves the
                    // broadcast untouched.
                    case "com.ixtevel.kon.manager.notification.chat":
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            Contact contact = DBManager.getContact(contactId, userId);
                            if (contact != null) {
                                if (contact.getMobile().equals(bundle.getString("mobile"))) {
                                    Log.d("bundle", bundle.getString("message"));
                                    ChatMessage chatMessage1 = new ChatMessage();
                                    chatMessage1.setUser_id(userId);
                                    chatMessage1.setContact_id(contactId);
                                    chatMessage1.setMessage_type(100);
                                    chatMessage1.setDirection(0);
                                    chatMessage1.setTimestamp(System.currentTimeMillis() / 1000);
                                    // String.valueOf turns a missing message into the text "null"
                                    // before it is escaped.
                                    chatMessage1.setMessage_meta("{content:\"" + String.valueOf(bundle.getString("message")).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
                                    chatMessage1.setFail_tag(0);
                                    DBManager.setChatMessage(chatMessage1);
                                    Conversation conversation1 = DBManager.getConversationTop(userId, contactId);
                                    if (conversation1 != null) {
                                        conversation1.setUnread_at(chatMessage1.getTimestamp());
                                        conversation1.setLast_content(bundle.getString("message"));
                                        DBManager.setSingleConversationTop(userId, conversation1);
                                    }
                                    isHasInput = true;
                                    list.add(0, chatMessage1);
                                    adapter.notifyItemInserted(0);
                                    recyclerView.smoothScrollToPosition(0);
                                    // Aborting the ordered broadcast stops lower-priority
                                    // receivers from also handling a message that is already shown
                                    // here.
                                    abortBroadcast();
                                } else {
                                    // For another sender, the bundle is set as the result extras
                                    // and passed on to the next receiver.
                                    setResultExtras(bundle);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }
}
