/*
 * Fetches the current user's task counts from the server and shows them in three text views.
 * getTaskNumber builds a request carrying the access token and sends it through Volley. On success
 * the parsed MyTaskCount is saved through TaskCountUtil and, when an activity is set, its three
 * numbers go into a Bundle posted to this same handler. handleMessage then reads them back under
 * the keys "unaccepted", "accept" and "finish" and writes them into the views on the handler's
 * looper thread, so the keys used by the sender and the reader must stay identical.
 */
package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.MyTaskCount;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class DrawerHeaderTaskHandler extends Handler {

  private Activity activity;
  private Context context;
  private Map<String, String> params;
  private TextView pendingNumber;
  private TextView transferNumber;
  private TextView finishedNumber;

  public DrawerHeaderTaskHandler(Context context, Activity activity, TextView pendingNumber,
      TextView transferNumber, TextView finishedNumber) {

    this.context = context;
    this.activity = activity;
    this.pendingNumber = pendingNumber;

    this.transferNumber = transferNumber;
    this.finishedNumber = finishedNumber;
  }

  @Override
  public void handleMessage(Message msg) {
    Bundle bundle = msg.getData();
    // getInt returns 0 for a missing key, so an empty message shows "0"; appending "" turns the
    // int into text, because setText(int) would treat the number as a string resource id.
    pendingNumber.setText(bundle.getInt("unaccepted") + "");
    transferNumber.setText(bundle.getInt("accept") + "");
    finishedNumber.setText(bundle.getInt("finish") + "");

    super.handleMessage(msg);
  }

  public void getTaskNumber() {

    // The toast and the early stop need both a non-null activity and no network; with a null
    // activity the request is sent even when offline.
    if (activity != null && (!NetWorkUtil.isNetworkAvailable(context))) {

      ToastUtil.showSortToast(activity, "网络不可用,请检测网络连接情况！");
    } else {

      // A fresh map is built for each call; the token comes from StaticParams when set, otherwise
      // from the stored token, whose result is used without a null check.
      params = new HashMap<String, String>();
      if (StaticParams.access_token != null) {
        params.put("access_token", StaticParams.access_token);
      } else {
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
      }

      final Gson gson = new Gson();

      VolleyHttpClient.getInstance(context).getJson(ApiUrl.MY_TASK_COUNT, params, null,
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              Log.d("DrawerHeaderTaskHandler", response);
              // With a null activity the error-code check is skipped and the response goes
              // straight to parsing as MyTaskCount.
              if (null != activity && CheckErrorCode.isErrorCode(response)) {
                GsonUtil.formatJsonVolleyError(activity, response);
              } else {
                MyTaskCount myTaskCount = gson.fromJson(response, MyTaskCount.class);
                // Counts are persisted even when there is no activity, so stored values stay
                // current without a screen to show them.
                TaskCountUtil.writeTaskCount(context, myTaskCount);
                if (activity != null) {
                  Bundle bundle = new Bundle();
                  bundle.putInt("unaccepted", myTaskCount.getUnaccepted());
                  bundle.putInt("accept", myTaskCount.getAccept());
                  bundle.putInt("finish", myTaskCount.getFinish());

                  // obtainMessage targets this handler, so sendToTarget delivers the bundle to
                  // handleMessage on the handler's own thread rather than the network callback's.
                  Message message = obtainMessage();
                  message.setData(bundle);
                  message.sendToTarget();
                }
                // Clearing params after success leaves nothing shared between calls; the next
                // getTaskNumber creates a new map.
                if (params != null) {
                  params.clear();
                  params = null;
                }
              }
            }
          }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // Request failures are reported only when an activity exists to show them; otherwise
              // they are dropped silently.
              if (activity != null) {
                GsonUtil.formatJsonVolleyError(activity, error);
              }
            }
          });
    }
  }
}
