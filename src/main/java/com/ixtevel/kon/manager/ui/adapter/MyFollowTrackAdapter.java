/*
 * Feeds a RecyclerView from one list of MyFollowGoodsTrack.Data whose item type picks a goods row
 * (0), a header (1) or a footer (anything else). Opening a row's swipe or tapping its follow
 * action asks FollowUtil to delete the follow and, on success, removes the entry from that list.
 * Long-pressing a row enters a check mode in which taps select rows into checkedList, and
 * setGoodsValues writes the selection count and totals to the activity's title and subtitle. The
 * list is held by reference, not copied, and the same reference goes to MenuOpenStatusUtil.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.MyFollowGoodsTrack;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.utils.AnimationUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 我关注的运输轨迹列表适配器
 */
public class MyFollowTrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Hosting screen, used for resources, starting activities, dialogs, and the title and subtitle
     * that setGoodsValues writes.
     */
    private BaseCheckedAbleActivity activity;
    private Context context;
    /**
     * Read once at construction; the detail action compares it with the entry's driver id.
     */
    private long userId;

    private FollowUtil followUtil;
    /**
     * Built over the same list reference; closeAllMenu and changeOpenedStatus are called around
     * full rebinds and removals.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;

    /**
     * Optional; while set and reporting a load in progress, rows cannot be swiped.
     */
    private IsLoading isLoading;
    /**
     * Optional until setCheckMode is called; every use null-checks it, and onLongClick does
     * nothing without it.
     */
    private CheckMode checkMode;
    /**
     * Dereferenced without a check once the last goods row is unfollowed, so it must be set before
     * an unfollow can empty the list.
     */
    private LoadingView loadingView;
    /**
     * Hidden when no goods rows remain; may stay null.
     */
    private MenuItem itemCheck;

    /**
     * Shared with the caller; positions index it directly, and header and footer entries sit in it
     * alongside goods rows.
     */
    private List<MyFollowGoodsTrack.Data> list;

    /**
     * Starts at -1 and is reset to -1 when a long press enters check mode.
     */
    private int currentPosition = -1;

    /**
     * Loaded once and applied to the quantity and weight/volume texts of every goods holder.
     */
    private Typeface typeface;

    /**
     * Defaults to 0, which is TYPE_TRACK; only TYPE_TRACK makes setGoodsValues write the totals
     * subtitle.
     */
    private int type;
    /**
     * Defaults to 0; at 1 or less the footer stays hidden.
     */
    private int totalpage;
    /**
     * Selected goods entries in the order they were picked; holds the same objects as list, each
     * with its checked flag set.
     */
    private List<MyFollowGoodsTrack.Data> checkedList;

    public final static int TYPE_TRACK = 0;
    public final static int TYPE_SEARCH = 1;

    public MyFollowTrackAdapter(Context context, BaseCheckedAbleActivity activity, List<MyFollowGoodsTrack.Data> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        // Starts empty; selection only begins once check mode is entered.
        checkedList = new ArrayList<>();
        userId = GetTokenUtil.getUserId(context);
        followUtil = new FollowUtil(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        // Typeface.createFromAsset throws if the font cannot be read from assets, so construction
        // fails without it.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Registers this adapter as the mode's change listener, so that object drives all enter and
     * leave handling below.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                // Leaving check mode clears the checked flag on goods entries only, empties the
                // selection and drops the subtitle; entering instead recomputes title and subtitle
                // from what is already selected.
                if (!checkMode) {
                    for (MyFollowGoodsTrack.Data taskDetail : checkedList) {
                        if (taskDetail.getItemType() == 0) {
                            taskDetail.setChecked(false);
                        }
                    }
                    checkedList.clear();
                    activity.setSubTitle(null);
                } else {
                    setGoodsValues();
                }
                // Open swipe menus close and every row rebinds, since swipe enabling, the pickup
                // icon and footer visibility all depend on the mode.
                menuOpenStatusUtil.closeAllMenu();
                notifyDataSetChanged();
            }
        });
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setItemCheck(MenuItem itemCheck) {
        this.itemCheck = itemCheck;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View types come straight from each entry's item type: 0 inflates a goods row, 1 a
        // header, and every other value, including 2 and 3, a footer.
        switch (viewType) {
            case 0:
                View goodsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_goods_track, parent, false);
                holder = new GoodsTrackHolder(goodsView, this);
                break;
            case 1:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                holder = new HeaderHolder(headerView);
                break;
            default:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                holder = new MyFollowTrackAdapter.FootHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to RecyclerView.Adapter's default, which is 0.
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts header and footer entries too; getNormalTypeSize gives the goods-only count.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every position uses the same swipe id, matching the SwipeLayout bound in
        // GoodsTrackHolder.
        return R.id.swipe;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GoodsTrackHolder) {
            final GoodsTrackHolder holder = (GoodsTrackHolder) viewHolder;
            final MyFollowGoodsTrack.Data data = list.get(position);

            // LayDown keeps the back menu in place under the sliding front view.
            holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Opening the swipe starts an unfollow through the holder's onOpen listener, so
            // swiping is blocked while a page loads or rows are being selected.
            if ((isLoading != null && isLoading.isLoading()) || (checkMode != null && checkMode.isCheckMode())) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }

            // When StringUtil.isNull accepts the order number, the fixed prefix is followed by a
            // dash placeholder instead.
            holder.tvOrderNo.setText(StringUtil.isNull(data.getOrderno()) ?
                    "\u7f16\u53f7\uff1a--" : "\u7f16\u53f7\uff1a" + data.getOrderno());
            // The specification is appended in parentheses only when StringOption.notNull accepts
            // it, e.g. name A with spec B shows A(B).
            holder.tvGoodsName.setText("\u8d27\u7269\uff1a" +
                    (StringOption.notNull(data.getSpecification()) ?
                            data.getName() + "(" + data.getSpecification() + ")" : data.getName()));

            StringBuilder goodsQuantity = new StringBuilder();
            StringBuilder goodsWeight = new StringBuilder();

            double weight = data.getWeight();
            double volume = data.getVolume();

            // Quantity always shows, even when 0.
            goodsQuantity.append(data.getQuantity()).append("\u4ef6");

            // Weight and volume each show only when nonzero and are joined by a slash only when
            // both are: weight 12.5 with volume 0 gives just the weight part with kg, weight 0
            // with volume 2 just the volume part, and both zero leave the text empty.
            if (NumberUtil.compare(0d, weight) != 0) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (NumberUtil.compare(0d, volume) != 0) {
                if (NumberUtil.compare(0d, weight) != 0) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m\u00b3");
            }
            holder.tvQuantity.setText(goodsQuantity.toString());
            holder.tvWeightVolume.setText(goodsWeight.toString());

            // An enterprise id of 0 hides the badge; any other value shows it.
            if (0 == data.getEnterprise_id()) {
                holder.ivEnterprise.setVisibility(View.GONE);
            } else {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            }
            holder.tvStartCity.setText(data.getStart_city().length() == 0 ? "" : data.getStart_city());
            holder.tvEndCity.setText(data.getEnd_city().length() == 0 ? "" : data.getEnd_city());
            holder.tvSeller.setText(data.getSeller());
            holder.tvBuyer.setText(data.getBuyer());

            // The follow action gets the same cancel drawable, text and background on every bind,
            // whatever the entry.
            holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_followcancel), null, null);
            holder.taskFollow.setText("\u53d6\u6d88\u5173\u6ce8");
            holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));

            // A selected row in check mode shows the checked icon instead of the shipper photo;
            // every other case reloads the photo, which also restores it after deselection.
            if (checkMode != null && checkMode.isCheckMode() && data.isChecked()) {
                holder.ivPickupIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                GlideUtil.loadPickupIcon(activity, data.getShipper_photo(), holder.ivPickupIcon);
            }
            GlideUtil.loadDeliveryIcon(activity, data.getConsignee_photo(), holder.ivDeliveryIcon);

            // Any positive receipts count shows the receipt icon.
            if (data.getReceipts() > 0) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }

            // Codes 10, 20, 30 and 40 each set their own background and label; any other code
            // shows a dash and hides the update time. Every branch calls initHandoverTime and
            // shows both marks.
            switch (data.getStatus()) {
                case 10:
                    holder.llStatus.setBackgroundResource(R.drawable.like_send_pending);
                    holder.tvStatus.setText("\u5f85\u8c03\u5ea6");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);

                    initHandoverTime(holder, data);
                    break;
                case 20:
                    holder.llStatus.setBackgroundResource(R.drawable.like_scheduled);
                    holder.tvStatus.setText("\u5df2\u8c03\u5ea6");
                    // The schedule timestamp is scaled by 1000, so it is taken as seconds; the
                    // relative time shows only when DiffTimeUtil returns non-empty text.
                    if (!StringUtil.isNull(DiffTimeUtil.getTimeValue(data.getSchedule_tp() * 1000L))) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(data.getSchedule_tp() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);

                    initHandoverTime(holder, data);
                    break;
                case 30:
                    holder.llStatus.setBackgroundResource(R.drawable.like_trans);
                    // The label is the entry's location, or a placeholder when none; the update
                    // time follows the location, so no location also hides the time.
                    holder.tvStatus.setText(StringUtil.isNull(data.getLocation()) ?
                            "\u5f85\u5b9a\u4f4d" : data.getLocation());
                    if (!StringUtil.isNull(data.getLocation())) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(data.getTrack_tp() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);

                    initHandoverTime(holder, data);
                    break;
                case 40:
                    holder.llStatus.setBackgroundResource(R.drawable.like_done);
                    holder.tvStatus.setText("\u5df2\u5b8c\u6210");
                    // A finished timestamp of 0 hides the update time.
                    if (0 != data.getFinished_tp()) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(data.getFinished_tp() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);

                    initHandoverTime(holder, data);
                    break;
                default:
                    holder.tvStatus.setText("-");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    initHandoverTime(holder, data);
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);
                    break;
            }

            // Follows the entry's open flag; a front-row tap outside check mode calls
            // menuOpenStatusUtil.changeOpenedStatus and then rebinds every row.
            if (data.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            // Evaluation is hidden for every row in this list.
            holder.taskEvaluation.setVisibility(View.GONE);

            // Listeners are replaced on every bind so each captures the entry now at this
            // position; data is final for that capture.
            holder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", data.getTaskid());
                    bundle.putLong("goodsid", data.getGoods_id());
                    // True when the user id read at construction equals the entry's driver id.
                    bundle.putBoolean("driver", userId == data.getDriver_id());
                    bundle.putBoolean("is_role_opr", true);
                    bundle.putInt("source", 3);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });

            holder.taskTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", data.getTaskid());
                    bundle.putBoolean("is_role_opr", true);
                    bundle.putInt("source", -1);
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                }
            });

            holder.taskShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialogUtil.showPersonalShareDialog(activity, data.getTaskid(), null);
                }
            });

            // Registers the row with the swipe item manager so it can track which position's
            // layout is open across recycling.
            mItemManger.bindView(viewHolder.itemView, position);
        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.header.getLayoutParams();
            // Sets the header to 80dp converted to pixels on each bind; the cast requires the
            // header's parent to be a LinearLayout.
            params.height = DensityUtil.dip2px(activity, 80.0F);
            holder.header.setLayoutParams(params);
        } else if (viewHolder instanceof FootHolder) {
            MyFollowTrackAdapter.FootHolder holder = (MyFollowTrackAdapter.FootHolder) viewHolder;
            MyFollowGoodsTrack.Data bean = list.get(position);
            // The footer hides in check mode and whenever totalpage is 0 or 1, so a single-page
            // list shows no loader.
            if ((checkMode != null && checkMode.isCheckMode()) || 1 >= totalpage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Type 2 shows the loading state and 3 the all-loaded state; other footer types leave
            // the widget as it was.
            if (2 == bean.getItemType()) {
                holder.footerLoading.onLoad();
            } else if (3 == bean.getItemType()) {
                holder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * For pickup and then delivery, a positive real time wins and is coloured late when it is
     * after the planned time; otherwise the planned time shows and is coloured late once it has
     * passed, the planned value being scaled by 1000 to compare with System.currentTimeMillis.
     */
    private void initHandoverTime(GoodsTrackHolder holder, MyFollowGoodsTrack.Data data) {
        if (0 < data.getReal_pickup_time()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", data.getReal_pickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", data.getReal_pickup_time());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            holder.pickupMark.setText("\u5b9e\u63d0");
            long pickupDateTime = data.getReal_pickup_time();
            // Real and planned times are compared as they are: planned 100 with real 160 gives the
            // late colour, real 100 the normal colours.
            if (pickupDateTime > data.getPickup_time()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", data.getPickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", data.getPickup_time());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            // Example: planned 1000 seconds becomes 1,000,000 ms, already before now, so the
            // pickup shows as late.
            long pickupDateTime = data.getPickup_time() * 1000L;
            if (pickupDateTime < System.currentTimeMillis()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
            // The mark is set in both branches so a recycled row never keeps the other branch's
            // text.
            holder.pickupMark.setText("\u9884\u63d0");
        }

        // Delivery follows the same rules as pickup.
        if (0 < data.getReal_delivery_time()) {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", data.getReal_delivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", data.getReal_delivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            holder.deliveryMark.setText("\u5b9e\u5230");
            long deliveryDateTime = data.getReal_delivery_time();
            if (deliveryDateTime > data.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", data.getDelivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", data.getDelivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            long deliveryDateTime = data.getDelivery_time() * 1000L;
            if (deliveryDateTime < System.currentTimeMillis()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
            holder.deliveryMark.setText("\u9884\u5230");
        }
    }

    /**
     * 结果列表的view holder
     */
    public class GoodsTrackHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;
        @Bind(R.id.iv_follow)
        ImageView ivFollow;
        @Bind(R.id.rl_back_swipe)
        RelativeLayout rlBackSwipe;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_update_time)
        TextView tvUpdateTime;
        @Bind(R.id.ll_status)
        LinearLayout llStatus;
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        @Bind(R.id.pickup_mark)
        TextView pickupMark;
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        @Bind(R.id.delivery_mark)
        TextView deliveryMark;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_evaluation)
        TextView taskEvaluation;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;

        /**
         * Used for the full rebind after a panel toggle; onCreateViewHolder passes this same
         * adapter.
         */
        private MyFollowTrackAdapter adapter;

        public GoodsTrackHolder(View view, MyFollowTrackAdapter adapter) {
            super(view);
            // Binding must come before the lines below, which dereference the bound fields.
            ButterKnife.bind(this, view);
            this.adapter = adapter;
            tvQuantity.setTypeface(typeface);
            tvWeightVolume.setTypeface(typeface);
            // A long press on the front row is how check mode is entered.
            llFrontSwipe.setOnLongClickListener(this);
            // Opening the swipe menu cancels the follow of this item
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // The position is captured when the swipe opens and reused by the delayed
                    // removal.
                    final MyFollowGoodsTrack.Data bean = list.get(getLayoutPosition());
                    final int position = GoodsTrackHolder.this.getLayoutPosition();
                    // A new loading dialog is created per request; FollowUtil gets the position
                    // along with the task id.
                    followUtil.deleteFollow(bean.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // Sets a fixed text on tvIsFollow that stays visible on the open back
                            // view for 300 ms before the row is removed.
                            tvIsFollow.setText("\u5df2\u53d6\u6d88");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Order: close menus and forget this swipe layout, remove the
                                    // entry, notify the removal, rebind the rows after it so their
                                    // positions refresh, and only then check whether goods rows
                                    // remain.
                                    menuOpenStatusUtil.closeAllMenu();
                                    mItemManger.removeShownLayouts(swipe);
                                    list.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, list.size());
                                    mItemManger.closeAllItems();
                                    // A count of 0 or below means only header and footer are left,
                                    // so the empty state shows and the select menu item hides.
                                    if (getNormalTypeSize() <= 0) {
                                        loadingView.noData(LoadingView.TYPE_FOLLOW, false);
                                        if (null != itemCheck) {
                                            itemCheck.setVisible(false);
                                        }
                                    }
                                }
                            }, 300L);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // On failure the swipe closes, which also clears tvIsFollow through
                            // onClose.
                            swipe.close();
                        }
                    });
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    // Clears the text set after a successful unfollow so a reused holder starts
                    // blank.
                    tvIsFollow.setText("");
                }
            });
        }

        @OnClick({R.id.iv_pickup_icon, R.id.iv_delivery_icon, R.id.ll_front_swipe, R.id.task_follow})
        void onClick(View view) {
            // The layout position is read on each click, so it reflects removals already applied.
            final int position = getLayoutPosition();
            final MyFollowGoodsTrack.Data bean = list.get(position);
            switch (view.getId()) {
                case R.id.iv_delivery_icon:
                    // Contact screens open only outside check mode, where an icon tap is not a
                    // selection.
                    if (null != checkMode && checkMode.isCheckMode()) {
                        return;
                    }
                    Intent deliveryIntent = new Intent(activity, ContactInfoActivity.class);
                    // The delivery side passes the consignee id, buyer name and consignee phone;
                    // the pickup side below passes the shipper's counterparts.
                    deliveryIntent.putExtra("userId", bean.getConsignee_id());
                    deliveryIntent.putExtra("name", bean.getBuyer());
                    deliveryIntent.putExtra("mobile", bean.getCophone());
                    StartActivityUtil.start(activity, deliveryIntent);
                    break;
                case R.id.iv_pickup_icon:
                    if (null != checkMode && checkMode.isCheckMode()) {
                        return;
                    }
                    Intent pickupIntent = new Intent(activity, ContactInfoActivity.class);
                    pickupIntent.putExtra("userId", bean.getShipper_id());
                    pickupIntent.putExtra("name", bean.getSeller());
                    pickupIntent.putExtra("mobile", bean.getShphone());
                    StartActivityUtil.start(activity, pickupIntent);
                    break;
                case R.id.ll_front_swipe:
                    if (null != checkMode && checkMode.isCheckMode()) {
                        // A tap flips selection: an unchecked entry becomes checked and joins
                        // checkedList, the totals update and the icon animates towards the checked
                        // state; tapping again reverses both.
                        boolean isChecked = bean.isChecked();
                        bean.setChecked(!isChecked);
                        if (isChecked) {
                            checkedList.remove(bean);
                        } else {
                            checkedList.add(bean);
                        }
                        setGoodsValues();
                        AnimationUtil.startAnimation(context, activity, ivPickupIcon, bean.getShipper_photo(), !isChecked);
                    } else {
                        // Outside check mode the tap toggles this row's panel and rebinds every
                        // row so the other panels update too.
                        menuOpenStatusUtil.changeOpenedStatus(position);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.task_follow:
                    // Same unfollow as opening the swipe, but on success the row goes at once,
                    // without the 300 ms pause.
                    followUtil.deleteFollow(bean.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            menuOpenStatusUtil.closeAllMenu();
                            mItemManger.removeShownLayouts(swipe);
                            list.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, list.size());
                            mItemManger.closeAllItems();
                            if (getNormalTypeSize() <= 0) {
                                if (null != itemCheck) {
                                    itemCheck.setVisible(false);
                                }
                                loadingView.noData(LoadingView.TYPE_FOLLOW, false);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            swipe.close();
                        }
                    });
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Acts only when a check mode object is set and not yet active; returning true
            // consumes the press, false lets it pass on.
            if (null != checkMode && !checkMode.isCheckMode()) {
                MyFollowGoodsTrack.Data bean = list.get(getLayoutPosition());
                bean.setChecked(true);
                checkedList.add(bean);
                // Resets currentPosition, turns the mode on, then updates the title and totals and
                // rebinds so the first selection shows.
                currentPosition = -1;
                checkMode.setCheckMode(true);
                setGoodsValues();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    /**
     * The adapter only stores this value; no method in it reads the value.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Read when the footer binds, to decide whether it is visible.
     */
    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CallBack {
        void call(String isFollow);
    }

    public List<MyFollowGoodsTrack.Data> getCheckedList() {
        // Returns the live list, not a copy, so callers see later selections.
        return checkedList;
    }

    /**
     * Rebuilds the selection from scratch so nothing is added twice; header and footer entries are
     * skipped by item type.
     */
    public void selectAll() {
        checkedList.clear();
        for (MyFollowGoodsTrack.Data taskDetail : list) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(true);
                checkedList.add(taskDetail);
            }
        }
        setGoodsValues();
        notifyDataSetChanged();
    }

    public void selectNone() {
        // Only entries now in checkedList are unchecked; every entry added there is a goods row.
        for (MyFollowGoodsTrack.Data taskDetail : checkedList) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(false);
            }
        }
        checkedList.clear();
        setGoodsValues();
        notifyDataSetChanged();
    }

    private void setGoodsValues() {
        // Selected count over goods-row count, e.g. 3/10.
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        if (type == TYPE_TRACK) {
            // Sums use BigInteger and BigDecimal so many doubles add without floating drift;
            // BigDecimal.valueOf takes the double's string form, so weights 1.2 and 0.8 add to
            // 2.000 because the sum keeps the scale of 0.000.
            BigInteger sumQuantity = new BigInteger("0");
            BigDecimal sumWeight = new BigDecimal("0.000");
            BigDecimal sumVolume = new BigDecimal("0.000");
            for (MyFollowGoodsTrack.Data goodsTrackBase : checkedList) {
                sumQuantity = sumQuantity.add(BigInteger.valueOf(goodsTrackBase.getQuantity()));
                sumWeight = sumWeight.add(BigDecimal.valueOf(goodsTrackBase.getWeight()));
                sumVolume = sumVolume.add(BigDecimal.valueOf(goodsTrackBase.getVolume()));
            }
            // With nothing selected the subtitle still shows zero totals.
            activity.setSubTitle(sumQuantity + "\u4ef6/" +
                    NumberUtil.subZeroAndDot(sumWeight.toString()) + "kg/" +
                    NumberUtil.subZeroAndDot(sumVolume.toString()) + "m\u00b3");
        }
    }

    // Item count without the footer and, if present, the header
    public int getNormalTypeSize() {
        // Assumes the last entry is a footer: with a header at 0, 12 entries give 10; without one,
        // 11 entries give 10; an empty list gives 0.
        return getItemCount() > 0 ? list.size() - (1 == list.get(0).getItemType() ? 2 : 1) : 0;
    }
}
