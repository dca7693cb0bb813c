/*
 * Feeds a RecyclerView of shared goods-tracking tasks from a list that mixes real records with
 * header and footer entries. Each entry's itemType chooses the holder: 0 a task card, 1 a spacer
 * header, other values a load-more footer. Cards are filled from MyTrackShare.TrackShareBase
 * fields, with status-specific labels and handover times turned red when late or overdue. Card
 * clicks open contact, detail, tracking or share-editing screens, or revoke the share through a
 * network call that removes the row on success. The adapter keeps the caller's list reference, so
 * a row removed here is gone for the caller too. Callers set totalPage, and optionally the
 * result-count label and total, for the footer and count text to behave as intended.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.EditTaskShareMemberActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGoodsTrackShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Caller's list, kept by reference; index 0 may hold a header entry (itemType 1) and the last
     * index a footer entry (itemType 2 or 3), which getOtherTypeItemCount counts.
     */
    private List<MyTrackShare.TrackShareBase> list;
    /**
     * Zero until setTotalPage is called; footers stay hidden while it is 1 or less.
     */
    private int totalPage;
    /**
     * Shown with the share empty state once a revoke leaves only header and footer entries.
     */
    private LoadingView noData;
    private Profile userProfile;
    /**
     * Optional; when set through setResultCount, each successful revoke rewrites it with total
     * minus one.
     */
    private TextView tvResultCount;
    private int total;
    /**
     * Row of the last clicked card, or -1 for none; set by card clicks and member-icon clicks,
     * cleared by setCurrentPosition(-1) and closeAllMenu.
     */
    private int currentPosition = -1;
    private MenuOpenStatusUtil menuOpenStatusUtil;

    /**
     * userProfile is read once here, so a later profile change is not reflected in the enterprise
     * icon until a new adapter is built.
     */
    public MyGoodsTrackShareAdapter(Activity activity, List<MyTrackShare.TrackShareBase> list, LoadingView noData) {
        this.activity = activity;
        this.list = list;
        this.noData = noData;
        userProfile = UserProfileUtil.readUserProfile(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
    }

    /**
     * Any viewType other than 0 or 1 falls to the footer branch, so types 2 and 3 both get a
     * FootHolder; inflating with attachToRoot false lets RecyclerView attach the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_share_list, viewGroup, false);
                holder = new MyGoodsTrackShareAdapter.GoodsTrackHolder(view);
                break;

            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
                holder = new MyGoodsTrackShareAdapter.HeaderHolder(view);
                break;

            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading, viewGroup, false);
                holder = new MyGoodsTrackShareAdapter.FootHolder(view);
        }
        return holder;
    }

    /**
     * total is the count shown after revokes; each successful revoke decrements it before display.
     */
    public void setResultCount(TextView tvResultCount, int total) {
        this.tvResultCount = tvResultCount;
        this.total = total;
    }

    /**
     * Holders are recycled, so every branch below must set each visibility, text and color it
     * touches in all cases, or a row shows leftovers from the record it last displayed.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyGoodsTrackShareAdapter.GoodsTrackHolder) {
            final MyGoodsTrackShareAdapter.GoodsTrackHolder holder = (MyGoodsTrackShareAdapter.GoodsTrackHolder) viewHolder;
            final MyTrackShare.TrackShareBase trackShareBase = list.get(position);
            // When StringUtil.isNull reports the order number as null, the label shows '--'
            // instead.
            holder.tvOrderNo.setText(StringUtil.isNull(trackShareBase.getOrderno()) ? "编号：--" : "编号：" + trackShareBase.getOrderno());
            // With a specification the name reads like 'Steel(5mm)'; without one only the name
            // follows the label.
            holder.tvGoodsName.setText("货物：" +
                    (StringOption.notNull(trackShareBase.getSpecification()) ? trackShareBase.getName() + "(" + trackShareBase.getSpecification() + ")" : trackShareBase.getName()));

            StringBuilder goodsQuantity = new StringBuilder();
            StringBuilder goodsWeight = new StringBuilder();
            double weight = trackShareBase.getWeight();
            double volume = trackShareBase.getVolume();

            // Quantity gets the piece suffix unconditionally, e.g. 12 becomes '12件'; weight and
            // volume are appended only when NumberUtil.compare says they differ from zero.
            goodsQuantity.append(trackShareBase.getQuantity()).append("件");
            if (0 != NumberUtil.compare(0d, weight)) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0d, volume)) {
                // The slash is added only when a weight was written, so weight 0 and volume 1.5
                // give just the volume text, and both zero leave the field empty.
                if (0 != NumberUtil.compare(0d, weight)) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.tvQuantity.setText(goodsQuantity.toString());
            holder.tvWeightVolume.setText(goodsWeight.toString());

            // The enterprise icon appears only for records with an enterprise id when the
            // signed-in profile has none (enterprise id 0).
            if (0 != trackShareBase.getEnterprise_id()
                    && 0 == userProfile.getEnterprise_id()) {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnterprise.setVisibility(View.GONE);
            }
            holder.tvStartCity.setText(trackShareBase.getStart_city().length() == 0 ? "" : trackShareBase.getStart_city());
            holder.tvEndCity.setText(trackShareBase.getEnd_city().length() == 0 ? "" : trackShareBase.getEnd_city());
            holder.tvSeller.setText(trackShareBase.getSeller());
            holder.tvBuyer.setText(trackShareBase.getBuyer());

            // GlideUtil loads the shipper and consignee photos into the two clickable contact
            // icons.
            GlideUtil.loadPickupIcon(activity, trackShareBase.getShipper_photo(), holder.ivPickupIcon);
            GlideUtil.loadDeliveryIcon(activity, trackShareBase.getConsignee_photo(), holder.ivDeliveryIcon);

            if (trackShareBase.getReceipts() > 0) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }

            // Each status code sets the badge background, label and update-time line: 10 and 20
            // use fixed labels, 30 shows the last location or '待定位', and 40 marks completion and
            // hides both handover marks.
            switch (trackShareBase.getStatus()) {
                case 10:
                    holder.llStatus.setBackgroundResource(R.drawable.like_send_pending);
                    holder.tvStatus.setText("待调度");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);
                    initHandoverTime(holder, trackShareBase);
                    break;

                case 20:
                    holder.llStatus.setBackgroundResource(R.drawable.like_scheduled);
                    holder.tvStatus.setText("已调度");
                    // Timestamps are in seconds; the 1000L factor turns them into milliseconds in
                    // long arithmetic, so a value like 1,700,000,000 does not overflow int.
                    if (!StringUtil.isNull(DiffTimeUtil.getTimeValue(trackShareBase.getDispatched_at() * 1000L))) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(trackShareBase.getDispatched_at() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);
                    initHandoverTime(holder, trackShareBase);
                    break;

                case 30:
                    holder.llStatus.setBackgroundResource(R.drawable.like_trans);
                    // Without a location the label reads '待定位' and no time is shown, since
                    // located_at alone is not displayed.
                    holder.tvStatus.setText(StringUtil.isNull(trackShareBase.getLocation()) ? "待定位" : trackShareBase.getLocation());
                    if (!StringUtil.isNull(trackShareBase.getLocation())) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(trackShareBase.getLocated_at() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);
                    initHandoverTime(holder, trackShareBase);
                    break;

                case 40:
                    holder.llStatus.setBackgroundResource(R.drawable.like_done);
                    holder.tvStatus.setText("已完成");
                    // A zero real delivery time hides the update line instead of formatting time
                    // zero.
                    if (0 != trackShareBase.getReal_delivery_time()) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(trackShareBase.getReal_delivery_time() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    holder.pickupMark.setVisibility(View.GONE);
                    holder.deliveryMark.setVisibility(View.GONE);
                    initHandoverTime(holder, trackShareBase);
                    break;

                default:
                    holder.tvStatus.setText("-");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    initHandoverTime(holder, trackShareBase);

                    holder.pickupMark.setVisibility(View.VISIBLE);
                    holder.deliveryMark.setVisibility(View.VISIBLE);
                    break;
            }

            // The count text is set now, but the member icons wait for layout, because the label's
            // measured width is needed to size the row.
            holder.tvShareMemberCount.setText("共享(" + trackShareBase.getTotal_members() + ")");
            holder.tvShareMemberCount.post(new Runnable() {
                @Override
                public void run() {
                    // number of member icons that fit in the row beside the count label
                    long left = holder.tvShareMemberCount.getWidth();
                    // The row fits (screen width - label width - 14dp margin) / 44dp icons,
                    // truncated; e.g. a 1080px screen, a 200px label and dip2px giving 42 and 132
                    // yield 838 / 132 = 6 icons.
                    long right = DensityUtil.dip2px(activity, 14);
                    long perWidth = DensityUtil.dip2px(activity, 44);
                    int maxSize = (int) ((DisplayUtil.getWidth(activity) - left - right) / perWidth);
                    List<MyTrackShare.TrackShareBase.Member> members = trackShareBase.getMembers();
                    // A new member adapter and layout manager are built on every bind, with
                    // maxSize passed to the member adapter.
                    ShareMembersIconAdapter shareMembersIconAdapter = new ShareMembersIconAdapter(activity, members, trackShareBase.getTaskid(), maxSize);
                    shareMembersIconAdapter.setOnItemClickListener(new OnItemClickListener() {
                        // Tapping a member icon records the card's current layout position, then
                        // opens the share editor with the task id, as the edit-share button does.
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int itemPosition) {
                            currentPosition = viewHolder.getLayoutPosition();
                            Intent intent = new Intent(activity, EditTaskShareMemberActivity.class);
                            intent.putExtra("task_id", trackShareBase.getTaskid());
                            StartActivityUtil.start(activity, intent, 0);
                        }
                    });
                    holder.rvShareMembers.setItemAnimator(new DefaultItemAnimator());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvShareMembers.setLayoutManager(layoutManager);
                    holder.rvShareMembers.setAdapter(shareMembersIconAdapter);
                }
            });

            // isOpenEnable is read on every bind, so the full rebind after a root click refreshes
            // which card shows its more layout.
            if (trackShareBase.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof MyGoodsTrackShareAdapter.HeaderHolder) {
            MyGoodsTrackShareAdapter.HeaderHolder holder = (MyGoodsTrackShareAdapter.HeaderHolder) viewHolder;
            // The cast requires the header view's parent in item_header to be a LinearLayout,
            // otherwise it throws ClassCastException; the height is forced to 80dp on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.header.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 80);
            holder.header.setLayoutParams(layoutParams);
        } else if (viewHolder instanceof MyGoodsTrackShareAdapter.FootHolder) {
            MyGoodsTrackShareAdapter.FootHolder holder = (MyGoodsTrackShareAdapter.FootHolder) viewHolder;
            // With one page or fewer, including before setTotalPage is called, the footer stays
            // hidden; itemType 2 then calls onLoad and itemType 3 calls onLoadFull on the footer
            // view.
            if (1 >= totalPage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
            if (2 == list.get(position).getItemType()) {
                holder.footerLoading.onLoad();
            } else if (3 == list.get(position).getItemType()) {
                holder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * Fills the pickup and delivery date and time pairs. When a real time is recorded (greater
     * than 0), it shows that time with the actual mark and turns red if it is later than the
     * planned time. Otherwise it shows the planned time with the planned mark and turns red once
     * that planned moment has passed.
     */
    private void initHandoverTime(MyGoodsTrackShareAdapter.GoodsTrackHolder holder, MyTrackShare.TrackShareBase trackShareBase) {
        if (0 < trackShareBase.getReal_pickup_time()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackShareBase.getReal_pickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", trackShareBase.getReal_pickup_time());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            holder.pickupMark.setText("实提");
            // Both values are in the same unit, e.g. planned 1000 and real 1300 is late and red;
            // when on time, date and time get different normal colors.
            if (trackShareBase.getReal_pickup_time() > trackShareBase.getPickup_time()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            holder.tvPickupDate.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackShareBase.getPickup_time()));
            holder.tvPickupTime.setText(DateTimeFormatUtil.formatDate("HH:mm", trackShareBase.getPickup_time()));
            // The planned time is in seconds, so it is scaled to milliseconds before comparing
            // with the clock; a planned time in the past means overdue.
            if (trackShareBase.getPickup_time() * 1000L < System.currentTimeMillis()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
            holder.pickupMark.setText("预提");
        }

        // Delivery follows the same rules as pickup, with its own marks.
        if (0 < trackShareBase.getReal_delivery_time()) {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackShareBase.getReal_delivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", trackShareBase.getReal_delivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            holder.deliveryMark.setText("实到");

            if (trackShareBase.getReal_delivery_time() > trackShareBase.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            holder.tvDeliveryDate.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd", trackShareBase.getDelivery_time()));
            holder.tvDeliveryTime.setText(DateTimeFormatUtil.formatDate("HH:mm", trackShareBase.getDelivery_time()));

            if (trackShareBase.getDelivery_time() * 1000L < System.currentTimeMillis()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
            holder.deliveryMark.setText("预到");
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Row types come from the entries themselves: 0 card, 1 header, 2 or 3 footer; positions
     * beyond the list fall back to the default type, though getItemCount does not report them.
     */
    @Override
    public int getItemViewType(int position) {
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the last clicked row, or -1 when none is selected.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Also resets the menu helper's position to -1, whatever value is passed here.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        menuOpenStatusUtil.setCurrentPosition(-1);
    }

    /**
     * Counts non-record entries: 1 for a header at index 0 and 1 for a footer (type 2 or 3) at the
     * end. For [header, footer] it returns 2, equal to the size, which the revoke handler treats
     * as no data; an empty or null list gives 0.
     */
    public int getOtherTypeItemCount() {
        int count = 0;
        if (list != null && list.size() > 0) {
            if (1 == list.get(0).getItemType()) {
                count++;
            }
            if (3 == list.get(list.size() - 1).getItemType()
                    || 2 == list.get(list.size() - 1).getItemType()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears the selection, asks the menu helper to close every menu, and rebinds all rows so
     * their menu state is redrawn.
     */
    public void closeAllMenu() {
        currentPosition = -1;
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    /**
     * Non-static so clicks can reach the adapter's list, currentPosition, menu helper and notify
     * methods.
     */
    class GoodsTrackHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_followed)
        ImageView ivFollowed;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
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
        @Bind(R.id.tv_share_member_count)
        TextView tvShareMemberCount;
        @Bind(R.id.rv_share_members)
        RecyclerView rvShareMembers;
        @Bind(R.id.tv_task_detail)
        TextView tvTaskDetail;
        @Bind(R.id.tv_edit_share)
        TextView tvEditShare;
        @Bind(R.id.tv_revoke_share)
        TextView tvRevokeShare;
        @Bind(R.id.more_layout)
        LinearLayout moreLayout;

        public GoodsTrackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler serves all eight listeners, and the view id selects the action;
         * currentPosition is set to the clicked row before any branch runs.
         */
        @OnClick({R.id.root,
                R.id.rl_share_members,
                R.id.iv_pickup_icon,
                R.id.tv_task_detail,
                R.id.iv_delivery_icon,
                R.id.tv_edit_share,
                R.id.tv_revoke_share,
                R.id.tv_task_track
        })
        void onClick(View view) {
            // getLayoutPosition gives the row as currently shown; the record at that index is used
            // by every branch, including the later revoke callback.
            final int position = getLayoutPosition();
            final MyTrackShare.TrackShareBase trackShareBase = list.get(position);
            currentPosition = position;
            switch (view.getId()) {
                case R.id.root:
                    currentPosition = position;
                    // Rebinds every row, not just this one, so any card whose state the helper
                    // changed is redrawn.
                    menuOpenStatusUtil.changeOpenedStatus(position);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_edit_share:
                case R.id.rl_share_members:
                    // Both the edit button and the member row open the share editor for this task
                    // id, started through StartActivityUtil with the extra argument 0.
                    Intent intent = new Intent(activity, EditTaskShareMemberActivity.class);
                    intent.putExtra("task_id", trackShareBase.getTaskid());
                    StartActivityUtil.start(activity, intent, 0);
                    break;

                case R.id.iv_pickup_icon:
                    // Opens the shipper's contact screen with id, seller name and phone; the
                    // delivery icon below does the same for the consignee and buyer.
                    Intent intent2 = new Intent(activity, ContactInfoActivity.class);
                    intent2.putExtra("userId", trackShareBase.getShipper_id());
                    intent2.putExtra("name", trackShareBase.getSeller());
                    intent2.putExtra("mobile", trackShareBase.getShphone());
                    StartActivityUtil.start(activity, intent2);
                    break;

                case R.id.iv_delivery_icon:
                    Intent intent3 = new Intent(activity, ContactInfoActivity.class);
                    intent3.putExtra("userId", trackShareBase.getConsignee_id());
                    intent3.putExtra("name", trackShareBase.getBuyer());
                    intent3.putExtra("mobile", trackShareBase.getCophone());
                    StartActivityUtil.start(activity, intent3);
                    break;

                case R.id.tv_task_detail:
                    // The detail screen gets the task and goods ids plus source 3 under lowercase
                    // keys.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", trackShareBase.getTaskid());
                    bundle.putLong("goodsid", trackShareBase.getGoods_id());
                    bundle.putInt("source", 3);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                    break;

                case R.id.tv_revoke_share:
                    // Revoking asks for confirmation first; only the positive button sends the
                    // request, and cancel just dismisses.
                    new BottomAlertDialog.Builder(activity)
                            .setTitle("确定撤回本货跟的共享吗？")
                            .setMessage("撤回后，所有共享人都将无法再看到本货跟")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    // Uses the in-memory token when present, otherwise the stored
                                    // one.
                                    if (Constants.ACCESS_TOKEN != null) {
                                        params.put("access_token", Constants.ACCESS_TOKEN);
                                    } else {
                                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                    }
                                    params.put("taskid", trackShareBase.getTaskid() + "");
                                    // A LoadingDialog is passed along with the request; the
                                    // success listener edits the list, and the error listener only
                                    // shows a toast, leaving the row in place.
                                    VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_TASK_SHARE, params, new LoadingDialog(activity), null,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String s) {
                                                    // position was captured when the card was clicked;
                                                    // the row is removed there, and the selection is
                                                    // cleared with setCurrentPosition(-1).
                                                    list.remove(position);
                                                    notifyItemRemoved(position);
                                                    setCurrentPosition(-1);
                                                    ToastUtil.showShortToast(activity, "撤回共享成功。");
                                                    // When only header and footer entries remain, the
                                                    // empty share view is shown.
                                                    if (getOtherTypeItemCount() >= list.size()) {
                                                        noData.setVisibility(View.VISIBLE);
                                                        noData.noData(LoadingView.TYPE_SHARE, false);
                                                    }
                                                    if (tvResultCount != null) {
                                                        // Pre-decrement shows the new total, e.g. total 5
                                                        // becomes '共4条共享'.
                                                        tvResultCount.setText("共" + (--total) + "条共享");
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    ToastUtil.showShortToast(activity, "撤回共享失败，请稍后重试！");
                                                }
                                            });
                                }
                            })
                            .create()
                            .show();
                    break;

                case R.id.tv_task_track:
                    Bundle bundle1 = new Bundle();
                    // The tracing screen gets source -1 and the id under 'taskId', spelled
                    // differently from the detail bundle's 'taskid'; keep each as written.
                    bundle1.putInt("source", -1);
                    bundle1.putLong("taskId", trackShareBase.getTaskid());
                    StartActivityUtil.start(activity, TracingActivity.class, bundle1);
                    break;
            }
        }
    }

    /**
     * Static because it reads no adapter state; the footer view is bound through its ViewBinder in
     * the constructor.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spacer view whose height onBindViewHolder sets to 80dp.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
