/*
 * Loads one goods task's detail from the server and fills a detail screen with it. findTaskDetail
 * sends the request, and its callbacks store the parsed GoodsTaskDetail in taskDetail before
 * posting a message to this handler. handleMessage then does one of two things: on what 0 it shows
 * the load-error view, and on any other value it binds every field and click listener from
 * taskDetail. The widgets are looked up once in the constructor, so the passed view must already
 * contain them. taskDetail, goodsId and the listeners are only meaningful after a success message
 * has been handled.
 */
package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.AddressMapActivity;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailHandler extends Handler {

    private View view;
    /**
     * Optional receiver of each server reply; when null the callbacks are skipped.
     */
    private LoadingCallBack loadingCallBack;

    // 任务ID、货物ID、当前用户ID
    private long taskId;
    private long goodsId;
    /**
     * Uid from the stored access token, or 0 when none is stored. It scopes local contact lookups,
     * and comparing it with a party's id decides how the contact screen opens.
     */
    private long userId;

    private Activity activity;
    private Context context;
    /**
     * Replaced by every server reply before any message is posted; handleMessage reads it only on
     * the success path.
     */
    private GoodsTaskDetail taskDetail;
    private DisplayImageOptions options;

    private TextView enterpriseKey, enterpriseName, spec, taskNo, taskStatus, goodName, goodsType, goodsQuantity,
            goodsVolume, pickupTime, pickupRealTime, pickupCity, pickupAddr, pickupName,pickupContact, pickupHandoverType;
    private TextView deliveryTime, deliveryRealTime, deliveryCity, deliveryAddr, deliveryName,deliveryContact, deliveryHandoverType;
    private TextView remark;
    private LinearLayout enterpriseLayout;
    private ImageView enterpriseImage, pickupImage, deliveryImage;
    private CircleImageView pickupIcon, deliveryIcon;
    private RelativeLayout pickupAddrLayout, deliveryAddrLayout, pickupLayout, deliveryLayout;
    private LoadingView loadingView;

    /**
     * Returns 0 until a success message has been handled, because goodsId is copied from
     * taskDetail only there.
     */
    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Reads the token twice, once to test for null and once to take the uid. Widgets are resolved
     * immediately, so the view must be inflated before construction. Nothing is requested until
     * findTaskDetail is called.
     */
    public TaskDetailHandler(Context context, Activity activity, View view, long taskId, int source, LoadingCallBack loadingCallBack) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.taskId = taskId;
        this.loadingCallBack = loadingCallBack;
        this.userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        initView();
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        enterpriseKey = (TextView) view.findViewById(R.id.enterprise_key);
        enterpriseLayout = (LinearLayout) view.findViewById(R.id.enterprise_layout);
        enterpriseImage = (ImageView) view.findViewById(R.id.enterprise_image);
        enterpriseName = (TextView) view.findViewById(R.id.enterprise_name);
        spec = (TextView) view.findViewById(R.id.spec);
        taskNo = (TextView) view.findViewById(R.id.task_no);
        taskStatus = (TextView) view.findViewById(R.id.task_status);
        goodName = (TextView) view.findViewById(R.id.good_name);
        goodsType = (TextView) view.findViewById(R.id.goods_type);
        goodsQuantity = (TextView) view.findViewById(R.id.goods_quantity);
        goodsVolume = (TextView) view.findViewById(R.id.goods_volume);
        pickupCity = (TextView) view.findViewById(R.id.pickup_city);
        pickupAddr = (TextView) view.findViewById(R.id.pickup_addr);
        pickupName = (TextView) view.findViewById(R.id.pickup_name);
        pickupContact = (TextView) view.findViewById(R.id.pickup_contact);
        pickupHandoverType = (TextView) view.findViewById(R.id.pickup_handover_type);
        pickupTime = (TextView) view.findViewById(R.id.pickup_time);
        pickupRealTime = (TextView) view.findViewById(R.id.real_pickup_time);
        deliveryCity = (TextView) view.findViewById(R.id.delivery_city);
        deliveryAddr = (TextView) view.findViewById(R.id.delivery_addr);
        deliveryName = (TextView) view.findViewById(R.id.delivery_name);
        deliveryContact = (TextView) view.findViewById(R.id.delivery_contact);
        deliveryHandoverType = (TextView) view.findViewById(R.id.delivery_handover_type);
        deliveryTime = (TextView) view.findViewById(R.id.delivery_time);
        deliveryRealTime = (TextView) view.findViewById(R.id.delivery_real_time);
        pickupIcon = (CircleImageView) view.findViewById(R.id.pickup_icon);
        deliveryIcon = (CircleImageView) view.findViewById(R.id.delivery_icon);
        remark = (TextView) view.findViewById(R.id.remark);
        pickupAddrLayout = (RelativeLayout) view.findViewById(R.id.pickup_addr_layout);
        deliveryAddrLayout = (RelativeLayout) view.findViewById(R.id.delivery_addr_layout);
        pickupLayout = (RelativeLayout) view.findViewById(R.id.pickup_layout);
        deliveryLayout = (RelativeLayout) view.findViewById(R.id.delivery_layout);
        // The same loading view is also handed to the HTTP client in findTaskDetail, and
        // handleMessage toggles it between the error state and hidden.
        loadingView = (LoadingView) view.findViewById(R.id.no_data);
        pickupImage = (ImageView) view.findViewById(R.id.pickup_addr_image);
        deliveryImage = (ImageView) view.findViewById(R.id.delivery_addr_image);

        // Shared display options for the two party avatars; the enterprise logo uses separate
        // rounded options.
        options = ImageLoadingUtil.getDisplayOptionsForIcon();
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 is posted only by the request's error listener. Every other value is treated as
        // success and assumes taskDetail has been set.
        if (msg.what == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.loadError();
        } else {
            loadingView.setVisibility(View.GONE);
            // An enterprise id of 0 or less hides both the enterprise row and its key label.
            if (taskDetail.getEnterprise_id() > 0) {
                enterpriseKey.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.VISIBLE);
                enterpriseName.setText(taskDetail.getEnterprise_name());
                ImageLoadingUtil.thumbnailImageLoading(enterpriseImage, taskDetail.getEnterprise_logo(),
                        ImageLoadingUtil.getDisplayOptionsForRounded(10));
            } else {
                enterpriseKey.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.GONE);
            }
            // Refreshed on every successful load, so getGoodsId always reflects the latest one.
            goodsId = taskDetail.getGoods_id();
            taskNo.setText(taskDetail.getOrderno());
            taskStatus.setText(TaskStatusUtil.getTaskStatus(taskDetail.getStatus()));
            goodName.setText(taskDetail.getName());
            spec.setText(taskDetail.getSpecification());
            // The type arrives as a string and is parsed to an int before the local database
            // lookup turns it into display text.
            goodsType.setText(DBManager.getGoodsType(Integer.parseInt(taskDetail.getType())));
            // The font is loaded from assets on each success message. It is applied only to the
            // quantity and weight/volume fields.
            Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
            goodsQuantity.setTypeface(typeFace);
            goodsVolume.setTypeface(typeFace);
            goodsQuantity.setText(taskDetail.getQuantity() + "");
            // Weight 0 shows only the volume followed by m³, and volume 0 with a nonzero weight
            // shows only kg. When both are nonzero the text is weight kg/volume m³. If both are 0
            // the first branch wins and 0 m³ is shown. Each number passes through
            // NumberUtil.subZeroAndDot before its unit is appended.
            if (taskDetail.getWeight() == 0) {
                // volume
                goodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getVolume())) + "m³");
            } else if (taskDetail.getVolume() == 0) {
                // weight
                goodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getWeight())) + "kg");
            } else {
                // weight / volume
                goodsVolume.setText(
                        NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getWeight()))
                                + "kg/"
                                + NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getVolume()))
                                + "m³");
            }

            // Start mode 0 shows the one-sided confirmation label, and any other value shows the
            // scan-code label. The delivery side applies the same rule to end mode.
            pickupHandoverType.setText(taskDetail.getStartmode() == 0 ? "单方确认" : "扫码");

            // An empty actual pickup time leaves the text empty and skips coloring, so whatever
            // color the view had stays.
            pickupRealTime.setText(taskDetail.getStarted_at());
            if (taskDetail.getStarted_at().length() > 0) {
                // Both strings are converted to seconds. An actual time later than the planned one
                // is shown in red, and an equal or earlier one in green. For example, planned
                // 10:00 with actual 10:05 gives red.
                if (DateTimeFormatUtil.string2longSecondByFormat(taskDetail.getStarted_at()) > DateTimeFormatUtil.string2longSecondByFormat(taskDetail.getPickup_time())) {
                    pickupRealTime.setTextColor(activity.getResources().getColor(R.color.font_main_red));
                } else {
                    pickupRealTime.setTextColor(activity.getResources().getColor(R.color.font_main_green));
                }
            }
            // Same lateness coloring for delivery, comparing the finish time with the planned
            // delivery time. An empty finish time leaves the color unchanged.
            if (taskDetail.getFinished_at().length() > 0) {
                if (DateTimeFormatUtil.string2longSecondByFormat(taskDetail.getFinished_at()) > DateTimeFormatUtil.string2longSecondByFormat(taskDetail.getDelivery_time())) {
                    deliveryRealTime.setTextColor(activity.getResources().getColor(R.color.font_main_red));
                } else {
                    deliveryRealTime.setTextColor(activity.getResources().getColor(R.color.font_main_green));
                }
            }

            pickupCity.setText(taskDetail.getStart_city());
            pickupAddr.setText(taskDetail.getPickup_address());
            // The map arrow is shown only for a non-empty address, which matches the guard in the
            // address row's click listener.
            pickupImage.setVisibility(taskDetail.getPickup_address().length() != 0 ? View.VISIBLE : View.GONE);
            pickupTime.setText(taskDetail.getPickup_time());
            pickupName.setText(taskDetail.getShipperInfo().getSeller());
            deliveryCity.setText(taskDetail.getEnd_city());
            deliveryAddr.setText(taskDetail.getDelivery_address());
            deliveryImage.setVisibility(taskDetail.getDelivery_address().length() != 0 ? View.VISIBLE : View.GONE);
            deliveryTime.setText(taskDetail.getDelivery_time());
            deliveryName.setText(taskDetail.getConsigneeInfo().getBuyer());

            deliveryHandoverType.setText(taskDetail.getEndmode() == 0 ? "单方确认" : "扫码");
            deliveryRealTime.setText(taskDetail.getFinished_at());

            // Avatars load only when the party's phone passes NumberUtil.isCellPhone; otherwise
            // the icon keeps whatever it already showed.
            if (NumberUtil.isCellPhone(taskDetail.getShipperInfo().getShphone())) {
                ImageLoadingUtil.iconImageLoading(pickupIcon, taskDetail.getShipperInfo().getPhoto_id(), options);
            }
            if (NumberUtil.isCellPhone(taskDetail.getConsigneeInfo().getCophone())) {
                ImageLoadingUtil.iconImageLoading(deliveryIcon, taskDetail.getConsigneeInfo().getPhoto_id(), options);
            }

            // A null memo shows the placeholder text, while an empty string is displayed as is.
            if (taskDetail.getMemo() == null) {
                remark.setText("无");
            } else {
                remark.setText(taskDetail.getMemo());
            }

            // Looks up the shipper's phone among the current user's local contacts. The raw phone
            // number is shown when there is no match, the name is null, or the name is empty.
            Contact pickContact = DBManager.getContact(taskDetail.getShipperInfo().getShphone(), userId);
            pickupContact.setText(
                    pickContact == null
                            || pickContact.getName() == null
                            || pickContact.getName().length() == 0
                            ? taskDetail.getShipperInfo().getShphone()
                            : pickContact.getName()
            );

            // Same fallback for the consignee's phone.
            Contact devContact = DBManager.getContact(taskDetail.getConsigneeInfo().getCophone(), userId);
            deliveryContact.setText(
                    devContact == null
                            || devContact.getName() == null
                            || devContact.getName().length() == 0
                            ? taskDetail.getConsigneeInfo().getCophone()
                            : devContact.getName()
            );

            // Listeners are set again on every success message, replacing earlier ones. They read
            // taskDetail at click time, so a later reload changes what they open.
            pickupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", taskDetail.getShipperInfo().getId());

                    // The bundle carries the party's id, not the current user's. Opening one's own
                    // profile uses the normal start, and anyone else's slides in from the bottom.
                    if (taskDetail.getShipperInfo().getId() == userId) {
                        StartActivityUtil.start(activity, ContactInfoActivity.class, bundle);
                    } else {
                        StartActivityUtil.startFromBottom(activity, ContactInfoActivity.class, bundle);
                    }
                }
            });

            deliveryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", taskDetail.getConsigneeInfo().getId());

                    // Same choice as for the shipper, keyed on the consignee's id.
                    if (taskDetail.getConsigneeInfo().getId() == userId) {
                        StartActivityUtil.start(activity, ContactInfoActivity.class, bundle);
                    } else {
                        StartActivityUtil.startFromBottom(activity, ContactInfoActivity.class, bundle);
                    }
                }
            });

            pickupAddrLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the address is empty. Pickup sends type 1 along with
                    // the start city and pickup address.
                    if (taskDetail.getPickup_address().length() != 0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("city", taskDetail.getStart_city());
                        bundle.putString("address", taskDetail.getPickup_address());
                        StartActivityUtil.start(activity, AddressMapActivity.class, bundle);
                    }
                }
            });

            deliveryAddrLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delivery counterpart sends type 2 with the end city and delivery
                    // address.
                    if (taskDetail.getDelivery_address().length() != 0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("city", taskDetail.getEnd_city());
                        bundle.putString("address", taskDetail.getDelivery_address());
                        StartActivityUtil.start(activity, AddressMapActivity.class, bundle);
                    }
                }
            });

            super.handleMessage(msg);
        }
    }

    /**
     * When the network is unavailable it only shows a toast: no message is posted and
     * loadingCallBack is not called. Otherwise it sends a GET with the stored token, the task id
     * and need_real_time set to 1, and passes loadingView to the client.
     */
    public void findTaskDetail() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络设置！");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("id", taskId + "");
            params.put("need_real_time", "1");
            VolleyHttpClient.getInstance(context).get(
                    ApiUrl.GET_GOODS_TASK_DETAIL,
                    params,
                    null,
                    loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Parsed before the error check, so taskDetail is replaced by every
                            // reply. It must be set before the success message is queued, since
                            // handleMessage reads it.
                            taskDetail = new Gson().fromJson(response, GoodsTaskDetail.class);

                            // An error-coded reply shows the server error and calls onError with
                            // null. No message is posted, so the screen keeps its current content.
                            if (ErrorCodeUtil.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);

                                if (loadingCallBack != null) {
                                    loadingCallBack.onError(null);
                                }
                            } else {
                                // obtainMessage targets this handler, so binding happens later in
                                // handleMessage on this handler's looper thread, not inside the
                                // callback.
                                Message message = obtainMessage();
                                message.what = 1;
                                message.sendToTarget();

                                if (loadingCallBack != null) {
                                    // The message is only queued, so onSuccess can run before the
                                    // fields are bound.
                                    loadingCallBack.onSuccess(response);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A request failure posts what 0, which shows loadingView's error
                            // state, and then reports the VolleyError to the user and to the
                            // callback.
                            Message message = obtainMessage();
                            message.what = 0;
                            message.sendToTarget();

                            GsonUtil.formatJsonVolleyError(activity, error);

                            if (loadingCallBack != null) {
                                loadingCallBack.onError(error);
                            }
                        }
                    }
            );
        }
    }
}
