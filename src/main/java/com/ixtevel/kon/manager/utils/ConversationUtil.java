/*
 * Keeps the stored conversation list in step with the server and reports read and hide actions
 * back to it. conversation fetches changes since the user's stored timestamp and saves the new
 * timestamp. It then merges the system and business entries with the ordinary conversations into
 * one list for DBManager.setConversationTop and broadcasts an update action so listeners can
 * refresh. conversationMarkAsRead clears the local unread count only after the server call
 * succeeds. Each method returns without a request when the network is unavailable.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.ConversationTimestamp;
import com.ixtevel.kon.manager.entity.Message;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationUtil {

    public static void conversation(final Context context) {
        if (!NetWorkUtil.isNetworkAvailable(context)){
            return;
        }
        final long userId = GetTokenUtil.getUserId(context);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // The stored timestamp is sent so that only newer changes come back; it is replaced by the
        // reply's timestamp before the list is stored.
        params.put("last_tp", DBManager.getConversationTimestamp(userId) + "");
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONVERSATION_LIST, params, null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A reply that ErrorCodeUtil flags is dropped whole: the timestamp and
                        // list stay unchanged and no broadcast goes out.
                        if (!ErrorCodeUtil.isErrorCode(s)) {
                            Gson gson = new Gson();
                            Message message = gson.fromJson(s, Message.class);
                            DBManager.setConversationTimestamp(new ConversationTimestamp(userId, message.getTimestamp()));
                            List<Conversation> list = new ArrayList<>();
                            // Type codes: 2 for the system entry, 1 for business, 0 for each
                            // ordinary conversation, and the two special entries get an empty
                            // avatar and name. With both present, the stored list is system,
                            // business, then the rest.
                            if (message.getSystem() != null) {
                                message.getSystem().setType(2);
                                message.getSystem().setAvatar("");
                                message.getSystem().setName("");
                                list.add(message.getSystem());
                            }
                            if (message.getBusiness() != null) {
                                message.getBusiness().setType(1);
                                message.getBusiness().setAvatar("");
                                message.getBusiness().setName("");
                                list.add(message.getBusiness());
                            }
                            for (Conversation conversation : message.getConversation()) {
                                conversation.setType(0);
                            }
                            list.addAll(message.getConversation());
                            DBManager.setConversationTop(userId, list);
                            //通知刷新
                            Intent intent = new Intent();
                            // The broadcast goes out only after setConversationTop returns, so
                            // receivers that read the database see the new rows.
                            intent.setAction("com.ixtevel.kon.manager.update.conversation");
                            context.sendBroadcast(intent);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        );
    }

    public static void conversationMarkAsRead(final Context context, final long senderId, final int type, final CallBack callBack) {
        if (!NetWorkUtil.isNetworkAvailable(context)){
            return;
        }
        final long userId = GetTokenUtil.getUserId(context);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // A senderId of 0 leaves sender_id out of the request, but the local lookup below still
        // uses 0 together with the given type.
        if (senderId != 0) {
            params.put("sender_id", senderId + "");
        }
        VolleyHttpClient.getInstance(context).post(ApiUrl.CONVERSATION_MAKE_AS_READ, params, null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d("onResponse", s);
                        // Only the matching unread row changes: its count is set to 0 and written
                        // back. If none is found, nothing is stored, but the callback still runs.
                        Conversation conversation = DBManager.getUnreadConversationTop(userId, senderId, type);
                        if (conversation != null) {
                            conversation.setUnread_count(0);
                            DBManager.setSingleConversationTop(userId, conversation);
                        }
                        // finish runs only on success; on an error or when offline it is never
                        // called.
                        if (callBack != null) callBack.finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }
        );
    }

    /**
     * Completion hook for conversationMarkAsRead; it takes no arguments and reports no result.
     */
    public interface CallBack {
        void finish();
    }

    /**
     * The reply and any error are both ignored, and no local data changes here.
     */
    public static void conversationHide(final Context context, final long senderId) {
        if (!NetWorkUtil.isNetworkAvailable(context)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("sender_id", senderId + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.CONVERSATION_HIDE, params, null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }
        );
    }
}
