/*
 * Shows one task's goods, shipper, consignee and stations, loaded from the server. On the first
 * onCreateView it inflates and binds the layout, reads taskId and source from the arguments and
 * calls findTaskDetail. That sends a Volley GET; on success it parses a TaskDetail with Gson,
 * fills the bound views, creates a GoodsDetailHandler and attaches listeners that open contact,
 * map and QR code screens. The inflated view is kept across view recreation, so later onCreateView
 * calls only rebind it, and onDestroyView detaches it. A receiver registered in onCreate and
 * unregistered in onDestroy finishes the host activity on action 100.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.handler.GoodsDetailHandler;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.AddressMapActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverQrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.adapter.StationsAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.NoScrollRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description
 *      任务基本信息
 *
 *      1. 任务详情
 *      2. 发货方、收货方
 */
public class TaskBaseFragment extends Fragment implements Receiver {

    /**
     * Read from the arguments once in initView; taskId is sent as the request id and passed to the
     * QR code screen, and a source of 3 adds s=2 to the request.
     */
    private long taskId;
    private int source;
    /**
     * Views are public so the binder can assign them directly; each is non-null only between
     * ButterKnife.bind and ButterKnife.unbind.
     */
    @Bind(R.id.more_layout) public RelativeLayout moreLayout;
    @Bind(R.id.no_data) public LoadingView noData;
    @Bind(R.id.enterprise_key) public TextView enterpriseKey;
    @Bind(R.id.enterprise_image) public ImageView enterpriseImage;
    @Bind(R.id.enterprise_name) public TextView enterpriseName;
    @Bind(R.id.enterprise_layout) public LinearLayout enterpriseLayout;
    @Bind(R.id.task_no) public TextView taskNo;
    @Bind(R.id.iv_qrcode) public ImageView ivQrcode;
    @Bind(R.id.task_status) public TextView taskStatus;
    @Bind(R.id.good_name) public TextView goodName;
    @Bind(R.id.spec_key) public TextView specKey;
    @Bind(R.id.spec) public TextView spec;
    @Bind(R.id.goods_type) public TextView goodsType;
    @Bind(R.id.package_type) public TextView packageType;
    @Bind(R.id.package_material) public TextView packageMaterial;
    @Bind(R.id.protect_req) public TextView protectReq;
    @Bind(R.id.pro_batch) public TextView proBatch;
    @Bind(R.id.manufacturer) public TextView manufacturer;
    @Bind(R.id.manufacturer_addr) public TextView manufacturerAddr;
    @Bind(R.id.goods_remark) public TextView goodsRemark;
    @Bind(R.id.more_goods_layout) public LinearLayout moreGoodsLayout;
    @Bind(R.id.goods_quantity) public TextView goodsQuantity;
    @Bind(R.id.goods_volume) public TextView goodsVolume;

    @Bind(R.id.tv_city) public TextView pickupCity;
    @Bind(R.id.tv_address) public TextView pickupAddr;
    @Bind(R.id.pickup_addr_image) public ImageView pickupAddrImage;
    @Bind(R.id.pickup_addr_layout) public RelativeLayout pickupAddrLayout;
    @Bind(R.id.tv_seller) public TextView tvSeller;
    @Bind(R.id.tv_station_contact) public TextView pickupContact;
    @Bind(R.id.iv_pickup_icon) public ImageView ivPickupIcon;
    @Bind(R.id.pickup_layout) public RelativeLayout pickupLayout;
    @Bind(R.id.out_time_key) public TextView pickupTimeKey;
    @Bind(R.id.tv_out_time) public TextView tvPickupTime;
    @Bind(R.id.real_pickup_time) public TextView pickupRealTime;

    @Bind(R.id.rv_stations) public NoScrollRecyclerView rvStations;

    @Bind(R.id.delivery_city) public TextView deliveryCity;
    @Bind(R.id.delivery_addr) public TextView deliveryAddr;
    @Bind(R.id.delivery_addr_image) public ImageView deliveryAddrImage;
    @Bind(R.id.delivery_addr_layout) public RelativeLayout deliveryAddrLayout;

    @Bind(R.id.tv_buyer) public TextView tvBuyer;
    @Bind(R.id.delivery_contact) public TextView deliveryContact;
    @Bind(R.id.iv_delivery_icon) public ImageView ivDeliveryIcon;
    @Bind(R.id.delivery_layout) public RelativeLayout deliveryLayout;
    @Bind(R.id.in_time_key) public TextView deliveryTimeKey;
    @Bind(R.id.tv_in_time) public TextView tvDeliveryTime;
    @Bind(R.id.delivery_real_time) public TextView deliveryRealTime;

    @Bind(R.id.remark) public TextView remark;
    /**
     * Root view inflated once and reused; it outlives onDestroyView, so onCreateView can return it
     * again without a new request. It goes back to null only when a response arrives while the
     * views are unbound.
     */
    private View view;
    /**
     * Stays null until the first successful response, so taps on more_layout do nothing before
     * then; each later successful load replaces it.
     */
    private GoodsDetailHandler goodsDetailHandler;
    /**
     * Cast in onCreate, so hosting this fragment in any other activity fails there with
     * ClassCastException; used for assets, colors, Glide loads and navigation.
     */
    public TaskDetailActivity activity;
    /**
     * Application context from KonApplication; network checks, token reads, the Volley client and
     * contact lookups use it, while view work uses activity.
     */
    private Context context;
    private ActionBroadcastReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TaskDetailActivity) getActivity();
        context = KonApplication.getContext();

        // The receiver calls back into onReceive on this fragment; registering here pairs with
        // unregisterReceiver in onDestroy, so each instance registers once.
        receiver = new ActionBroadcastReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned whenever the view is recreated, so initView
        // and the first request run only once per kept view. Fields are bound each time.
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.fragment_task_base, container, false);
            ButterKnife.bind(this, view);

            initView();
        } else {
            // Reached after onDestroyView unbound the fields; rebinding the kept view restores
            // them with the data already shown, without a new request.
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * getArguments must be non-null here; a missing key reads as 0, so taskId 0 would be requested
     * and a source of 0 sends no s parameter.
     */
    private void initView() {
        taskId = getArguments().getLong("taskId");
        source = getArguments().getInt("source");

        // The handler needs the goods id from the task detail, so this listener checks for it on
        // each tap rather than being attached after loading.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //任务详情加载完成前没有货物详情处理器
                if (goodsDetailHandler != null) {
                    goodsDetailHandler.findGoodsDetail();
                }
            }
        });

        // Retry from the error state set by loadError reruns the whole request.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findTaskDetail();
            }
        });

        findTaskDetail();
    }

    /**
     * 获取任务详情
     */
    public void findTaskDetail() {
        // Offline, only a toast is shown: no request is sent and noData keeps whatever state it
        // had.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // taskId + "" gives the decimal string, so 1024 becomes "1024".
            params.put("id", taskId + "");
            //需要返回实时位置
            params.put("need_real_time", "1");
            // Only source 3 adds s with value 2; any other source, including a missing one read as
            // 0, leaves it out.
            if (3 == source) {
                params.put("s", "2");
            }


            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_GOODS_TASK_DETAIL, params,
                    null, noData, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (noData == null) {
                                // No view is bound; the next onCreateView builds and loads anew.
                                view = null;
                                return;
                            }
                            //判断是否返回错误码
                            if (ErrorCodeUtil.isErrorCode(response)) {
                                // A response flagged by ErrorCodeUtil goes to
                                // GsonUtil.formatJsonVolleyError and puts noData into its error
                                // state; none of the detail views are updated.
                                GsonUtil.formatJsonVolleyError(activity, response);
                                noData.loadError();
                            } else {
                                Gson gson = new Gson();
                                // Gson throws JsonSyntaxException on malformed JSON, and nothing
                                // here catches it.
                                final TaskDetail taskDetail = gson.fromJson(response, TaskDetail.class);

                                //判断是否有供货企业，有才显示相应布局
                                if (taskDetail.getEnterprise_id() > 0) {
                                    enterpriseKey.setVisibility(View.VISIBLE);
                                    enterpriseLayout.setVisibility(View.VISIBLE);

                                    enterpriseName.setText(taskDetail.getEnterprise_name());
                                    GlideUtil.load(activity, taskDetail.getEnterprise_logo(), enterpriseImage);
                                } else {
                                    enterpriseKey.setVisibility(View.GONE);
                                    enterpriseLayout.setVisibility(View.GONE);
                                }

                                // With no stored token userId falls back to 0, which is then the
                                // owner passed to the contact lookups below.
                                long userId;
                                if (AccessTokenUtil.readAccessToken(context) != null) {
                                    userId = AccessTokenUtil.readAccessToken(context).getUid();
                                } else {
                                    userId = 0L;
                                }
                                // Created anew on each successful load for the task's goods id;
                                // from here on a tap on more_layout calls findGoodsDetail.
                                goodsDetailHandler = new GoodsDetailHandler(context,
                                        TaskBaseFragment.this, taskDetail.getGoods_id());

                                taskNo.setText(taskDetail.getOrderno());

                                taskStatus.setText(TaskStatusUtil.getTaskStatus(taskDetail.getStatus()));
                                goodName.setText(taskDetail.getName());
                                spec.setText(taskDetail.getSpecification());
                                // The type arrives as a string; a non-numeric value makes
                                // Integer.parseInt throw NumberFormatException, which stops the
                                // rest of the view filling.
                                goodsType.setText(DBManager.getGoodsType(Integer.parseInt(taskDetail.getType())));

                                // The font is read from assets on every successful load and shared
                                // by the quantity and the weight/volume text.
                                Typeface trebuchetMS = Typeface.createFromAsset(
                                        activity.getAssets(), "fonts/Trebuchet MS.ttf");
                                goodsQuantity.setTypeface(trebuchetMS);
                                goodsVolume.setTypeface(trebuchetMS);

                                goodsQuantity.setText(taskDetail.getQuantity() + "");
                                // A zero weight shows the volume alone with m³, a zero volume
                                // shows the weight alone with kg, and otherwise both appear as
                                // weight kg/volume m³. Weight 12 with volume 0 takes the middle
                                // branch; with both zero the first branch wins and only the volume
                                // is shown.
                                if (taskDetail.getWeight() == 0) {
                                    goodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getVolume())) + "m³");
                                } else if (taskDetail.getVolume() == 0) {
                                    goodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getWeight())) + "kg");
                                } else {
                                    goodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getWeight())) + "kg/"
                                            + NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getVolume())) + "m³");
                                }

                                //处理实际提货时间颜色
                                if (taskDetail.getReal_pickup_time() > taskDetail.getPickup_time()) {
                                    pickupRealTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_red));
                                } else {
                                    pickupRealTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_green));
                                }
                                //处理实际交货时间颜色
                                if (taskDetail.getReal_delivery_time() > taskDetail.getDelivery_time()) {
                                    deliveryRealTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_red));
                                } else {
                                    deliveryRealTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_green));
                                }

                                //发货方信息
                                pickupCity.setText(taskDetail.getStart_city());
                                tvSeller.setText(taskDetail.getSeller());
                                pickupAddr.setText(taskDetail.getPickup_address());
                                // The map icon shows only for a non-empty address; a null pickup
                                // address throws NullPointerException at length().
                                pickupAddrImage.setVisibility(taskDetail.getPickup_address().length() == 0 ? View.GONE : View.VISIBLE);
                                tvPickupTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm",
                                        taskDetail.getPickup_time()));
                                // Provisional text: the contact lookup below overwrites
                                // pickupContact with a saved name or the phone number.
                                pickupContact.setText(taskDetail.getShipperInfo().getSeller());

                                //收货方信息
                                deliveryCity.setText(taskDetail.getEnd_city());
                                tvBuyer.setText(taskDetail.getBuyer());
                                deliveryAddr.setText(taskDetail.getDelivery_address());
                                deliveryAddrImage.setVisibility(taskDetail.getDelivery_address().length() == 0 ? View.GONE : View.VISIBLE);
                                tvDeliveryTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm",
                                        taskDetail.getDelivery_time()));
                                deliveryContact.setText(taskDetail.getConsigneeInfo().getBuyer());

                                // Real times are written only when positive; for 0 the view keeps
                                // its layout text, or on a reload the text shown before.
                                if (0 < taskDetail.getReal_pickup_time()) {
                                    pickupRealTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskDetail.getReal_pickup_time()));
                                }
                                if (0 < taskDetail.getReal_delivery_time()) {
                                    deliveryRealTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskDetail.getReal_delivery_time()));
                                }

                                //处理发货方、收货方头像展示
                                GlideUtil.loadContactIcon(activity, taskDetail.getShipperInfo().getPhoto_id(),
                                        ivPickupIcon, taskDetail.getShipperInfo().getShphone());
                                GlideUtil.loadContactIcon(activity, taskDetail.getConsigneeInfo().getPhoto_id(),
                                        ivDeliveryIcon, taskDetail.getConsigneeInfo().getCophone());

                                // Only null becomes the placeholder 无; an empty memo is shown as
                                // empty.
                                if (taskDetail.getMemo() == null) {
                                    remark.setText("无");
                                } else {
                                    remark.setText(taskDetail.getMemo());
                                }

                                //判断联系人是否存在于通信录
                                Contact pickContact = DBManager.getContact(taskDetail.getShipperInfo().getShphone(), userId);
                                pickupContact.setText(pickContact == null ? taskDetail.getShipperInfo().getShphone() :
                                        (pickContact.getName() == null || pickContact.getName().length() == 0 ?
                                                taskDetail.getShipperInfo().getShphone() : pickContact.getName()));

                                //判断联系人是否存在于通信录
                                Contact devContact = DBManager.getContact(taskDetail.getConsigneeInfo().getCophone(), userId);
                                deliveryContact.setText(devContact == null ? taskDetail.getConsigneeInfo().getCophone() :
                                        (devContact.getName() == null || devContact.getName().length() == 0 ?
                                                taskDetail.getConsigneeInfo().getCophone() : devContact.getName()));

                                //获取所有途径点
                                initStations(taskDetail);

                                // Listeners capture this response's taskDetail, and each
                                // successful load sets new ones, so a tap uses the most recently
                                // loaded data.
                                pickupLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                                        intent.putExtra("userId", taskDetail.getShipperInfo().getId());
                                        intent.putExtra("name", taskDetail.getShipperInfo().getSeller());
                                        intent.putExtra("mobile", taskDetail.getShipperInfo().getShphone());

                                        StartActivityUtil.start(activity, intent);
                                    }
                                });

                                deliveryLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                                        intent.putExtra("userId", taskDetail.getConsigneeInfo().getId());
                                        intent.putExtra("name", taskDetail.getConsigneeInfo().getBuyer());
                                        intent.putExtra("mobile", taskDetail.getConsigneeInfo().getCophone());

                                        StartActivityUtil.start(activity, intent);
                                    }
                                });

                                // The map opens only for a non-empty address, with type 1 for
                                // pickup; the delivery listener below uses type 2.
                                pickupAddrLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (taskDetail.getPickup_address().length() != 0) {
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
                                        if (taskDetail.getDelivery_address().length() != 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 2);
                                            bundle.putString("city", taskDetail.getEnd_city());
                                            bundle.putString("address", taskDetail.getDelivery_address());
                                            StartActivityUtil.start(activity, AddressMapActivity.class, bundle);
                                        }
                                    }
                                });

                                // Opens the handover QR code screen with type 1 and the fragment's
                                // taskId, not an id from the response.
                                ivQrcode.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent codeIntent = new Intent(activity, HandoverQrcodeActivity.class);
                                        codeIntent.putExtra("type", 1);
                                        codeIntent.putExtra("taskId", taskId);
                                        StartActivityUtil.start(activity, codeIntent);
                                    }
                                });

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Same guard as the success path: with the views unbound, clearing
                            // view makes the next onCreateView inflate and load again.
                            if (noData == null) {
                                view = null;
                                return;
                            }
                            // A network or HTTP failure goes to formatJsonVolleyError and leaves
                            // noData in its error state, from which reload calls findTaskDetail.
                            GsonUtil.formatJsonVolleyError(activity, error);
                            noData.loadError();
                        }
                    });
        }
    }

    /**
     * 获取所有途径点
     */
    private void initStations(TaskDetail taskDetail) {
        // The station list gets an adapter only for two or more visible tasks; for null, empty or
        // a single task rvStations is left as it was.
        List<TaskDetail.VisibleTasks> subTasks = taskDetail.getVisibleTasks();
        if (subTasks != null && 1 < subTasks.size()) {
            StationsAdapter myAdapter = new StationsAdapter(activity, subTasks);
            rvStations.setLayoutManager(new LinearLayoutManager(activity));
            rvStations.setAdapter(myAdapter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is read from an int extra named like the broadcast action; without that extra
        // the value is -1 and nothing happens.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            case 100:
                // Action 100 finishes the host activity, which also destroys this fragment.
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view is removed from its parent so the next onCreateView can return it into a
        // new container; Android rejects adding a view that still has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        // Nulls the bound fields, which the Volley listeners use to tell that no view is bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Drops the handler's pending messages so none run after destruction; it is null if no
        // load ever succeeded.
        if (goodsDetailHandler != null) {
            goodsDetailHandler.removeCallbacksAndMessages(null);
        }
        // Matches the registerReceiver call in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
