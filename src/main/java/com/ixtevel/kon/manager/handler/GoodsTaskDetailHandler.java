/*
 * Loads the details of one goods task from the server and fills a detail screen with them.
 * findTaskDetail sends the access token and task id through Volley while a loading dialog is
 * shown. On success the parsed GoodsTaskDetail is flattened into a Bundle of string, long and
 * float values and posted to this handler. handleMessage reveals the container, writes each value
 * into its view and loads the shipper and consignee photos through Universal Image Loader. Bundle
 * keys written in the response listener must match those read in handleMessage, and the params map
 * is shared between a request and its callbacks.
 */
package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class GoodsTaskDetailHandler extends Handler {

  private Context context;
  private Activity activity;

  /**
   * Sent as the decimal string parameter "taskid" in findTaskDetail.
   */
  private long taskId;

  private TextView goodName;
  private TextView spec;
  private TextView goodQuantity;
  private TextView goodVolume;

  private TextView pickupCity;
  private TextView pickupAddr;
  private TextView pickupTime;

  private TextView deliveryCity;
  private TextView deliveryAddr;
  private TextView deliveryTime;

  private TextView pickupMobile;
  private CircleImageView pickupIcon;
  private TextView pickupName;

  private TextView deliveryMobile;
  private CircleImageView deliveryIcon;
  private TextView deliveryName;

  private TextView remark;

  private LinearLayout linearLayout;

  /**
   * Holds the most recently parsed response and is overwritten on every reply, error replies
   * included.
   */
  private GoodsTaskDetail taskDetail;

  /**
   * The loader is the library's shared singleton, which must be initialised with a configuration
   * before displayImage can be used.
   */
  private ImageLoader imageLoader = ImageLoader.getInstance();
  private DisplayImageOptions options;

  private Map<String, String> params;

  private Gson gson;

  public GoodsTaskDetailHandler(Context context, Activity activity, long taskId,
      TextView goodName, TextView spec, TextView goodQuantity, TextView goodVolume,
      TextView pickupCity, TextView pickupAddr, TextView pickupTime, TextView pickupMobile,
      CircleImageView pickupIcon, TextView pickupName, TextView deliveryCity,
      TextView deliveryAddr, TextView deliveryTime, TextView deliveryMobile,
      CircleImageView deliveryIcon, TextView deliveryName, LinearLayout linearLayout, TextView remark) {

    this.context = context;
    this.activity = activity;
    this.taskId = taskId;

    this.goodName = goodName;
    this.spec = spec;
    this.goodQuantity = goodQuantity;
    this.goodVolume = goodVolume;

    this.pickupCity = pickupCity;
    this.pickupAddr = pickupAddr;
    this.pickupTime = pickupTime;

    this.deliveryCity = deliveryCity;
    this.deliveryAddr = deliveryAddr;
    this.deliveryTime = deliveryTime;

    this.linearLayout = linearLayout;

    this.pickupMobile = pickupMobile;
    this.pickupIcon = pickupIcon;
    this.pickupName = pickupName;

    this.deliveryMobile = deliveryMobile;
    this.deliveryIcon = deliveryIcon;
    this.deliveryName = deliveryName;

    this.remark = remark;

    gson = new Gson();

    // A missing URL or a failed load shows ic_contact_focus. resetViewBeforeLoading clears the old
    // picture first. RGB_565 stores 2 bytes per pixel instead of 4, EXACTLY decodes to the view's
    // target size, and photos fade in over 300 ms.
    options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.ic_contact_focus)
        .showImageOnFail(R.drawable.ic_contact_focus).resetViewBeforeLoading(true)
        .cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(300)).build();
  }

  @Override
  public void handleMessage(Message msg) {

    // The container is made visible only when a detail message arrives, so it never shows while
    // the request is pending.
    linearLayout.setVisibility(View.VISIBLE);

    Bundle bdn = msg.getData();
    Log.d("", bdn + "");

    goodName.setText(bdn.getString("name"));
    spec.setText(bdn.getString("spec"));
    // getLong falls back to 0 for a missing key, and appending "" makes the number text rather
    // than a resource id.
    goodQuantity.setText(bdn.getLong("quantity") + "");
    // Weight 12.5 and volume 0.8 give the text "12.5kg/0.8m³", using Float's default string form.
    goodVolume.setText(bdn.getFloat("weight") + "kg/" + bdn.getFloat("volume") + "m³");

    pickupCity.setText(bdn.getString("start_city"));
    pickupAddr.setText(bdn.getString("pickup_address"));
    pickupTime.setText(bdn.getString("pickup_time"));

    // Without a nickname only the mobile number is shown; with nickname N and mobile M the text
    // becomes "N（M）" with full-width parentheses.
    if (bdn.getString("pickup_nickname") == null) {
      pickupMobile.setText(bdn.getString("pickup_mobile"));
    } else {
      pickupMobile
          .setText(bdn.getString("pickup_nickname") + "（" + bdn.getString("pickup_mobile") + "）");
    }
    pickupName.setText(bdn.getString("pickup_name"));

    deliveryCity.setText(bdn.getString("end_city"));
    deliveryAddr.setText(bdn.getString("delivery_address"));
    deliveryTime.setText(bdn.getString("delivery_time"));

    if (bdn.getString("delivery_nickname") == null) {
      deliveryMobile.setText(bdn.getString("delivery_mobile"));
    } else {
      deliveryMobile.setText(
          bdn.getString("delivery_nickname") + "（" + bdn.getString("delivery_mobile") + "）");
    }
    deliveryName.setText(bdn.getString("delivery_name"));

    // A null or empty photo id falls under showImageForEmptyUri, so the placeholder icon is shown
    // instead.
    imageLoader.displayImage(bdn.getString("pickup_photo"), pickupIcon, options);
    imageLoader.displayImage(bdn.getString("delivery_photo"), deliveryIcon, options);

    // A null memo is shown as the placeholder text "无".
    if (bdn.getString("memo") == null) {
      remark.setText("无");
    } else {
      remark.setText(bdn.getString("memo"));
    }

    super.handleMessage(msg);
  }

  public void findTaskDetail() {

    // When offline, only a toast is shown and no request or loading dialog is started.
    if (!NetWorkUtil.isNetworkAvailable(context)) {
      ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
    } else {
      params = new HashMap<String, String>();
      if (StaticParams.access_token != null) {
        params.put("access_token", StaticParams.access_token);
      } else {
        // Same token fallback as the other requests; the stored token object is dereferenced
        // without a null check.
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
      }

      // Declared final so the anonymous listener can capture it; a new bundle is created for each
      // request.
      final Bundle bundle = new Bundle();
      params.put("taskid", taskId + "");

      VolleyHttpClient.getInstance(context)
          .getJson(ApiUrl.GET_GOODS_TASK_DETAIL, params, AlertDialogUtil.loading(activity,"加载中..."),
              new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                  Log.d("responce", response);
                  // Parsing runs before the error-code check, so an error body also replaces
                  // taskDetail.
                  taskDetail = gson.fromJson(response, GoodsTaskDetail.class);
                  if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                  } else {
                    bundle.putString("name", taskDetail.getName());
                    bundle.putString("spec", taskDetail.getSpecification());
                    bundle.putLong("quantity", taskDetail.getQuantity());
                    bundle.putFloat("weight", taskDetail.getWeight());
                    bundle.putFloat("volume", taskDetail.getVolume());

                    bundle.putString("start_city", taskDetail.getStart_city());
                    bundle.putString("pickup_address", taskDetail.getPickup_address());
                    bundle.putString("pickup_time", taskDetail.getPickup_time());
                    // Shipper and consignee info objects are dereferenced directly, so a success
                    // response must contain both; nicknames may be null, which handleMessage
                    // handles.
                    bundle.putString("pickup_nickname", taskDetail.getShipperInfo().getNickname());
                    bundle.putString("pickup_mobile", taskDetail.getShipperInfo().getShphone());
                    bundle.putString("pickup_name", taskDetail.getShipperInfo().getSeller());
                    bundle.putString("pickup_photo", taskDetail.getShipperInfo().getPhoto_id());

                    bundle.putString("end_city", taskDetail.getEnd_city());
                    bundle.putString("delivery_address", taskDetail.getDelivery_address());
                    bundle.putString("delivery_time", taskDetail.getDelivery_time());
                    bundle
                        .putString("delivery_nickname", taskDetail.getConsigneeInfo().getNickname());
                    bundle.putString("delivery_mobile", taskDetail.getConsigneeInfo().getCophone());
                    bundle.putString("delivery_name", taskDetail.getConsigneeInfo().getBuyer());
                    bundle
                        .putString("delivery_photo", taskDetail.getConsigneeInfo().getPhoto_id());
                    bundle.putString("memo", taskDetail.getMemo());

                    // The message targets this handler, so the view updates run on its looper
                    // thread instead of the network callback.
                    Message msg = obtainMessage();
                    msg.setData(bundle);
                    msg.sendToTarget();

                    // params are cleared on success and in the error listener, but an error-code
                    // response leaves the map until the next call replaces it.
                    if (params != null) {
                      params.clear();
                      params = null;
                    }
                  }
                }
              }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  // Network or HTTP failures are shown through GsonUtil against the activity, with
                  // no check that the activity is non-null.
                  GsonUtil.formatJsonVolleyError(activity, error);
                  if (params != null) {
                    params.clear();
                    params = null;
                  }
                }
              });
    }
  }
}
