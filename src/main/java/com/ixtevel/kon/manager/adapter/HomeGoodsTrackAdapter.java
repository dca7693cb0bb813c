/*
 * Feeds a RecyclerView of goods-tracking entries, where each entry's type picks its row: 0 is a
 * swipeable goods row, 1 a header, and anything else a loading footer. Binding a goods row turns
 * the entry into quantity, timing, delay and location text, enables actions by status, and
 * attaches handlers that open screens directly or after a server call. Shared state lives in the
 * adapter: currentPosition marks the single expanded row, and checkedList holds entries ticked in
 * multi-select mode. Each change ends with notifyDataSetChanged, so every row is rebound and reads
 * that state again.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.CaptureActivity;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.EvaluationActivity;
import com.ixtevel.kon.manager.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.activity.InputMobileActivity;
import com.ixtevel.kon.manager.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.activity.PicTypeActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.activity.ShowHandoverQrcodeActivity;
import com.ixtevel.kon.manager.activity.SplitEvaluationActivity;
import com.ixtevel.kon.manager.activity.SplitPictureActivity;
import com.ixtevel.kon.manager.activity.SpliteHandoverActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.activity.TracingActivity;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.HomeGoodsTrackBase;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 首页货物adapter
 */
public class HomeGoodsTrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Index of the only row whose more panel is open, or -1 when none is. The holder's click
     * handler sets it, and binding reads it and can reset it.
     */
    private int currentPosition = -1;   //当前展开更多布局的position
    private Activity activity;
    private CheckMode checkMode;    //多选模式
    private IsLoading isLoading;    //加载数据的模式
    /**
     * The caller's own list, stored by reference. getItemCount and binding read it directly, so
     * the caller must call a notify method after changing it.
     */
    private List<HomeGoodsTrackBase> list;  //列表
    /**
     * Entries ticked in multi-select mode, in the order they were ticked. Each one also has its
     * checked flag set, and the flag and this list must always be changed together.
     */
    private List<HomeGoodsTrackBase> checkedList; //多选列表
    /**
     * Id of the logged-in user, or -1 when no access token is stored. It is compared with
     * consignee and driver ids to decide evaluation rights and the driver flag.
     */
    private long userId;

    /**
     * Optional toolbar item whose icon shows whether every ticked entry may be evaluated. While it
     * is null, every icon update is skipped.
     */
    private MenuItem itemComment;
    /**
     * Page count supplied by the caller. The footer stays hidden while this is 1 or less, which
     * includes the initial 0 before setTotalPage is called.
     */
    private int totalPage;
    private ScrollRecyclerView listView;
    private FollowUtil followUtil;
    private GlideCircleTransform transform;
    private Typeface typeface;
    private Resources resources;
    /**
     * Decides which action buttons a goods row shows. Each holder reads it once in initMoreLayout.
     */
    private int source;         //列表的来源

    /**
     * Keeps the collaborators and derives userId from the stored token. It also prepares objects
     * reused for every row: the follow helper, the circle transform for avatars and the quantity
     * typeface. checkMode and isLoading may be null, and every later use checks for that.
     */
    public HomeGoodsTrackAdapter(Activity activity, CheckMode checkMode, IsLoading isLoading, ScrollRecyclerView listView,
                                 List<HomeGoodsTrackBase> list, int source) {
        this.activity = activity;
        this.checkMode = checkMode;
        this.isLoading = isLoading;
        this.listView = listView;
        this.list = list;
        this.source = source;
        checkedList = new ArrayList<>();
        resources = activity.getResources();
        // readAccessToken is called twice: first to test for null, then to read the uid.
        userId = AccessTokenUtil.readAccessToken(activity) == null ? -1 : AccessTokenUtil.readAccessToken(activity).getUid();
        followUtil = new FollowUtil(activity);
        transform = new GlideCircleTransform(activity);
        // Loaded from assets once here instead of on every bind. The asset path must exist, or
        // creating the adapter throws.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");

        //多选模式监听
        if (checkMode != null) {
            // Leaving multi-select unticks every picked entry and empties checkedList, so the next
            // session starts clean. Both entering and leaving rebind all rows, which updates swipe
            // enabling, ticks and the footer.
            checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
                @Override
                public void changed(boolean mode) {
                    if (!mode) {
                        for (HomeGoodsTrackBase base : checkedList) {
                            base.setChecked(false);
                        }
                        checkedList.clear();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Inflates one layout per view type. Type 0 gives a goods row, 1 the header, and any other
     * type, such as the footer's 2 or 3, the loading footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_goods_track, parent, false);
                holder = new GoodsTrackHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header, parent, false);
                holder = new HeaderHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * Returns the entry's own type, so header and footer are ordinary entries in the list.
     * Positions beyond the list fall back to the base class value.
     */
    @Override
    public int getItemViewType(int position) {
        return list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Every row reports the same id, which the swipe adapter base uses to find the SwipeLayout
     * inside a row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Dispatches on the holder's class. Holders are recycled, so every goods-row view whose look
     * depends on the entry is set in both branches of each condition. Otherwise a reused row would
     * keep the previous entry's delay text, follow colours or open panel. Click listeners are
     * replaced on each bind and capture the entry and position of that bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsTrackHolder) {

            final GoodsTrackHolder normalHolder = (GoodsTrackHolder) holder;
            final HomeGoodsTrackBase goodsTrackBase = list.get(position);
            normalHolder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Clears the follow result text that the swipe listener may have left on a recycled
            // row.
            normalHolder.isFollow.setText("");

            //加载中和多选状态下禁止侧滑
            if ((isLoading != null && isLoading.isLoading()) || (checkMode != null && checkMode.isCheckMode())) {
                normalHolder.swipe.setSwipeEnabled(false);
            } else {
                normalHolder.swipe.setSwipeEnabled(true);
            }

            //货物名（规格）
            normalHolder.goodsName.setText(goodsTrackBase.getSpecification().length() == 0 ? goodsTrackBase.getName() :
                            new StringBuilder().append(goodsTrackBase.getName()).append("(").append(goodsTrackBase.getSpecification()).append(")").toString());

            //货物信息（件数/重量/体积）
            StringBuilder goods = new StringBuilder();
            float weight = goodsTrackBase.getWeight();
            float volume = goodsTrackBase.getVolume();
            // Quantity always comes first. Weight and volume are appended only when
            // NumberUtil.compare reports them different from 0.0, each after a slash. For example,
            // quantity 3, weight 12.5 and volume 0 give 3件/, then the formatted 12.5, then kg,
            // with no volume part.
            goods.append(goodsTrackBase.getQuantity()).append("件");
            if (NumberUtil.compare(0.0, weight) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (NumberUtil.compare(0.0, volume) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            normalHolder.goodsQuantity.setText(goods.toString());
            normalHolder.goodsQuantity.setTypeface(typeface);

            //终点城市
            normalHolder.toWhere.setText(goodsTrackBase.getEnd_city().length() == 0 ? "" : goodsTrackBase.getEnd_city());

            //委托单编号、下单人
            normalHolder.taskNo.setText(StringUtil.isNull(goodsTrackBase.getOrderno()) ? "编号：--" : new StringBuilder().append("编号：").append(goodsTrackBase.getOrderno()).toString());
            normalHolder.buyerName.setText(goodsTrackBase.getBuyer());


            // Times are compared in seconds. The planned times are parsed from strings and divided
            // by 1000, while the real pickup and delivery values are used as stored, so those
            // fields hold seconds. Each value is multiplied back by 1000 before it is formatted.
            long currentTime = System.currentTimeMillis() / 1000;
            long pickupTime = DateTimeFormatUtil.string2longSecondByFormat(goodsTrackBase.getPickup_time()) / 1000;
            long realPickupTime = goodsTrackBase.getReal_pickup_time();
            long deliverTime = DateTimeFormatUtil.string2longSecondByFormat(goodsTrackBase.getDelivery_time()) / 1000;
            long realDeliveryTime = goodsTrackBase.getReal_delivery_time();

            //计划取货时间
            normalHolder.tvPickupTime.setText(DateTimeFormatUtil.formatTimeYYHHMM(pickupTime * 1000));

            //取货延误
            //实际 > 0 && 实际 - 预计 > 0
            if (0 < realPickupTime && 0 < realPickupTime - pickupTime) {
                normalHolder.tvDelayPickupTime.setVisibility(View.VISIBLE);
                normalHolder.tvDelayPickupTime.setText(" (延误" +
                        DiffTimeUtil.getDelayTime(realPickupTime * 1000, pickupTime * 1000) + ")");
            }
            //实际 == 0 && 当前时间 - 预计 > 0
            else if (0 == realPickupTime && 0 < currentTime - pickupTime) {
                normalHolder.tvDelayPickupTime.setVisibility(View.VISIBLE);
                normalHolder.tvDelayPickupTime.setText(" (延误" +
                        DiffTimeUtil.getDelayTime(currentTime * 1000, pickupTime * 1000) + ")");
            } else {
                normalHolder.tvDelayPickupTime.setVisibility(View.GONE);
            }

            //计划送达时间
            normalHolder.tvDeliveryTime.setText(DateTimeFormatUtil.formatTimeYYHHMM(deliverTime * 1000));

            //送货延误
            if (0 < realDeliveryTime && 0 < realDeliveryTime - deliverTime) {
                normalHolder.tvDelayDeliveryTime.setVisibility(View.VISIBLE);
                normalHolder.tvDelayDeliveryTime.setText(" (延误" +
                        DiffTimeUtil.getDelayTime(realDeliveryTime * 1000, deliverTime * 1000) + ")");
            }
            //实际 == 0 && 当前时间 - 预计 > 0
            else if (0 == realDeliveryTime && 0 < currentTime - deliverTime) {
                normalHolder.tvDelayDeliveryTime.setVisibility(View.VISIBLE);
                normalHolder.tvDelayDeliveryTime.setText(" (延误" +
                        DiffTimeUtil.getDelayTime(currentTime * 1000, deliverTime * 1000) + ")");
            } else {
                normalHolder.tvDelayDeliveryTime.setVisibility(View.GONE);
            }

            //定位信息
            if (StringUtil.isNull(goodsTrackBase.getLocation())) {
                normalHolder.location.setText("待定位");
            } else {
                normalHolder.location.setText(goodsTrackBase.getLocation() + "(定位于" + DiffTimeUtil.getTimeValue(goodsTrackBase.getTrack_tp() * 1000) + ")");
            }

            //已关注
            if (goodsTrackBase.getIs_fav() == 1) {
                followGoodsTrack(true, normalHolder);
            } else {
                followGoodsTrack(false, normalHolder);
            }

            //用户头像
            if (goodsTrackBase.isChecked()) {
                normalHolder.userIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                Glide.with(activity).load(goodsTrackBase.getConsignee_photo())
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user).into(normalHolder.userIcon);
            }


            //评价
            //评价状态为10 && 登录用户为收货方 && (货物状态为40 或 active_state为2)
            if (goodsTrackBase.getRate_status() == 10 && goodsTrackBase.getConsignee_id() == userId &&
                    (40 == goodsTrackBase.getStatus() || 2 == goodsTrackBase.getActive_state())) {
                normalHolder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_evaluation), null, null);
                normalHolder.taskEvaluation.setEnabled(true);
                normalHolder.taskEvaluation.setTextColor(resources.getColor(R.color.white));
            } else {
                normalHolder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_evaluation_disable), null, null);
                normalHolder.taskEvaluation.setEnabled(false);
                normalHolder.taskEvaluation.setTextColor(resources.getColor(R.color.text_disable));
            }

            //轨迹
            //货物状态为30或40时可查看
            if (30 == goodsTrackBase.getStatus() || 40 == goodsTrackBase.getStatus()) {
                normalHolder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_map), null, null);
                normalHolder.taskTrack.setEnabled(true);
                normalHolder.taskTrack.setTextColor(resources.getColor(R.color.white));
            } else {
                normalHolder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_map_disable), null, null);
                normalHolder.taskTrack.setEnabled(false);
                normalHolder.taskTrack.setTextColor(resources.getColor(R.color.text_disable));
            }


            //更多按钮
            if (currentPosition == position && View.GONE == normalHolder.moreLayout.getVisibility()) {
                normalHolder.moreLayout.setVisibility(View.VISIBLE);
                normalHolder.dividerBottomLine.setVisibility(View.GONE);
                listView.smoothScrollToPosition(position);
            } else if (currentPosition != position) {
                normalHolder.moreLayout.setVisibility(View.GONE);
                normalHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            } else {
                currentPosition = -1;
                normalHolder.moreLayout.setVisibility(View.GONE);
                normalHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            }

            //头像点击
            normalHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkMode == null || !checkMode.isCheckMode()) {
                        //goodsTrackBase.getCophone()合法则跳转到联系人详情界面
                        if (NumberUtil.isCellPhone(goodsTrackBase.getCophone())) {
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(activity, normalHolder.userIcon, "icon");
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("theMobile", goodsTrackBase.getCophone());
                            intent.putExtra("userId", goodsTrackBase.getConsignee_id());
                            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
                        } else if (!StringUtil.isNull(goodsTrackBase.getCophone())) {
                            BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                            builder.setTitle("拨打电话").setPositiveOneButton("到货人员：" + goodsTrackBase.getCophone(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_CALL dials immediately instead of opening the dialer,
                                    // so the app needs the call-phone permission for this intent
                                    // to start.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + goodsTrackBase.getCophone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }).create().show();
                        } else {
                            ToastUtil.showSortToast(activity, "该联系人不存在");
                        }
                    }
                }
            });

            //详情点击
            normalHolder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The driver flag tells the detail screen whether the logged-in user is this
                    // task's driver. Both the task id and the goods id are passed.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", goodsTrackBase.getTaskid());
                    bundle.putLong("goodsid", goodsTrackBase.getGoods_id());
                    bundle.putBoolean("driver", userId == goodsTrackBase.getDriver_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });

            //货物照片详情点击
            normalHolder.taskPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a network connection. The request sends the access token, preferring
                    // the in-memory Constants.ACCESS_TOKEN over the stored one, plus the task id.
                    // The loading object is built with the given message, and errors are handed to
                    // GsonUtil.
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        params.put("id", goodsTrackBase.getTaskid() + "");
                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_PICTURES, params,
                                LoadingUtil.loading(activity, "鉴权中..."), null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        //有task_pictures时跳转到照片类型界面
                                        //    否则：只有visible_tasks，即可见范围内的数据
                                        TaskPictures taskPictures = new Gson().fromJson(s, TaskPictures.class);
                                        // Having neither list means the reply is unusable. If
                                        // task_pictures is present, it wins and opens the
                                        // picture-type screen with only the task id. Otherwise the
                                        // visible tasks list is handed to the split picture
                                        // screen.
                                        if (taskPictures.getTask_pictures() == null && taskPictures.getVisible_tasks() == null) {
                                            ToastUtil.showSortToast(activity, "获取照片失败，请稍后再试！");
                                        } else if (taskPictures.getTask_pictures() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("taskId", goodsTrackBase.getTaskid());
                                            StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            List<TaskPictures.VisibleTasks> visibleTasksList = taskPictures.getVisible_tasks();
                                            visibleTasksList.add(visibleTasksList.get(visibleTasksList.size() - 1));
                                            bundle.putSerializable("splitPicture", (Serializable) visibleTasksList);
                                            StartActivityUtil.start(activity, SplitPictureActivity.class, bundle);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                                    }
                                });
                    }
                }
            });

            //评价点击
            normalHolder.taskEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                    } else {
                        //active_state为1时直接跳转评价
                        if (1 == goodsTrackBase.getActive_state()) {
                            Intent intent = new Intent(activity, EvaluationActivity.class);
                            Constants.IS_REFRESH_TRACK = false;
                            intent.putExtra("taskId", goodsTrackBase.getTaskid());
                            intent.putExtra("source", 1);
                            // Request code 1102 lets the hosting activity tell evaluation results
                            // apart from handover results, which use 1000.
                            activity.startActivityForResult(intent, 1102);
                            ActivityTransitionUtil.startActivityTransition(activity);
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            params.put("id", goodsTrackBase.getTaskid() + "");
                            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_EVALUTION, params,
                                    LoadingUtil.loading(activity, "鉴权中..."), null, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String s) {
                                            //visible_tasks只有一条时直接评价，否则进入分段评价
                                            SplitEcalution splitEcalution = new Gson().fromJson(s, SplitEcalution.class);
                                            // A missing list shows a toast. Exactly one visible
                                            // task opens the plain evaluation screen for this task
                                            // id. Any other size, including an empty list, opens
                                            // the split screen with the whole list.
                                            if (splitEcalution.getVisible_tasks() == null) {
                                                ToastUtil.showSortToast(activity, "获取评价失败，请稍后再试！");
                                            } else if (splitEcalution.getVisible_tasks().size() == 1) {
                                                Intent intent = new Intent(activity, EvaluationActivity.class);
                                                intent.putExtra("taskId", goodsTrackBase.getTaskid());
                                                intent.putExtra("source", 1);
                                                activity.startActivityForResult(intent, 1102);
                                                ActivityTransitionUtil.startActivityTransition(activity);
                                            } else {
                                                Intent intent1 = new Intent(activity, SplitEvaluationActivity.class);
                                                Constants.IS_REFRESH_TRACK = false;
                                                intent1.putExtra("evalution_list", (Serializable) splitEcalution.getVisible_tasks());
                                                intent1.putExtra("task_id", goodsTrackBase.getTaskid());
                                                activity.startActivityForResult(intent1, 1102);
                                                ActivityTransitionUtil.startActivityTransition(activity);
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                                        }
                                    });
                        }
                    }
                }
            });

            //追踪点击
            normalHolder.taskTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tracing screen with only this row's task id.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", goodsTrackBase.getTaskid());
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                }
            });

            //共享点击
            normalHolder.taskShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id list and the bundle are final so the dialog's button handlers can
                    // share them. The group and phone-contacts choices receive the list with
                    // source 0.
                    final ArrayList<String> ids = new ArrayList<>();
                    ids.add(goodsTrackBase.getTaskid() + "");
                    final Bundle bundle = new Bundle();
                    bundle.putStringArrayList("taskIds", ids);
                    bundle.putInt("source", 0);
                    BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                    builder.setTitle("选择共享对象")
                            .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The intent carries the share endpoint, the parameters with
                                    // the task id as taskids[0], and the loading and success
                                    // texts, so the contacts screen can send the request itself.
                                    Intent intent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("taskids[0]", goodsTrackBase.getTaskid() + "");
                                    intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                    intent.putExtra("params", (Serializable) params);
                                    intent.putExtra("loading", "共享中...");
                                    intent.putExtra("success", "共享货跟成功");
                                    StartActivityUtil.start(activity, SelectContactsActivity.class, intent);
                                }
                            }).setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            StartActivityUtil.start(activity, SelectGroupActivity.class, bundle);
                        }
                    }).setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // Direct mobile entry gets the same endpoint, parameters and texts as
                            // the contacts choice.
                            Intent intent = new Intent();
                            Map<String, String> params = new HashMap<>();
                            params.put("taskids[0]", goodsTrackBase.getTaskid() + "");
                            intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("loading", "共享中...");
                            intent.putExtra("success", "共享货跟成功");
                            StartActivityUtil.start(activity, InputMobileActivity.class, intent);
                        }
                    }).setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            StartActivityUtil.start(activity, MobileContactsActivity.class, bundle);
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                }
            });

            //关注点击
            normalHolder.taskFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //已关注
                    if (goodsTrackBase.getIs_fav() == 1) {
                        followUtil.deleteFollow(goodsTrackBase.getTaskid(), position,
                                LoadingUtil.loading(activity, "取消关注中"), new FollowUtil.FollowCallBack() {
                                    @Override
                                    public void completeFollow(int position) {
                                        goodsTrackBase.setIs_fav(0);
                                        followGoodsTrack(false, normalHolder);
                                    }
                                });
                    }
                    //未关注
                    else {
                        followUtil.addFollow(goodsTrackBase.getTaskid(), position,
                                LoadingUtil.loading(activity, "关注中"), new FollowUtil.FollowCallBack() {
                                    @Override
                                    public void completeFollow(int position) {
                                        goodsTrackBase.setIs_fav(1);
                                        followGoodsTrack(true, normalHolder);
                                    }
                                });
                    }
                }
            });

            //交接
            normalHolder.taskHandover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches how this task is handed over, using the same token rule as the
                    // picture request. A direct handover opens a screen or a choice dialog.
                    // Transit stations open the split handover screen with the station list and
                    // this row's task id as orgId. If neither is present, a toast is shown.
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    params.put("id", goodsTrackBase.getTaskid() + "");
                    VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_HANDOVER, params,
                            LoadingUtil.loading(activity, "鉴权中..."), null, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    //有direct_handover时直接交接
                                    //    否则：按transit_stations进入分段交接
                                    final TaskHandover taskHandover = new Gson().fromJson(s, TaskHandover.class);
                                    if (taskHandover.getDirect_handover() == null && taskHandover.getTransit_stations() == null) {
                                        ToastUtil.showSortToast(activity, "获取交接失败，请稍后再试！");
                                    } else if (taskHandover.getDirect_handover() != null) {
                                        //判断交接类型
                                        //1：提货交接，2：到货交接
                                        switch (taskHandover.getDirect_handover().getHandover_type()) {
                                            //提货交接
                                            case 1: {
                                                //使用二维码且角色为3时弹出选择对话框，否则直接跳转
                                                if (taskHandover.getDirect_handover().getUse_qrcode() == 1
                                                        && taskHandover.getDirect_handover().getUser_role() == 3) {
                                                    selectPickupDialog(taskHandover.getDirect_handover().getReal_task_id());
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, taskHandover.getDirect_handover().getUse_qrcode() == 0 ? HandoverTaskInfoActivity.class :
                                                            //使用二维码时按角色选择扫码或出示二维码
                                                            (taskHandover.getDirect_handover().getUser_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                                    intent.putExtra("type", taskHandover.getDirect_handover().getHandover_type());
                                                    intent.putExtra("mode", taskHandover.getDirect_handover().getUse_qrcode());
                                                    // Both taskId and orgId carry the real task id from
                                                    // the reply, not this row's task id.
                                                    intent.putExtra("taskId", taskHandover.getDirect_handover().getReal_task_id());
                                                    intent.putExtra("orgId", taskHandover.getDirect_handover().getReal_task_id());
                                                    activity.startActivityForResult(intent, 1000);
                                                    ActivityTransitionUtil.startActivityTransition(activity);
                                                }
                                                break;
                                            }

                                            //到货交接
                                            case 2:
                                                //角色为3时弹出选择对话框，否则直接跳转
                                                if (taskHandover.getDirect_handover().getUser_role() == 3) {
                                                    selectDeliveryDialog(taskHandover.getDirect_handover().getReal_task_id(),
                                                            taskHandover.getDirect_handover().getHandover_type(),
                                                            taskHandover.getDirect_handover().getUse_qrcode());
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity,
                                                            taskHandover.getDirect_handover().getUse_qrcode() == 0 ? HandoverTaskInfoActivity.class :
                                                                    //使用二维码时按角色选择扫码或出示二维码
                                                                    (taskHandover.getDirect_handover().getUser_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                                    intent.putExtra("type", taskHandover.getDirect_handover().getHandover_type());
                                                    intent.putExtra("mode", taskHandover.getDirect_handover().getUse_qrcode());
                                                    intent.putExtra("who", taskHandover.getDirect_handover().getUser_role() == 2 ? 0 : 1);
                                                    intent.putExtra("taskId", taskHandover.getDirect_handover().getReal_task_id());
                                                    intent.putExtra("orgId", taskHandover.getDirect_handover().getReal_task_id());
                                                    activity.startActivityForResult(intent, 1000);
                                                    ActivityTransitionUtil.startActivityTransition(activity);
                                                }
                                                break;

                                            default:
                                                break;
                                        }


                                    } else {
                                        // The split screen gets this row's task id as orgId,
                                        // alongside the station list from the reply.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("transitHandover", (Serializable) taskHandover.getTransit_stations());
                                        bundle.putLong("orgId", goodsTrackBase.getTaskid());
                                        StartActivityUtil.start(activity, SpliteHandoverActivity.class, bundle);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            });
                }
            });

            // Registers the row with the swipe library's item manager at its position. Only goods
            // rows are registered, because only they contain a SwipeLayout.
            mItemManger.bindView(holder.itemView, position);
        }

        //头部布局
        else if (holder instanceof HeaderHolder) {
            // Forces the header to 80 dp converted to pixels. The cast requires the header's
            // layout params to be LinearLayout params.
            HeaderHolder header = (HeaderHolder) holder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.header.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 80);
            header.header.setLayoutParams(layoutParams);
        }


        //底部加载更多
        else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            HomeGoodsTrackBase goodsTrackBase = list.get(position);
            // The footer is hidden during multi-select or when there is at most one page. Type 2
            // puts the footer in its loading state and type 3 in its fully loaded state; any other
            // type leaves that state unchanged.
            if ((checkMode != null && checkMode.isCheckMode()) || 1 >= totalPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }

            if (2 == goodsTrackBase.getType()) {
                footHolder.footerLoading.onLoad();
            } else if (3 == goodsTrackBase.getType()) {
                footHolder.footerLoading.onLoadFull();
            }
        }

    }

    /**
     * Takes effect the next time the footer is bound; nothing is refreshed here.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Used for pickup with role 3 and QR codes. The shipper button shows the QR code and the
     * driver button opens the scanner. Both pass type 1, mode 1, the task id as both taskId and
     * orgId, and request code 1000.
     */
    private void selectPickupDialog(final long taskId) {
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle("提货交接 - 扫码方式")
                .setPositiveOneButton("发货方交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("mode", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("司机提货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, CaptureActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("mode", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Delivery choice for role 3, with the title depending on mode. In mode 0 both buttons open
     * the confirmation screen and differ only in who: 0 for the driver, 1 for the receiver. In any
     * other mode the driver shows the QR code and the receiver scans it.
     */
    private void selectDeliveryDialog(final long taskId, final int type, final int mode) {
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle(mode == 0 ? "到货交接 - 单方确认方式" : "到货交接 - 扫码方式")
                .setPositiveOneButton("司机交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("mode", mode);
                        intent.putExtra("who", 0);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("收货方收货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : CaptureActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("mode", mode);
                        intent.putExtra("who", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    //改变关注属性
    private void followGoodsTrack(boolean isFollow, GoodsTrackHolder holder) {
        // Sets the follow cues together so they always agree: the action icon and label, the swipe
        // back colour, and the followed marker. A null holder does nothing.
        if (holder != null) {
            //已关注
            if (isFollow) {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_followcancel), null, null);
                holder.taskFollow.setText("取消关注");
                holder.llBackSwipe.setBackgroundColor(resources.getColor(R.color.c_nine));
                holder.followImage.setVisibility(View.VISIBLE);
            } else {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_follow), null, null);
                holder.taskFollow.setText("关注货跟");
                holder.llBackSwipe.setBackgroundColor(resources.getColor(R.color.orange));
                holder.followImage.setVisibility(View.GONE);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setItemComment(MenuItem itemComment) {
        this.itemComment = itemComment;
    }

    /**
     * Returns the live list, not a copy. Callers that change it must also update each entry's
     * checked flag.
     */
    public List<HomeGoodsTrackBase> getCheckedList() {
        return checkedList;
    }

    //判断选中的货物是否可以评论
    public boolean checkSelectCommentStatus() {
        // Applies the same rule as the evaluation button to every ticked entry. One failing entry
        // returns false, and an empty selection returns true. For example, two ticked entries
        // where one has rate status 20 give false.
        for (HomeGoodsTrackBase HomeGoodsTrackBase : checkedList) {
            if (HomeGoodsTrackBase.getRate_status() != 10 || HomeGoodsTrackBase.getConsignee_id() != userId ||
                    (40 != HomeGoodsTrackBase.getStatus() && 2 != HomeGoodsTrackBase.getActive_state())) {
                return false;
            }
        }
        return true;
    }

    //全选
    public void selectAll() {
        // Clears first so no entry is added twice, then ticks only type 0 rows, skipping header
        // and footer. With a header, ten goods and a footer, the title becomes 10/10.
        checkedList.clear();
        for (HomeGoodsTrackBase HomeGoodsTrackBase : list) {
            if (HomeGoodsTrackBase.getType() == 0) {
                HomeGoodsTrackBase.setChecked(true);
                checkedList.add(HomeGoodsTrackBase);
            }
        }
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        if (itemComment != null) {
            if (checkSelectCommentStatus()) {
                itemComment.setIcon(R.drawable.ic_item_collection);
            } else {
                itemComment.setIcon(R.drawable.ic_item_collection_disable);
            }
        }
        notifyDataSetChanged();
    }

    //全不选
    public void selectNone() {
        // Unticks the picked goods and empties the list. The comment icon goes back to its enabled
        // form, matching the check over an empty selection.
        for (HomeGoodsTrackBase HomeGoodsTrackBase : checkedList) {
            if (HomeGoodsTrackBase.getType() == 0) {
                HomeGoodsTrackBase.setChecked(false);
            }
        }
        checkedList.clear();
        if (itemComment != null) {
            itemComment.setIcon(R.drawable.ic_item_collection);
        }
        activity.setTitle("0/" + getNormalTypeSize());
        notifyDataSetChanged();
    }

    //除去尾部和头部的size
    public int getNormalTypeSize() {
        // Always subtracts one entry, and a second when the first entry has type 1. So 12 entries
        // starting with a header give 10, and 11 without one give 10. The list must hold at least
        // one entry, and the count assumes one further non-goods entry besides the header.
        return list.size() - (1 == list.get(0).getType() ? 2 : 1);
    }


    /**
     * One goods row. As an inner class, its handlers read the adapter's list, checkedList,
     * currentPosition and source. Taps and long presses go to the front swipe view, and opening
     * the swipe follows or unfollows the entry.
     */
    public class GoodsTrackHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Bind(R.id.is_follow)
        TextView isFollow;
        @Bind(R.id.ll_back_swipe)
        LinearLayout llBackSwipe;
        @Bind(R.id.to_where)
        TextView toWhere;
        @Bind(R.id.iv_user_icon)
        ImageView userIcon;
        @Bind(R.id.buyer_name)
        TextView buyerName;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
        @Bind(R.id.tv_loaction)
        TextView location;
        @Bind(R.id.follow_image)
        ImageView followImage;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;
        @Bind(R.id.rl_first)
        RelativeLayout rlFirst;
        @Bind(R.id.rl_second)
        RelativeLayout rlSecond;
        @Bind(R.id.rl_third)
        RelativeLayout rlThird;

        @Bind(R.id.tv_pickup_time)
        TextView tvPickupTime;
        @Bind(R.id.tv_delay_pickup_time)
        TextView tvDelayPickupTime;
        @Bind(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @Bind(R.id.tv_delay_delivery_time)
        TextView tvDelayDeliveryTime;

        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_picture)
        TextView taskPicture;
        @Bind(R.id.task_handover)
        TextView taskHandover;
        @Bind(R.id.task_evaluation)
        public TextView taskEvaluation;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_follow)
        TextView taskFollow;

        public GoodsTrackHolder(View itemView) {
            super(itemView);
            // Binding must run first, because initMoreLayout and the listeners use the bound
            // fields. The buttons are laid out once per holder, so a holder never reflects a later
            // change of source.
            ButterKnife.bind(this, itemView);
            //更多布局赋值
            initMoreLayout();

            llFrontSwipe.setOnClickListener(this);
            llFrontSwipe.setOnLongClickListener(this);

            //滑动关注监听
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    //打开
                    final HomeGoodsTrackBase goodsTrackBase = list.get(getLayoutPosition());
                    int position = getLayoutPosition();
                    //未关注
                    if (goodsTrackBase.getIs_fav() == 0) {
                        followUtil.addFollow(goodsTrackBase.getTaskid(), position,
                                LoadingUtil.loading(activity, "关注中"), new FollowUtil.FollowCallBack() {
                                    @Override
                                    public void completeFollow(int position) {
                                        goodsTrackBase.setIs_fav(1);
                                        isFollow.setText("已关注");
                                        //300毫秒后关闭
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe.close(true);
                                            }
                                        }, 300);
                                    }
                                });
                    }
                    //已关注
                    else {
                        followUtil.deleteFollow(goodsTrackBase.getTaskid(), position,
                                LoadingUtil.loading(activity, "取消关注中"), new FollowUtil.FollowCallBack() {
                                    @Override
                                    public void completeFollow(int position) {
                                        goodsTrackBase.setIs_fav(0);
                                        isFollow.setText("已取消");
                                        //300毫秒后关闭
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe.close(true);
                                            }
                                        }, 300);
                                    }
                                });
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Clears the result text and redraws the follow cues from the entry. This is
                    // the point where the row picks up the flag that the open handler changed.
                    super.onClose(layout);
                    isFollow.setText("");

                    if (list.get(getLayoutPosition()).getIs_fav() == 1) {
                        followGoodsTrack(true, GoodsTrackHolder.this);
                    } else {
                        followGoodsTrack(false, GoodsTrackHolder.this);
                    }
                }
            });
        }

        //初始化更多的布局
        private void initMoreLayout() {
            // Shows or hides the action buttons and the three rows grouping them, by source.
            // Sources 1 and 2 match, as do 4 and 5, and the evaluation button appears only for 6
            // and 8. A source with no case, such as 7, keeps the inflated visibilities.
            switch (source) {
                case 1:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.VISIBLE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.GONE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.GONE);
                    rlThird.setVisibility(View.GONE);
                    break;

                case 2:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.VISIBLE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.GONE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.GONE);
                    rlThird.setVisibility(View.GONE);
                    break;

                case 3:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.VISIBLE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.GONE);
                    rlThird.setVisibility(View.GONE);
                    break;

                case 4:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.VISIBLE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThird.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.VISIBLE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThird.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.GONE);
                    taskEvaluation.setVisibility(View.VISIBLE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThird.setVisibility(View.GONE);
                    break;


                case 8:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.VISIBLE);
                    taskHandover.setVisibility(View.GONE);
                    taskEvaluation.setVisibility(View.VISIBLE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThird.setVisibility(View.GONE);
                    break;

                case 9:
                    taskDetail.setVisibility(View.VISIBLE);
                    taskPicture.setVisibility(View.GONE);
                    taskHandover.setVisibility(View.GONE);
                    taskEvaluation.setVisibility(View.GONE);
                    taskTrack.setVisibility(View.VISIBLE);
                    taskShare.setVisibility(View.VISIBLE);
                    taskFollow.setVisibility(View.VISIBLE);

                    rlFirst.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThird.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            //多选模式下
            if (checkMode != null && checkMode.isCheckMode()) {
                // getLayoutPosition gives the row's current place in the list, so the tick lands
                // on the entry now shown there.
                HomeGoodsTrackBase goodsTrackBase = list.get(getLayoutPosition());
                boolean isChecked = goodsTrackBase.isChecked();
                goodsTrackBase.setChecked(!isChecked);

                // In multi-select mode, a tap flips the tick and mirrors it in checkedList. It
                // then refreshes the comment icon and the title count, such as 3/10, and rebinds.
                if (isChecked) {
                    checkedList.remove(goodsTrackBase);
                } else {
                    checkedList.add(goodsTrackBase);
                }

                if (itemComment != null) {
                    if (checkSelectCommentStatus()) {
                        itemComment.setIcon(R.drawable.ic_item_collection);
                    } else {
                        itemComment.setIcon(R.drawable.ic_item_collection_disable);
                    }
                }

                activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
                notifyDataSetChanged();
            }

            //非多选模式下
            else {
                // Outside multi-select, a tap marks this row to open, or clears the mark if its
                // panel is already shown. The rebind then applies the change.
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    currentPosition = -1;
                } else {
                    currentPosition = getLayoutPosition();
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            //多选模式下长按不响应
            if (checkMode != null && !checkMode.isCheckMode()) {
                // Starts multi-select with this row ticked and any open panel closed; the comment
                // icon is updated 50 ms later. Returns true to consume the press. Returns false
                // when already selecting or when no CheckMode was given.
                HomeGoodsTrackBase goodsTrackBase = list.get(getLayoutPosition());
                goodsTrackBase.setChecked(true);
                checkedList.add(goodsTrackBase);
                setCurrentPosition(-1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (itemComment != null) {
                            if (checkSelectCommentStatus()) {
                                itemComment.setIcon(R.drawable.ic_item_collection);
                            } else {
                                itemComment.setIcon(R.drawable.ic_item_collection_disable);
                            }
                        }
                    }
                }, 50);

                // Entering the mode disables swiping and hides the footer on the rebind that
                // follows.
                checkMode.setCheckMode(true);
                notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Static because it needs no adapter state. It holds only the header container that
     * onBindViewHolder resizes.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer widget whose visibility and loading state onBindViewHolder sets from
     * checkMode, totalPage and the entry type.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
