/*
 * Sends a text message to a contact by posting the access token, contact id and content to the
 * send-message endpoint. sendMsg shows a loading dialog and only reports success or error.
 * conversation sends without a dialog and keeps a locally stored ChatMessage in step with the
 * outcome. On success it stores the server's message id and clears the fail flag. On error it sets
 * the fail flag and then notifies the optional CallBack.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMsgUtil {

    public static void sendMsg(final Activity activity, long contactId, String content,
                               long reply_to_message_id) {
        // 给联系人发送消息
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("contact_id", contactId + "");
        params.put("content", content);
        // -1 means the message is not a reply, so the reply id is sent only for other values.
        if (reply_to_message_id != -1) {
            params.put("reply_to_message_id", reply_to_message_id + "");
        }

        VolleyHttpClient.getInstance(activity).post(
                ApiUrl.CONTACT_SEND_MESSAGE,
                params,
                new LoadingDialog(activity),
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d("invite", s);
                        ToastUtil.showShortToast(activity, "消息已发送。");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    /**
     * Lets the caller react to a failed send, for example by refreshing its message list; it is
     * invoked only from the error path of conversation.
     */
    public interface CallBack {
        void fail();
    }

    public static void conversation(final Context context, final Activity activity, final long id, String msg, final ChatMessage tag, final CallBack callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("contact_id", id + "");
        params.put("content", msg);
        VolleyHttpClient.getInstance(activity).post(ApiUrl.CONTACT_SEND_MESSAGE, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("invite", s);
                Log.d("invite", tag + "");
                // tag is null when the caller keeps no local copy; the response is then only
                // logged.
                if (tag != null) {
                    // The stored record is deleted first and then saved again with the
                    // server-assigned message_id and fail_tag 0.
                    DBManager.deleteChatMessage(tag);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        tag.setMessage_id(jsonObject.getLong("message_id"));
                        tag.setFail_tag(0);
                        DBManager.setChatMessage(tag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyErrorChat(context, activity, volleyError, id);
                // On failure the local record is re-saved with fail_tag 1, before the caller's
                // callback runs.
                if (tag != null) {
                    DBManager.deleteChatMessage(tag);
                    tag.setFail_tag(1);
                    DBManager.setChatMessage(tag);
                }
                if (callBack != null) {
                    callBack.fail();
                }
            }
        });
    }
}
