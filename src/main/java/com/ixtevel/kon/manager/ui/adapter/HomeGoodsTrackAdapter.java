/*
 * Binds a flat list of goods-tracking tasks to a RecyclerView with swipeable rows, mixing task
 * rows (item type 0) and group-header rows (item type 1). Each task row shows goods, route, pickup
 * and delivery times with delay markers, and action buttons that open other screens or call the
 * server. A tap toggles a row's action strip through MenuOpenStatusUtil, while a long press turns
 * on the shared CheckMode. In that mode, row and header taps edit checkedSet, and setGoodsValues
 * writes the selection count and totals to the host activity. setCheckMode must run before rows
 * bind, because binding reads checkMode without a null check.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.HomeGoodsTrack;
import com.ixtevel.kon.manager.entity.HomeGoodsTrackGroup;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.ui.activity.CaptureActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.EvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverQrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.PicTypeActivity;
import com.ixtevel.kon.manager.ui.activity.SplitEvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The base swipe adapter supplies mItemManger, which remembers which SwipeLayout is open per
 * position. It finds each row's layout through getSwipeLayoutResourceId and is told about each row
 * in onBindViewHolder.
 */
public class HomeGoodsTrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Used for colors, drawables, the asset font and the access token lookup. The activity field
     * is the target of screen launches and of title and subtitle updates.
     */
    private Context context;
    private BaseCheckedAbleActivity activity;
    /**
     * Display list holding both task rows and header rows. The same list object is handed to
     * MenuOpenStatusUtil so that its open-menu positions index the same rows.
     */
    private List<HomeGoodsTrack.HomeGoodsTrackBase> list;
    /**
     * Selects which buttons and time labels each task row gets in the bind switch (20, 30 or 40).
     * It also selects what the handover button does when tapped.
     */
    private int source;
    /**
     * Shared selection flag. While it is on, row taps change checkedSet instead of opening menus,
     * and swiping is disabled.
     */
    private CheckMode checkMode;
    /**
     * Task rows currently selected. Every add or remove is paired with setting the item's own
     * checked flag, so binding can rely on isChecked.
     */
    private HashSet<HomeGoodsTrack.HomeGoodsTrackBase> checkedSet;
    /**
     * When this reports loading, rows are bound with swiping disabled.
     */
    private IsLoading isLoading;
    /**
     * Called by removeCurrentItem once no task rows remain.
     */
    private NoData noData;
    /**
     * Each group's member list begins with its header row, so a header is matched to its group by
     * identity with element 0.
     */
    private List<HomeGoodsTrackGroup> groupList = new ArrayList<>();
    /**
     * Current user's id, compared with each selected item's consignee id in
     * checkSelectCommentStatus.
     */
    private long userId;

    /**
     * Tracks which position has its action strip open; getCurrentPosition reports that position.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;
    /**
     * Holder whose strip the latest plain tap opened, or null. removeCurrentItem does nothing
     * while it is null.
     */
    private GoodsTrackHolder holderOpened;
    private FollowUtil followUtil;

    /**
     * Reads the user id once and loads the Trebuchet font from assets once, so every holder shares
     * a single Typeface instance.
     */
    public HomeGoodsTrackAdapter(Context context, BaseCheckedAbleActivity activity, List<HomeGoodsTrack.HomeGoodsTrackBase> list, int source) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.source = source;
        checkedSet = new HashSet<>();
        userId = GetTokenUtil.getUserId(context);
        followUtil = new FollowUtil(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    /**
     * Replaces the list and passes it to the menu tracker so both index the same rows. It does not
     * notify the view; the caller must refresh.
     */
    public void setList(List<HomeGoodsTrack.HomeGoodsTrackBase> list) {
        this.list = list;
        menuOpenStatusUtil.setList(list);
    }

    /**
     * Installs the listener that reacts when selection mode flips. Leaving the mode unchecks and
     * clears everything and removes the subtitle. Entering it closes open strips and writes the
     * title counter and totals. Both paths then redraw every row.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        this.checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                if (!checkMode) {
                    // Each item's flag is reset before the set is cleared. Otherwise those items
                    // would show the check icon again the next time selection mode starts.
                    for (HomeGoodsTrack.HomeGoodsTrackBase item : checkedSet) {
                        item.setChecked(false);
                    }
                    checkedSet.clear();
                    activity.setSubTitle(null);
                } else {
                    // Closing strips first keeps expanded action buttons from staying visible
                    // while rows are being selected.
                    menuOpenStatusUtil.closeAllMenu();
                    setGoodsValues();
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Stored by reference. Header binding, selectGroup, getGroupHeader and removeCurrentItem all
     * read this same list, and removeCurrentItem also removes groups from it.
     */
    public void setGroupList(List<HomeGoodsTrackGroup> groupList) {
        this.groupList = groupList;
    }

    public void setNoData(NoData noData) {
        this.noData = noData;
    }

    public int getCurrentPosition() {
        return menuOpenStatusUtil.getCurrentPosition();
    }

    public HashSet<HomeGoodsTrack.HomeGoodsTrackBase> getCheckedSet() {
        return checkedSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View goodsTrackView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods_track, parent, false);
                viewHolder = new GoodsTrackHolder(goodsTrackView);
                break;
            case 1:
                View groupHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_group_header, parent, false);
                viewHolder = new GroupHeaderHolder(groupHeaderView);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Shared font for the quantity and weight/volume texts, assigned in the constructor.
     */
    private Typeface typeface;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof GoodsTrackHolder) {
            final GoodsTrackHolder holder = (GoodsTrackHolder) viewHolder;
            final HomeGoodsTrack.HomeGoodsTrackBase goodsTrackBase = list.get(position);

            // Clears the status label that the swipe callbacks write, so a recycled row does not
            // show another row's "followed" text.
            holder.isFollow.setText("");

            // Swiping follows or unfollows a task, so it is blocked while data loads and while
            // rows are being selected.
            if ((null != isLoading && isLoading.isLoading()) || (null != checkMode && checkMode.isCheckMode())) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }

            // Specification is added in parentheses only when it is non-empty; for example, name A
            // with specification B shows as the label followed by A(B).
            holder.goodsName.setText(goodsTrackBase.getSpecification().length() == 0 ? "货物：" +
                    goodsTrackBase.getName() : "货物：" + goodsTrackBase.getName() + "(" +
                    goodsTrackBase.getSpecification() + ")");

            // Quantity is always shown with its unit. Weight and volume are each added only when
            // non-zero, and the slash appears only when both are present. For example, weight 0
            // and volume 2.5 gives just the volume text with no leading slash.
            StringBuilder tvQuantityText = new StringBuilder();
            StringBuilder tvWeightAndVolumeText = new StringBuilder();
            double weight = goodsTrackBase.getWeight();
            double volume = goodsTrackBase.getVolume();
            tvQuantityText.append(goodsTrackBase.getQuantity()).append("件");
            if (0 != NumberUtil.compare(0.0, weight)) {
                tvWeightAndVolumeText.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                if (0 != NumberUtil.compare(0.0, weight)) {
                    tvWeightAndVolumeText.append("/");
                }
                tvWeightAndVolumeText.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.tvQuantity.setText(tvQuantityText.toString());
            holder.tvWeightVolume.setText(tvWeightAndVolumeText.toString());

            // The enterprise badge is shown only for a non-zero enterprise id.
            if (0 == goodsTrackBase.getEnterprise_id()) {
                holder.ivEnterprise.setVisibility(View.GONE);
            } else {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            }

            holder.tvStartCity.setText(goodsTrackBase.getStart_city().length() == 0 ? "" : goodsTrackBase.getStart_city());
            holder.tvEndCity.setText(goodsTrackBase.getEnd_city().length() == 0 ? "" : goodsTrackBase.getEnd_city());

            // StringUtil.isNull decides between the real order number and the "--" placeholder.
            holder.tvOrderNo.setText(StringUtil.isNull(goodsTrackBase.getOrderno()) ? "编号：--" :
                    "编号：" + goodsTrackBase.getOrderno());
            holder.tvPickupName.setText(goodsTrackBase.getSeller());
            holder.tvDeliveryName.setText(goodsTrackBase.getBuyer());

            // Task times are in seconds, so now is in seconds too. Values are multiplied by 1000
            // only when passed to the millisecond-based DiffTimeUtil.
            long now = System.currentTimeMillis() / 1000;
            long pickupTime = goodsTrackBase.getPickup_time();
            long realPickupTime = goodsTrackBase.getReal_pickup_time();
            long deliveryTime = goodsTrackBase.getDelivery_time();
            long realDeliveryTime = goodsTrackBase.getReal_delivery_time();
            // An actual pickup time, when recorded (greater than 0), replaces the planned one in
            // the display.
            if (0 < realPickupTime) {
                holder.tvPickupTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", realPickupTime));
            } else {
                holder.tvPickupTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", pickupTime));
            }
            // There are three cases. If the actual pickup is later than planned, the time turns
            // red and the delay is actual minus planned. If no actual time exists and the planned
            // time has passed, the time turns red and the delay runs up to now. Otherwise the
            // normal color is used and the delay view is hidden. For example, planned 1000 and
            // actual 4600 give a gap of 3,600,000 ms.
            if ((0 < realPickupTime) && (0 < realPickupTime - pickupTime)) {
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDelayPickupTime.setVisibility(View.VISIBLE);
                holder.tvDelayPickupTime.setText("（延误" + DiffTimeUtil.getDelayTime(1000 * realPickupTime, 1000 * pickupTime) + "）");
            } else if (0 == realPickupTime && (0 < now - pickupTime)) {
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDelayPickupTime.setVisibility(View.VISIBLE);
                holder.tvDelayPickupTime.setText("（延误" + DiffTimeUtil.getDelayTime(1000 * now, 1000 * pickupTime) + "）");
            } else {
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvDelayPickupTime.setVisibility(View.GONE);
            }

            // Delivery uses the same display and delay rules as pickup, based on the actual and
            // planned delivery times.
            if (0 < realDeliveryTime) {
                holder.tvDeliveryTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", realDeliveryTime));
            } else {
                holder.tvDeliveryTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", deliveryTime));
            }
            if ((0 < realDeliveryTime) && (0 < realDeliveryTime - deliveryTime)) {
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDelayDeliveryTime.setVisibility(View.VISIBLE);
                holder.tvDelayDeliveryTime.setText("（延误" + DiffTimeUtil.getDelayTime(1000 * realDeliveryTime, 1000 * deliveryTime) + "）");
            } else if (0 == realDeliveryTime && (0 < now - deliveryTime)) {
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDelayDeliveryTime.setVisibility(View.VISIBLE);
                holder.tvDelayDeliveryTime.setText("（延误" + DiffTimeUtil.getDelayTime(1000 * now, 1000 * deliveryTime) + "）");
            } else {
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvDelayDeliveryTime.setVisibility(View.GONE);
            }

            // Without a location a placeholder is shown. Otherwise the place is followed by how
            // long ago it was located, converting located_at from seconds to milliseconds.
            if (StringUtil.isNull(goodsTrackBase.getLocation())) {
                holder.tvLoaction.setText("待定位");
            } else {
                holder.tvLoaction.setText(goodsTrackBase.getLocation() + "（定位于"
                        + DiffTimeUtil.getTimeValue(goodsTrackBase.getLocated_at() * 1000L) + "）");
            }

            // Only is_fav equal to 1 counts as followed; any other value draws the unfollowed
            // button.
            if (1 == goodsTrackBase.getIs_fav()) {
                followGoodsTrack(true, holder);
            } else {
                followGoodsTrack(false, holder);
            }

            // A selected row in selection mode shows the check icon in place of the shipper
            // avatar. Every other case reloads the avatar, which also restores a recycled row that
            // showed the check icon.
            if (checkMode.isCheckMode() && goodsTrackBase.isChecked()) {
                holder.pickupIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                GlideUtil.loadPickupIcon(context, activity, goodsTrackBase.getShipper_photo(), holder.pickupIcon);
            }
            GlideUtil.loadDeliveryIcon(context, activity, goodsTrackBase.getConsignee_photo(), holder.deliveryIcon);

            // The action strip is visible only when the item's open flag is set.
            if (goodsTrackBase.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            // 每个状态不同的设置
            switch (source) {
                // Source 20 shows only the pickup handover button, always enabled. It shows only
                // the first time block, labelled as planned pickup.
                case 20:
                    holder.taskHandover.setVisibility(View.VISIBLE);
                    holder.taskHandover.setText("提货交接");
                    holder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_handover), null, null);
                    holder.taskHandover.setEnabled(true);
                    holder.taskHandover.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    holder.taskTrack.setVisibility(View.GONE);
                    holder.taskEvaluation.setVisibility(View.GONE);

                    holder.rlFirst.setVisibility(View.VISIBLE);
                    holder.rlSecond.setVisibility(View.GONE);
                    holder.rlThird.setVisibility(View.GONE);

                    holder.tvPickupTimeMark.setText("预提:");
                    break;
                // Source 30 shows the track and arrival handover buttons and only the second and
                // third time blocks.
                case 30:
                    holder.taskTrack.setVisibility(View.VISIBLE);
                    holder.taskHandover.setVisibility(View.VISIBLE);
                    holder.taskEvaluation.setVisibility(View.GONE);

                    holder.rlFirst.setVisibility(View.GONE);
                    holder.rlSecond.setVisibility(View.VISIBLE);
                    holder.rlThird.setVisibility(View.VISIBLE);

                    holder.tvDeliveryTimeMark.setText("预到:");

                    holder.taskHandover.setText("到货交接");
                    // The handover button is enabled only when the task status is 30. Otherwise it
                    // gets the disabled icon, grey text and setEnabled(false), so taps do not
                    // reach its listener.
                    if (30 == goodsTrackBase.getStatus()) {
                        holder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_handover), null, null);
                        holder.taskHandover.setEnabled(true);
                        holder.taskHandover.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    } else {
                        holder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_handover_disable), null, null);
                        holder.taskHandover.setEnabled(false);
                        holder.taskHandover.setTextColor(ContextCompat.getColor(context, R.color.text_disable));
                    }

                    break;
                // Source 40 shows track and evaluation and the first two time blocks, labelled as
                // actual pickup and actual arrival.
                case 40:
                    holder.taskTrack.setVisibility(View.VISIBLE);
                    holder.taskHandover.setVisibility(View.GONE);
                    holder.taskEvaluation.setVisibility(View.VISIBLE);

                    holder.rlFirst.setVisibility(View.VISIBLE);
                    holder.rlSecond.setVisibility(View.VISIBLE);
                    holder.rlThird.setVisibility(View.GONE);

                    holder.tvPickupTimeMark.setText("实提:");
                    holder.tvDeliveryTimeMark.setText("实到:");
                    // Under these labels a planned time would be misleading, so when no actual
                    // time is recorded the time and delay text written above are blanked.
                    if (0 == realPickupTime) {
                        holder.tvPickupTime.setText("");
                        holder.tvDelayPickupTime.setText("");
                    }
                    if (0 == realDeliveryTime) {
                        holder.tvDeliveryTime.setText("");
                        holder.tvDelayDeliveryTime.setText("");
                    }

                    break;
                default:
                    break;
            }

            // Outside selection mode, tapping the shipper avatar opens the contact screen with the
            // shipper's id, name and phone. The delivery avatar below does the same for the
            // consignee.
            holder.pickupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == checkMode || !checkMode.isCheckMode()) {
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", goodsTrackBase.getShipper_id());
                        intent.putExtra("name", goodsTrackBase.getSeller());
                        intent.putExtra("mobile", goodsTrackBase.getShphone());
                        StartActivityUtil.start(activity, intent);
                    }
                }
            });
            holder.deliveryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == checkMode || !checkMode.isCheckMode()) {
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", goodsTrackBase.getConsignee_id());
                        intent.putExtra("name", goodsTrackBase.getBuyer());
                        intent.putExtra("mobile", goodsTrackBase.getCophone());
                        StartActivityUtil.start(activity, intent);
                    }
                }
            });
            // Opens task details for this task and its goods id, flagged as an operator view.
            holder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", goodsTrackBase.getId());
                    bundle.putLong("goodsid", goodsTrackBase.getGoods_id());
                    bundle.putBoolean("is_role_opr", true);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });
            holder.taskPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", goodsTrackBase.getId());
                    bundle.putBoolean("is_role_opr", true);
                    StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                }
            });
            // The network is checked before anything else. An active_state of 1 opens the single
            // evaluation screen directly. Any other state first fetches the task's evaluations and
            // picks a screen from the result. Every launch uses request code 1102 so the host
            // activity receives the result.
            holder.taskEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
                    } else {
                        if (1 == goodsTrackBase.getActive_state()) {
                            Intent intent = new Intent(activity, EvaluationActivity.class);
                            intent.putExtra("taskId", goodsTrackBase.getId());
                            intent.putExtra("source", 1);
                            StartActivityUtil.start(activity, intent, 1102);
                        } else {
                            Map<String, String> params = new HashMap<>();
                            // The cached token in Constants is used when set; otherwise the stored
                            // token is read.
                            params.put("access_token", null != Constants.ACCESS_TOKEN
                                    ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            params.put("id", goodsTrackBase.getId() + "");
                            VolleyHttpClient.getInstance(activity).get(
                                    ApiUrl.TASK_ALL_EVALUTION, params, new LoadingDialog(activity), null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // A missing visible_tasks list means failure and shows
                                            // a toast. Exactly one entry opens the single
                                            // evaluation screen. Two or more pass the whole list
                                            // to the split evaluation screen.
                                            SplitEcalution splitEcalution = new Gson().fromJson(response, SplitEcalution.class);
                                            if (null == splitEcalution.getVisible_tasks()) {
                                                ToastUtil.showShortToast(activity, "获取评价失败，请稍后再试！");
                                            } else if (1 == splitEcalution.getVisible_tasks().size()) {
                                                Intent intent = new Intent(activity, EvaluationActivity.class);
                                                intent.putExtra("taskId", goodsTrackBase.getId());
                                                intent.putExtra("source", 1);
                                                StartActivityUtil.start(activity, intent, 1102);
                                            } else {
                                                Intent intent = new Intent(activity, SplitEvaluationActivity.class);
                                                intent.putExtra("evalution_list", (Serializable) splitEcalution.getVisible_tasks());
                                                intent.putExtra("task_id", goodsTrackBase.getId());
                                                StartActivityUtil.start(activity, intent, 1102);
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                        }
                    }
                }
            });

            // Opens the tracing screen for this task with source -1.
            holder.taskTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", goodsTrackBase.getId());
                    bundle.putBoolean("is_role_opr", true);
                    bundle.putInt("source", -1);
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                }
            });

            // The task id is read by the position captured at bind time.
            holder.taskShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialogUtil.showPersonalShareDialog(activity, list.get(position).getId(), null);
                }
            });

            // Chooses unfollow or follow from the item's current is_fav. On success it updates the
            // model and redraws this holder's follow button. On error the model and the button
            // stay unchanged.
            holder.taskFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsTrackBase.getIs_fav() == 1) {
                        followUtil.deleteFollow(goodsTrackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                goodsTrackBase.setIs_fav(0);
                                followGoodsTrack(false, holder);
                                ToastUtil.showShortToast(activity, "已取消关注");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    } else {
                        followUtil.addFollow(goodsTrackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                goodsTrackBase.setIs_fav(1);
                                followGoodsTrack(true, holder);
                                ToastUtil.showShortToast(activity, "关注货跟成功");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    }
                }
            });

            // For source 20 it opens the QR screen with type 1 for the driver to scan. For source
            // 30 it first asks the server how the handover must be done. Other sources do nothing.
            holder.taskHandover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (20 == source) {
                        Intent intent = new Intent(activity, HandoverQrcodeActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("taskId", goodsTrackBase.getId());
                        StartActivityUtil.start(activity, intent);
                        ToastUtil.showShortToast(activity, "请让司机扫描二维码。");
                    } else if (30 == source) {
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", GetTokenUtil.getAccessToken(context));
                        params.put("id", goodsTrackBase.getId() + "");
                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_HANDOVER, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // With no direct_handover a failure toast is shown. Handover type
                                // 1 only shows a message for the driver. Type 2 refuses user_role
                                // 2. Other roles open the task info screen when use_qrcode is 0
                                // and the scanner screen otherwise.
                                TaskHandover taskHandover = new Gson().fromJson(s, TaskHandover.class);
                                if (null == taskHandover.getDirect_handover()) {
                                    ToastUtil.showShortToast(activity, "获取交接失败，请稍后再试！");
                                } else if (null != taskHandover.getDirect_handover()) {
                                    int handoverType = taskHandover.getDirect_handover().getHandover_type();
                                    switch (handoverType) {
                                        case 1:
                                            ToastUtil.showShortToast(activity, "请让司机使用「物流控足迹版」执行交接。");
                                            break;
                                        case 2:
                                            int useQrcode = taskHandover.getDirect_handover().getUse_qrcode();
                                            int userRole = taskHandover.getDirect_handover().getUser_role();
                                            if (2 == userRole) {
                                                ToastUtil.showShortToast(activity, "您无权执行收货交接！");
                                            } else {
                                                Intent intent = new Intent(activity, 0 == useQrcode
                                                        ? HandoverTaskInfoActivity.class : CaptureActivity.class);
                                                intent.putExtra("type", handoverType);
                                                intent.putExtra("mode", useQrcode);
                                                intent.putExtra("type", 2);
                                                intent.putExtra("driverId", goodsTrackBase.getDriver_id());
                                                intent.putExtra("taskId", goodsTrackBase.getId());
                                                intent.putExtra("orgId", goodsTrackBase.getId());
                                                intent.putExtra("rootId", taskHandover.getRoot_id());
                                                intent.putExtra("chcode", taskHandover.getChcode());
                                                StartActivityUtil.start(activity, intent);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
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

            // Registers this row with the item manager so its open or closed swipe state follows
            // the position across recycling.
            mItemManger.bindView(viewHolder.itemView, position);
        } else if (viewHolder instanceof GroupHeaderHolder) {
            // The header text follows the sort type: 0 shows the seller, 1 the buyer and 2 the
            // order number. Any other value leaves the recycled text as it was.
            GroupHeaderHolder holder = (GroupHeaderHolder) viewHolder;
            HomeGoodsTrack.HomeGoodsTrackBase groupHeader = list.get(position);
            switch (HomeGoodsTrackActivity.SORT_TYPE) {
                case 0:
                    holder.tvGroupHeader.setText(groupHeader.getSeller());
                    break;
                case 1:
                    holder.tvGroupHeader.setText(groupHeader.getBuyer());
                    break;
                case 2:
                    holder.tvGroupHeader.setText(groupHeader.getOrderno());
                    break;
                default:
                    break;
            }

            // 设置群组选取样式
            if (checkMode.isCheckMode()) {
                // The group is found by identity with its first element. Its header turns green
                // when every non-header member is checked and grey otherwise. If no group matches,
                // the background is left as it was.
                List<HomeGoodsTrack.HomeGoodsTrackBase> items = null;
                for (HomeGoodsTrackGroup group : groupList) {
                    if (groupHeader == group.getGroupList().get(0)) {
                        items = group.getGroupList();
                    }
                }
                if (null != items) {
                    boolean isAllSelected = true;
                    for (HomeGoodsTrack.HomeGoodsTrackBase item : items) {
                        if (1 != item.getItemType() && !item.isChecked()) {
                            isAllSelected = false;
                            break;
                        }
                    }
                    if (isAllSelected) {
                        holder.tvGroupHeader.setBackgroundResource(R.drawable.shape_green_solid_with_corner);
                    } else {
                        holder.tvGroupHeader.setBackgroundResource(R.drawable.shape_gray_solid_with_corner);
                    }
                }
            } else {
                // Outside selection mode every header is grey, which also resets a recycled green
                // header.
                holder.tvGroupHeader.setBackgroundResource(R.drawable.shape_gray_solid_with_corner);
            }
        }
    }

    /**
     * 更新关注状态
     */
    private void followGoodsTrack(boolean isFollowed, GoodsTrackHolder holder) {
        // A null holder is ignored. Followed rows get the cancel label, a grey back panel and the
        // visible followed badge. Unfollowed rows get the follow label, an orange back panel and a
        // hidden badge.
        if (null != holder) {
            if (isFollowed) {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_followcancel), null, null);
                holder.taskFollow.setText("取消关注");
                holder.llBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.c_nine));
                holder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_follow), null, null);
                holder.taskFollow.setText("关注货跟");
                holder.llBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                holder.ivFollowed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否已可评价 TRUE:可添加评价 FALSE:可查看
     *
     * @return Boolean
     */
    public boolean checkSelectCommentStatus() {
        // Returns false as soon as any selected item fails one test. Each item must have
        // rate_status 10 and the current user as consignee. Its status must also be 40, or its
        // active_state 2. For example, an item with status 30 and active_state 1 fails. An empty
        // selection returns true.
        for (HomeGoodsTrack.HomeGoodsTrackBase bean : checkedSet) {
            if (10 != bean.getRate_status() ||
                    bean.getConsignee_id() != userId ||                  //非收货人
                    (40 != bean.getStatus() && 2 != bean.getActive_state())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭所有菜单
     */
    public void closeAllMenu() {
        // Closes every action strip and redraws all rows so the closed state appears.
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // The set is cleared first, so repeated calls never count an item twice. Only type 0 rows
        // are added, so headers never enter the selection.
        checkedSet.clear();
        for (HomeGoodsTrack.HomeGoodsTrackBase taskDetail : list) {
            if (0 == taskDetail.getItemType()) {
                taskDetail.setChecked(true);
                checkedSet.add(taskDetail);
            }
        }
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void selectNone() {
        // Only task rows were ever added, so resetting flags inside the set and then clearing it
        // unselects everything.
        for (HomeGoodsTrack.HomeGoodsTrackBase taskDetail : checkedSet) {
            if (0 == taskDetail.getItemType()) {
                taskDetail.setChecked(false);
            }
        }
        checkedSet.clear();
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * 选择组
     */
    public void selectGroup(HomeGoodsTrack.HomeGoodsTrackBase groupHeader) {
        // Works as a toggle. If any non-header member is unchecked, all members become checked. If
        // all are already checked, all become unchecked. For example, a group with three members
        // and two checked ends with all three checked. A header with no matching group changes
        // nothing and does not redraw.
        List<HomeGoodsTrack.HomeGoodsTrackBase> items = null;
        for (HomeGoodsTrackGroup group : groupList) {
            if (groupHeader == group.getGroupList().get(0)) {
                items = group.getGroupList();
            }
        }
        if (null != items) {
            boolean isSelect = false;
            for (HomeGoodsTrack.HomeGoodsTrackBase item : items) {
                if (1 != item.getItemType() && !item.isChecked()) {
                    isSelect = true;
                    break;
                }
            }
            for (HomeGoodsTrack.HomeGoodsTrackBase item : items) {
                if (1 != item.getItemType()) {
                    item.setChecked(isSelect);
                    if (isSelect) {
                        checkedSet.add(item);
                    } else {
                        checkedSet.remove(item);
                    }
                }
            }
            setGoodsValues();
            notifyDataSetChanged();
        }
    }

    /**
     * 常规货跟数量
     */
    public int getNormalTypeSize() {
        // Each group contributes exactly one header row, so task rows equal list size minus group
        // count. For example, 10 rows in 3 groups give 7. A null groupList counts as 0.
        int commSize = 0;
        if (list.size() > 0) {
            commSize = list.size() - (null == groupList ? 0 : groupList.size());
        }
        return commSize;
    }

    private void setGoodsValues() {
        // The title reads selected/total. Totals are summed exactly with BigInteger and
        // BigDecimal; BigDecimal.valueOf goes through the decimal string, so weights 0.1 and 0.2
        // add to exactly 0.3. The starting scale of 3 keeps sums at three or more decimals, for
        // example 0.300, before subZeroAndDot formats them.
        activity.setTitle(checkedSet.size() + "/" + getNormalTypeSize());
        BigInteger totalQuantity = new BigInteger("0");
        BigDecimal totalWeight = new BigDecimal("0.000");
        BigDecimal totalVolume = new BigDecimal("0.000");
        for (HomeGoodsTrack.HomeGoodsTrackBase item : checkedSet) {
            totalQuantity = totalQuantity.add(BigInteger.valueOf(item.getQuantity()));
            totalWeight = totalWeight.add(BigDecimal.valueOf(item.getWeight()));
            totalVolume = totalVolume.add(BigDecimal.valueOf(item.getVolume()));
        }
        activity.setSubTitle(totalQuantity + "件/" + NumberUtil.subZeroAndDot(totalWeight.toString())
                + "kg/" + NumberUtil.subZeroAndDot(totalVolume.toString()) + "m³");
    }

    /**
     * Linear search over every group's member list. It returns the first group containing a row
     * with this id, or null if none does.
     */
    public HomeGoodsTrackGroup getGroupHeader(long id) {
        HomeGoodsTrackGroup current = null;
        for (HomeGoodsTrackGroup group : groupList) {
            boolean isFind = false;
            for (HomeGoodsTrack.HomeGoodsTrackBase member : group.getGroupList()) {
                if (id == member.getId()) {
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                current = group;
                break;
            }
        }
        return current;
    }

    /**
     * 删除选中的条目
     */
    public void removeCurrentItem() {
        // Removes the row whose strip is open. It acts only when the open position is in range and
        // a holder was recorded by the last tap. The swipe state is dropped before the row leaves
        // the list so the item manager forgets the layout.
        int currentItem = getCurrentPosition();
        if (currentItem >= 0 && getItemCount() > currentItem && holderOpened != null) {
            menuOpenStatusUtil.closeAllMenu();
            mItemManger.removeShownLayouts(holderOpened.swipe);
            HomeGoodsTrack.HomeGoodsTrackBase current = list.get(currentItem);
            HomeGoodsTrackGroup groupHeader = getGroupHeader(current.getId());
            list.remove(current);
            // The group count drops by one per removed row. At a count of 0, the group's first
            // element (its header row) is also taken out of the list and the group is dropped.
            groupHeader.setContentCount(groupHeader.getContentCount() - 1);
            if (0 == groupHeader.getContentCount()) {
                list.remove(groupHeader.getGroupList().get(0));
                groupList.remove(groupHeader);
            }
            // When the group emptied, two rows starting one above the removed position are
            // reported gone, counting the row above as the header. Later positions are rebound so
            // their captured positions stay current.
            if (groupHeader.getContentCount() == 0) {
                notifyItemRangeRemoved(currentItem - 1, 2);
                notifyItemRangeChanged(currentItem - 1, list.size());
            } else {
                notifyItemRemoved(currentItem);
                notifyItemRangeChanged(currentItem, list.size());
            }
            // Closes every swipe. When no task rows remain, the no-data callback lets the host
            // show its empty state.
            mItemManger.closeAllItems();
            if (getNormalTypeSize() <= 0) {
                if (null != noData) {
                    noData.onNoData();
                }
            }
        }
    }

    /**
     * Task row holder. Taps and long presses on the front panel drive menu toggling and selection,
     * and swipe listeners follow or unfollow the task.
     */
    public class GoodsTrackHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.tv_is_follow)
        TextView isFollow;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.ll_back_swipe)
        LinearLayout llBackSwipe;
        @Bind(R.id.tv_goods_name)
        TextView goodsName;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.iv_followed)
        ImageView ivFollowed;
        @Bind(R.id.iv_pickup_icon)
        ImageView pickupIcon;
        @Bind(R.id.iv_delivery_icon)
        ImageView deliveryIcon;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_seller)
        TextView tvPickupName;
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        @Bind(R.id.tv_delay_pickup_time)
        TextView tvDelayPickupTime;
        @Bind(R.id.tv_buyer)
        TextView tvDeliveryName;
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        @Bind(R.id.tv_delay_delivery_time)
        TextView tvDelayDeliveryTime;
        @Bind(R.id.tv_loaction)
        TextView tvLoaction;
        @Bind(R.id.rl_first)
        RelativeLayout rlFirst;
        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;
        @Bind(R.id.rl_second)
        RelativeLayout rlSecond;
        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;
        @Bind(R.id.rl_third)
        RelativeLayout rlThird;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_picture)
        TextView taskPicture;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.task_evaluation)
        TextView taskEvaluation;
        @Bind(R.id.task_handover)
        TextView taskHandover;

        public GoodsTrackHolder(View itemView) {
            super(itemView);
            // Views must be bound before the typeface and listeners are applied to them.
            ButterKnife.bind(this, itemView);
            tvQuantity.setTypeface(typeface);
            tvWeightVolume.setTypeface(typeface);
            llFrontSwipe.setOnClickListener(this);
            llFrontSwipe.setOnLongClickListener(this);
            // Opening the swipe immediately follows or unfollows the task at the current layout
            // position. On success the model and label are updated and the swipe closes after 300
            // ms, so the label stays readable for a moment. On error the swipe closes at once.
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    final HomeGoodsTrack.HomeGoodsTrackBase bean = list.get(getLayoutPosition());
                    int currentItem = getLayoutPosition();

                    if (0 == bean.getIs_fav()) {
                        followUtil.addFollow(bean.getId(), currentItem, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                bean.setIs_fav(1);
                                isFollow.setText("已关注");
                                ToastUtil.showShortToast(activity, "关注货跟成功");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                swipe.close();
                            }
                        });
                    } else {
                        followUtil.deleteFollow(bean.getId(), currentItem, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                bean.setIs_fav(0);
                                isFollow.setText("已取消");
                                ToastUtil.showShortToast(activity, "已取消关注");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                swipe.close();
                            }
                        });
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isFollow.setText("");
                    HomeGoodsTrack.HomeGoodsTrackBase bean = list.get(getLayoutPosition());
                    if (1 == bean.getIs_fav()) {
                        followGoodsTrack(true, GoodsTrackHolder.this);
                    } else {
                        followGoodsTrack(false, GoodsTrackHolder.this);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int currentItem = getLayoutPosition();
            HomeGoodsTrack.HomeGoodsTrackBase bean = list.get(currentItem);
            if (null != checkMode && checkMode.isCheckMode()) {
                boolean isChecked = bean.isChecked();
                bean.setChecked(!isChecked);
                if (isChecked) {
                    checkedSet.remove(bean);
                } else {
                    checkedSet.add(bean);
                }
                setGoodsValues();
                notifyDataSetChanged();
            } else {
                menuOpenStatusUtil.changeOpenedStatus(currentItem);
                if (currentItem == getCurrentPosition() && bean.isOpenEnable()) {
                    holderOpened = GoodsTrackHolder.this;
                } else {
                    holderOpened = null;
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != checkMode && !checkMode.isCheckMode()) {
                HomeGoodsTrack.HomeGoodsTrackBase bean = list.get(getLayoutPosition());
                bean.setChecked(true);
                checkedSet.add(bean);
                menuOpenStatusUtil.closeAllMenu();
                checkMode.setCheckMode(true);
                setGoodsValues();
                notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Header row holder; its tap selects or unselects the whole group.
     */
    class GroupHeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_group_header)
        TextView tvGroupHeader;

        GroupHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_group_header)
        void onClick() {
            if (checkMode.isCheckMode()) {
                selectGroup(list.get(getLayoutPosition()));
            }
        }
    }
}
