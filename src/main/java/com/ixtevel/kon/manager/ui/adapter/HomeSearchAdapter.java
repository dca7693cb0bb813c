/*
 * Shows a list of TrackBase items in a RecyclerView with three row kinds: a top row and a bottom
 * row that each show the item's name, and a swipeable track card. getItemViewType reads each
 * item's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * card. The card's pickup and delivery times come from initHandoverTime, and its follow styling
 * comes from followGoodsTrack. The list is shared by reference with MenuOpenStatusUtil and with
 * the holders' callbacks, which read it by layout position and write the follow flag back into the
 * same TrackBase objects. Opening a card's swipe panel or tapping its follow button sends a
 * FollowUtil request and restyles the card on success.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.android.volley.VolleyError;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.TrackBase;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Extends RecyclerSwipeAdapter so that mItemManger can tie each card's SwipeLayout open state to
 * its position while rows are recycled.
 */
public class HomeSearchAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private FollowUtil followUtil;
    private Context context;
    /**
     * this.list = list keeps the caller's list itself. The adapter, menuOpenStatusUtil and the
     * holders' listeners all index into it, so a caller that changes it must notify the adapter
     * before the next layout pass.
     */
    private List<TrackBase> list;
    /**
     * Built from the same list in the constructor. onClick asks it to flip a row's opened status.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;

    /**
     * context supplies the inflater and resource colours. activity is what dialogs, image loading,
     * FollowUtil and activity starts use.
     */
    public HomeSearchAdapter(Context context, Activity activity, List<TrackBase> list) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.list = list;
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        followUtil = new FollowUtil(activity);
    }

    /**
     * Maps the item type to a layout: 0 inflates the track card, 1 the top row and 2 the bottom
     * row. Any other type leaves holder null, so every TrackBase must report one of these three
     * values. Passing attachToRoot false lets the RecyclerView attach the row itself while still
     * using parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_home_search_track, parent, false);
                holder = new ViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_home_search_top, parent, false);
                holder = new TopHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_home_search_bottom, parent, false);
                holder = new BottomHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the item type, so it relies on
     * onCreateViewHolder having built the class that matches getItemType. Top and bottom rows only
     * show the item's name. The track card is filled field by field, and most views are set in
     * both branches of their if because a recycled holder keeps whatever the previous item set.
     * The card is then registered with mItemManger so its swipe state follows the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TrackBase bean = list.get(position);
        if (viewHolder instanceof TopHolder) {
            TopHolder holder = (TopHolder) viewHolder;
            holder.tvBelongTo.setText(bean.getName());
        } else if (viewHolder instanceof BottomHolder) {
            BottomHolder holder = (BottomHolder) viewHolder;
            holder.tvMore.setText(bean.getName());
        } else if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // 判讀是否處於單數行
            if (bean.isOdd()) {
                holder.llRoot.setBackgroundResource(R.drawable.base_item_bg_selector);
            } else {
                holder.llRoot.setBackgroundResource(R.drawable.base_item_different_bg_selector);
            }

            // moreLayout is visible only while the item's isOpenEnable flag is set. Tapping the
            // card front toggles this through menuOpenStatusUtil and a full redraw.
            if (bean.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            // An order number that StringUtil.isNull reports as missing shows as '编号：--', so the
            // label never appears with an empty value.
            holder.tvOrderNo.setText(StringUtil.isNull(bean.getOrderno()) ? "编号：--" : "编号：" + bean.getOrderno());
            // With a specification, the goods line reads '货物：name(spec)'. For example, name
            // 'Steel' and spec '10mm' give '货物：Steel(10mm)'. Without a specification it is just
            // '货物：name'.
            holder.tvGoodsName.setText("货物：" + (StringOption.notNull(bean.getSpecification()) ? bean.getName() + "(" + bean.getSpecification() + ")" : bean.getName()));
            // The quantity always shows, as the count followed by '件'. The weight/volume text is
            // built only from the parts that NumberUtil.compare does not report equal to 0.0, so
            // when both parts are left out the text is empty.
            StringBuilder goodsQuantity = new StringBuilder();
            StringBuilder goodsWeight = new StringBuilder();
            float weight = bean.getWeight();
            float volume = bean.getVolume();
            goodsQuantity.append(bean.getQuantity()).append("件");
            // A weight part is written as the NumberUtil.subZeroAndDot form of the weight followed
            // by 'kg'.
            if (NumberUtil.compare(0.0, weight) != 0) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (NumberUtil.compare(0.0, volume) != 0) {
                // The slash is added only when a weight part was written. Weight and volume
                // together give '<weight>kg/<volume>m³', while volume alone gives '<volume>m³'
                // with no leading separator.
                if (NumberUtil.compare(0.0, weight) != 0) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.tvQuantity.setText(goodsQuantity.toString());
            holder.tvWeightVolume.setText(goodsWeight.toString());
            // is_fav is an int flag: 1 means followed, and any other value is styled as not
            // followed.
            followGoodsTrack(bean.getIs_fav() == 1 ? true : false, holder);

            // An enterprise_id of 0 hides the enterprise badge, and any other id shows it.
            if (0 == bean.getEnterprise_id()) {
                holder.ivEnterprise.setVisibility(View.GONE);
            } else {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            }
            holder.tvEndCity.setText(bean.getEnd_city().length() == 0 ? "" : bean.getEnd_city());
            holder.tvSeller.setText(bean.getSeller());
            holder.tvBuyer.setText(bean.getBuyer());
            holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.c_nine));
            // Loads the shipper and consignee photos into the two icons through GlideUtil, using
            // the activity. Tapping either icon opens ContactInfoActivity for that party in
            // onClick.
            GlideUtil.loadPickupIcon(activity, bean.getShipper_photo(), holder.ivPickupIcon);
            GlideUtil.loadDeliveryIcon(activity, bean.getConsignee_photo(), holder.ivDeliveryIcon);
            // The receipt icon shows only for a positive receipts count. Zero or a negative count
            // hides it.
            if (bean.getReceipts() > 0) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }
            // 根据状态值，显示卡片状态，颜色，运输时效创建时间
            if (bean.getStatus() < 20) {
                // 待调度
                holder.llStatus.setBackgroundResource(R.drawable.like_send_pending);
                // Any status below 20, including 0 or negative values, counts as pending dispatch.
                // No update time is shown, and both the pickup and delivery marks stay visible.
                holder.tvStatus.setText("待调度");
                holder.tvUpdateTime.setVisibility(View.GONE);
                holder.pickupMark.setVisibility(View.VISIBLE);
                holder.deliveryMark.setVisibility(View.VISIBLE);
                initHandoverTime(holder, bean);
            } else {
                // Statuses 20, 30 and 40 each set their own badge background, label and update
                // time. Any other value of 20 or more, such as 25 or 50, falls to default and
                // shows '-'.
                switch (bean.getStatus()) {
                    case 20:
                        holder.llStatus.setBackgroundResource(R.drawable.like_scheduled);
                        holder.tvStatus.setText("已调度");
                        // dispatched_at is multiplied by 1000L before it goes to DiffTimeUtil. The
                        // L suffix makes the product a long, so if the getter returns an int, a
                        // value above 2,147,483 cannot overflow. The update time is shown only
                        // when DiffTimeUtil returns non-empty text.
                        if (!StringUtil.isNull(DiffTimeUtil.getTimeValue(bean.getDispatched_at() * 1000L))) {
                            holder.tvUpdateTime.setVisibility(View.VISIBLE);
                            holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(bean.getDispatched_at() * 1000L));
                        } else {
                            holder.tvUpdateTime.setVisibility(View.GONE);
                        }
                        holder.pickupMark.setVisibility(View.VISIBLE);
                        holder.deliveryMark.setVisibility(View.VISIBLE);
                        initHandoverTime(holder, bean);
                        break;
                    case 30:
                        holder.llStatus.setBackgroundResource(R.drawable.like_trans);
                        // In transit, the label is the current location, or '待定位' when
                        // StringUtil.isNull reports none. The located_at time is shown only
                        // alongside a known location.
                        holder.tvStatus.setText(StringUtil.isNull(bean.getCurrent_location()) ? "待定位" : bean.getCurrent_location());
                        if (!StringUtil.isNull(bean.getCurrent_location())) {
                            holder.tvUpdateTime.setVisibility(View.VISIBLE);
                            holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(bean.getLocated_at() * 1000L));
                        } else {
                            holder.tvUpdateTime.setVisibility(View.GONE);
                        }
                        holder.pickupMark.setVisibility(View.VISIBLE);
                        holder.deliveryMark.setVisibility(View.VISIBLE);
                        initHandoverTime(holder, bean);
                        break;
                    case 40:
                        holder.llStatus.setBackgroundResource(R.drawable.like_done);
                        holder.tvStatus.setText("已完成");
                        // Completed cards show the real delivery time as the update time when it
                        // is non-zero. Both the pickup and delivery marks are hidden for this
                        // status.
                        if (0 != bean.getReal_delivery_time()) {
                            holder.tvUpdateTime.setVisibility(View.VISIBLE);
                            holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(bean.getReal_delivery_time() * 1000L));
                        } else {
                            holder.tvUpdateTime.setVisibility(View.GONE);
                        }
                        holder.pickupMark.setVisibility(View.GONE);
                        holder.deliveryMark.setVisibility(View.GONE);
                        initHandoverTime(holder, bean);
                        break;
                    // Unknown statuses set the label to '-' and show no update time.
                    default:
                        holder.tvStatus.setText("-");
                        holder.tvUpdateTime.setVisibility(View.GONE);
                        initHandoverTime(holder, bean);
                        holder.pickupMark.setVisibility(View.VISIBLE);
                        holder.deliveryMark.setVisibility(View.VISIBLE);
                        break;
                }
            }
            if (bean.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            //set drag events
            mItemManger.bindView(viewHolder.itemView, position);
        }
    }

    /**
     * 初始化交接时间
     *
     * @param holder
     * @param trackBase
     */
    private void initHandoverTime(ViewHolder holder, TrackBase trackBase) {
        // Each side of the card, pickup then delivery, prefers the real time over the planned one.
        // With a real pickup time, the date and time are formatted separately as 'yyyy-MM-dd' and
        // 'HH:mm', and the mark reads '实提'. The text turns font_delay_red when the real time is
        // later than pickup_time. Both values are in the same units, so no scaling is needed here.
        // Otherwise the date uses font_main_color and the time uses font_black.
        if (0 < trackBase.getReal_pickup_time()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackBase.getReal_pickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", trackBase.getReal_pickup_time());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            holder.pickupMark.setText("实提");
            long pickupDateTime = trackBase.getReal_pickup_time();
            if (pickupDateTime > trackBase.getPickup_time()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            // Without a real pickup, the planned time is formatted once as 'yyyy-MM-dd HH:mm:ss'
            // and split on its single space into date and time, so a planned time shows seconds
            // while a real one does not. A planned time of 0 or less blanks both fields. The mark
            // reads '预提' in either case.
            if (0 < trackBase.getPickup_time()) {
                String time = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", trackBase.getPickup_time());
                String pickupDate = time.split(" ")[0];
                String pickupTime = time.split(" ")[1];
                holder.tvPickupDate.setText(pickupDate);
                holder.tvPickupTime.setText(pickupTime);
                // The planned time is multiplied by 1000 to compare with
                // System.currentTimeMillis(). A plan whose time has already passed, even by one
                // second, is drawn in the delay colour.
                if (trackBase.getPickup_time() * 1000 < System.currentTimeMillis()) {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                } else {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                // Blank text here also clears what a recycled holder showed for a previous item.
                holder.tvPickupDate.setText("");
                holder.tvPickupTime.setText("");
            }
            holder.pickupMark.setText("预提");
        }
        // Delivery follows the same rules as pickup, comparing real_delivery_time against
        // delivery_time and using the marks '实到' and '预到'.
        if (0 < trackBase.getReal_delivery_time()) {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackBase.getReal_delivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", trackBase.getReal_delivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            holder.deliveryMark.setText("实到");
            long deliveryDateTime = trackBase.getReal_delivery_time();
            if (deliveryDateTime > trackBase.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            if (0 < trackBase.getDelivery_time()) {
                String time = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", trackBase.getDelivery_time());
                String deliveryDate = time.split(" ")[0];
                String deliveryTime = time.split(" ")[1];
                holder.tvDeliveryDate.setText(deliveryDate);
                holder.tvDeliveryTime.setText(deliveryTime);
                if (trackBase.getDelivery_time() * 1000 < System.currentTimeMillis()) {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                } else {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                holder.tvDeliveryDate.setText("");
                holder.tvDeliveryTime.setText("");
            }
            holder.deliveryMark.setText("预到");
        }
    }

    /**
     * 设置关注状态，菜单与背景
     *
     * @param follow true 已关注 false 未关注
     * @param holder
     */
    private void followGoodsTrack(boolean follow, ViewHolder holder) {
        // Sets the follow button's top icon and label, the back panel's colour and the followed
        // badge together as one of two opposite states. Followed shows the cancel action, a c_nine
        // background and the badge. Not followed shows the follow action, an orange background and
        // no badge. A null holder is ignored.
        if (holder != null) {
            if (follow) {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_followcancel), null, null);
                holder.taskFollow.setText("取消关注");
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.c_nine));
                holder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_follow), null, null);
                holder.taskFollow.setText("关注货跟");
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                holder.ivFollowed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the view type from the item itself. A position past the end of the list, or a null
     * list, falls back to the superclass value.
     */
    @Override
    public int getItemViewType(int position) {
        return list != null && list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Every row reports R.id.swipe as its swipe layout. Only track cards are passed to mItemManger
     * in onBindViewHolder.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Top row holder. ButterKnife fills its single TextView in the constructor.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_belong_to)
        TextView tvBelongTo;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bottom row holder. ButterKnife fills its single TextView in the constructor.
     */
    class BottomHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_more)
        TextView tvMore;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Track card holder. Every field is a view from the card layout, filled by ButterKnife when
     * the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_root)
        LinearLayout llRoot;
        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;
        @Bind(R.id.iv_followed)
        ImageView ivFollowed;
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
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;

        /**
         * ButterKnife.bind must run first, because swipe is one of the bound fields and would
         * still be null when addSwipeListener is called.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            swipe.addSwipeListener(new SimpleSwipeListener() {
                // Opening the swipe panel toggles the follow state of the item at the current
                // layout position. An item with is_fav 0 gets followed, and any other value gets
                // unfollowed. Each request is given a new LoadingDialog on the activity.
                @Override
                public void onOpen(SwipeLayout layout) {
                    final TrackBase trackBase = list.get(getLayoutPosition());
                    final int position = getLayoutPosition();
                    // 如果没关注
                    if (trackBase.getIs_fav() == 0) {
                        followUtil.addFollow(trackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                // On success the shared TrackBase is updated first, so later binds
                                // and onClose read the new state. The panel shows a confirmation
                                // label and then closes with animation after 300 ms.
                                trackBase.setIs_fav(1);
                                tvIsFollow.setText("已关注");
                                ToastUtil.showShortToast(activity, "关注货跟成功。");
                                // 延时收回菜单
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                // On failure the panel closes at once and is_fav stays unchanged,
                                // so onClose restores the previous styling.
                                swipe.close();
                            }
                        });
                    } else {
                        followUtil.deleteFollow(trackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                trackBase.setIs_fav(0);
                                tvIsFollow.setText("已取消");
                                // 延时收回菜单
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

                // Runs whenever the panel closes, whether from the callbacks above or from a user
                // drag. It clears the temporary label and restyles the holder from the item's
                // current is_fav.
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    tvIsFollow.setText("");
                    // 按关注状态恢复菜单与背景
                    if (list.get(getLayoutPosition()).getIs_fav() == 1) {
                        followGoodsTrack(true, ViewHolder.this);
                    } else {
                        followGoodsTrack(false, ViewHolder.this);
                    }
                }
            });
        }

        /**
         * One handler serves seven views, told apart by id. The item is read at click time from
         * the current layout position, so it matches the row as it is laid out now.
         */
        @OnClick({R.id.ll_front_swipe, R.id.task_detail, R.id.task_track, R.id.task_share, R.id.task_follow, R.id.iv_pickup_icon, R.id.iv_delivery_icon})
        void onClick(View view) {
            int position = getLayoutPosition();
            final TrackBase trackBase = list.get(position);
            switch (view.getId()) {
                case R.id.ll_front_swipe:
                    // 切换菜单展开状态并重绘列表
                    menuOpenStatusUtil.changeOpenedStatus(getLayoutPosition());
                    // notifyDataSetChanged rebinds every row, so each moreLayout visibility is
                    // recomputed from its item's isOpenEnable.
                    notifyDataSetChanged();
                    break;
                case R.id.task_detail:
                    Bundle taskBundle = new Bundle();
                    // TaskDetailActivity gets the id under 'taskid', while TracingActivity below
                    // gets it under 'taskId'. The keys differ in case and each must match what its
                    // receiver reads.
                    taskBundle.putLong("taskid", trackBase.getId());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, taskBundle);
                    break;
                case R.id.task_track:
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", trackBase.getId());
                    bundle.putInt("source", -1);
                    bundle.putBoolean("is_role_opr", true);
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                    break;
                case R.id.task_share:
                    ShareDialogUtil.showPersonalShareDialog(activity, trackBase.getId(), null);
                    break;
                // The button toggles on is_fav 1 versus any other value, which differs from the
                // swipe path's test on 0. On success it updates the item and restyles this holder
                // directly. An error leaves both the state and the styling unchanged.
                case R.id.task_follow:
                    // 如果已经关注，取消关注
                    if (trackBase.getIs_fav() == 1) {
                        followUtil.deleteFollow(trackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                trackBase.setIs_fav(0);
                                followGoodsTrack(false, ViewHolder.this);
                                ToastUtil.showShortToast(activity, "已取消关注。");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    } else {
                        followUtil.addFollow(trackBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                trackBase.setIs_fav(1);
                                followGoodsTrack(true, ViewHolder.this);
                                ToastUtil.showShortToast(activity, "关注货跟成功。");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    }
                    break;
                case R.id.iv_delivery_icon:
                    // The consignee icon opens ContactInfoActivity with the consignee id, the
                    // buyer name and cophone. The pickup icon below does the same with the shipper
                    // id, the seller name and shphone.
                    Intent deliveryIntent = new Intent(activity, ContactInfoActivity.class);
                    deliveryIntent.putExtra("userId", trackBase.getConsignee_id());
                    deliveryIntent.putExtra("name", trackBase.getBuyer());
                    deliveryIntent.putExtra("mobile", trackBase.getCophone());
                    StartActivityUtil.start(activity, deliveryIntent);
                    break;
                case R.id.iv_pickup_icon:
                    Intent pickIntent = new Intent(activity, ContactInfoActivity.class);
                    pickIntent.putExtra("userId", trackBase.getShipper_id());
                    pickIntent.putExtra("name", trackBase.getSeller());
                    pickIntent.putExtra("mobile", trackBase.getShphone());
                    StartActivityUtil.start(activity, pickIntent);
                    break;
                default:
                    break;
            }

        }
    }
}
