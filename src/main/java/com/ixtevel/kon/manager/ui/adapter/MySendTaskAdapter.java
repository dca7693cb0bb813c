/*
 * Feeds a RecyclerView with the user's sent tasks, where each list entry's item type picks its
 * row: 0 is a swipeable task card, 1 a spacer header, and any other type the load-more footer,
 * whose type 2 or 3 selects its loading or all-loaded state. Task rows read their entry in
 * onBindViewHolder and send clicks, swipes and long presses back through SendTaskHolder, which may
 * change the entry, start screens or call the server. A long press enters a multi-select mode held
 * by an outside CheckMode. checkedList then holds the ticked entries, and setGoodsValues writes
 * their count and summed quantity, weight and volume into the activity title and subtitle.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.AnimationUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * RecyclerSwipeAdapter supplies mItemManger, which records which row's SwipeLayout is open;
 * getSwipeLayoutResourceId tells it which view in a row to track.
 */
public class MySendTaskAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private FollowUtil followUtil;
    /**
     * Shared with the caller and with menuOpenStatusUtil, which receives this same reference.
     * Entries are changed in place (checked and follow flags), and a revoked task is removed from
     * it directly.
     */
    private List<MyTaskSend.TaskSendBase> list;
    /**
     * Application context, used only for drawables and colours. The activity is kept for Glide,
     * dialogs, toasts and starting screens.
     */
    private Context context;
    /**
     * Read once in the constructor. Its role id decides whether the revoke action is shown and
     * enabled.
     */
    private Profile userProfile;
    private BaseActivity activity;
    private GlideRoundTransform roundCornerTransform;
    /**
     * Tracks which row's action bar is expanded. Each time the shown code changes it, the adapter
     * follows with notifyDataSetChanged so every row re-reads its state.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;
    /**
     * Null until setCheckMode is called. Most reads treat null as not selecting; onLongClick
     * instead refuses to start selection when it is null.
     */
    private CheckMode checkMode;
    /**
     * Holds the same objects as list, in the order they were ticked. An entry's checked flag and
     * its membership here are changed together, so the two stay in step.
     */
    private List<MyTaskSend.TaskSendBase> checkedList = new ArrayList<>();
    /**
     * Optional; while it reports loading, a long press does not start selection.
     */
    private IsLoading isLoading;
    private NoData noData;
    private TextView tvResultCount;
    /**
     * total is the count shown in tvResultCount and is lowered by one per revoke. totalPage
     * decides whether the footer is shown at all.
     */
    private int total, totalPage;

    /**
     * Builds the helpers once from the activity. The user profile is read here and not refreshed,
     * so the role used for the revoke button is the one stored at this moment.
     */
    public MySendTaskAdapter(BaseActivity activity, List<MyTaskSend.TaskSendBase> list, NoData noData) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.list = list;
        this.noData = noData;
        userProfile = UserProfileUtil.readUserProfile(activity);
        followUtil = new FollowUtil(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        roundCornerTransform = new GlideRoundTransform(activity);
    }

    /**
     * Stores the mode object and registers how the adapter reacts when it switches. Leaving
     * selection unticks the remembered entries, empties checkedList and clears the subtitle.
     * Entering it collapses every open menu and writes the current totals to the title bar. Both
     * paths end with a full redraw, so every row picks up the right pickup icon and footer
     * visibility.
     */
    public void setCheckMode(final CheckMode checkMode) {
        this.checkMode = checkMode;
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                if (!checkMode) {
                    // Only entries in checkedList are unticked. This works because selectAll,
                    // checkItem and onLongClick add every entry they tick to that list.
                    for (MyTaskSend.TaskSendBase taskDetail : checkedList) {
                        if (taskDetail.getItemType() == 0) {
                            taskDetail.setChecked(false);
                        }
                    }
                    checkedList.clear();
                    activity.setSubTitle(null);
                } else {
                    menuOpenStatusUtil.closeAllMenu();
                    setGoodsValues();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only stores the label and count. Nothing is written to the label until a revoke succeeds.
     */
    public void setResultCount(TextView tvResultCount, int total) {
        this.tvResultCount = tvResultCount;
        this.total = total;
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * viewType is the entry's item type from getItemViewType. Anything other than 0 or 1 falls to
     * the footer, so both footer states share one holder layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_send_task, parent, false);
                viewHolder = new SendTaskHolder(view);
                break;
            case 1:
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                viewHolder = new HeaderHolder(headView);
                break;
            default:
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                viewHolder = new FootHolder(footView);
                break;
        }
        return viewHolder;
    }

    /**
     * Chooses the branch by holder class, not by view type. Task rows set or reset every view they
     * touch, because holders are reused across entries.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SendTaskHolder) {
            //正常的任务信息
            SendTaskHolder viewHolder = (SendTaskHolder) holder;
            // position indexes list directly, so header and footer entries hold real positions in
            // it alongside tasks.
            final MyTaskSend.TaskSendBase taskSendBase = list.get(position);
            viewHolder.tvSendTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskSendBase.getDispatched_time()));
            // A received time of 0 or below counts as not yet received. The text is cleared
            // explicitly, because a recycled row may still show another task's time.
            if (0 < taskSendBase.getReceived_time()) {
                viewHolder.tvReceiptTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskSendBase.getReceived_time()));
            } else {
                viewHolder.tvReceiptTime.setText("");
            }

            viewHolder.tvReceiver.setText(taskSendBase.getTarget_name());
            // Target type 1 loads the logo with rounded corners and a business placeholder and
            // error image. Any other type goes through the carrier icon loader.
            if (1 == taskSendBase.getTarget_type()) {
                Glide.with(activity)
                        .load(taskSendBase.getTarget_logo())
                        .transform(new BitmapTransformation[]{roundCornerTransform})
                        .placeholder(R.drawable.bussiness_logo)
                        .error(R.drawable.bussiness_logo)
                        .into(viewHolder.ivReceiverIcon);
            } else {
                GlideUtil.loadCarrierIcon(activity, taskSendBase.getTarget_logo(), viewHolder.ivReceiverIcon);
            }

            //交接人图标
            if (checkMode != null && checkMode.isCheckMode() && taskSendBase.isChecked()) {
                viewHolder.ivPickupIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                GlideUtil.loadPickupIcon(activity, taskSendBase.getShipper_photo(), viewHolder.ivPickupIcon);
            }
            GlideUtil.loadDeliveryIcon(activity, taskSendBase.getConsignee_photo(), viewHolder.ivDeliveryIcon);
            viewHolder.tvOrderNo.setText(StringUtil.isNull(taskSendBase.getOrderno()) ? "编号：--" : "编号：" + taskSendBase.getOrderno());
            // The specification is appended in brackets only when present. For example, name A
            // with specification B shows 货物：A(B), and with no specification just 货物：A.
            viewHolder.tvGoodsName.setText("货物：" + (StringOption.notNull(taskSendBase.getSpecification()) ? taskSendBase.getName() + "(" + taskSendBase.getSpecification() + ")" : taskSendBase.getName()));

            //初始化数量、重量、体积
            StringBuilder goodsQuantity = new StringBuilder();
            StringBuilder goodsWeight = new StringBuilder();
            double weight = taskSendBase.getWeight();
            double volume = taskSendBase.getVolume();
            goodsQuantity.append(taskSendBase.getQuantity()).append("件");
            // A value counts as zero when NumberUtil.compare reports it equal to 0.0. Example:
            // quantity 3, weight 12, volume 0.5 gives 3件 and a weight label of the form
            // <weight>kg/<volume>m³. The slash is added only because both values are non-zero.
            // Weight 0 with volume 0.5 gives only the volume part, and both 0 leave the label
            // empty.
            if (0 != NumberUtil.compare(0.0, weight)) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                if (0 != NumberUtil.compare(0.0, weight)) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }

            viewHolder.tvQuantity.setText(goodsQuantity.toString());
            viewHolder.tvWeightVolume.setText(goodsWeight.toString());

            viewHolder.tvStartCity.setText(taskSendBase.getStart_city());
            viewHolder.tvEndCity.setText(taskSendBase.getEnd_city());
            viewHolder.tvSeller.setText(taskSendBase.getSeller());
            viewHolder.tvBuyer.setText(taskSendBase.getBuyer());

            //关注状态
            //0 未关注   1  已关注
            if (1 == taskSendBase.getIs_fav()) {
                followGoodsTrack(true, viewHolder);
            } else {
                followGoodsTrack(false, viewHolder);
            }
            //更换节点类型判断图标
            if (2 == taskSendBase.getStart_node_type()) {
                viewHolder.ivStartNodeType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivStartNodeType.setVisibility(View.INVISIBLE);
            }

            if (2 == taskSendBase.getEnd_node_type()) {
                viewHolder.ivEndNodeType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivEndNodeType.setVisibility(View.INVISIBLE);
            }

            // Any positive receipt count shows the receipt icon.
            if (taskSendBase.getReceipts() > 0) {
                viewHolder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivReceipt.setVisibility(View.GONE);
            }

            // Any status below 20 starts with the dispatched icon, and the switch then overrides
            // it for 15, 20, 30 and 40. A status of 20 or more outside those four is not assigned
            // here, so the view keeps the drawable it already has.
            if (20 > taskSendBase.getStatus()) {
                viewHolder.ivStatus.setImageResource(R.drawable.task_state_send);
            }
            switch (taskSendBase.getStatus()) {
                case 15://已派发
                    viewHolder.ivStatus.setImageResource(R.drawable.task_state_send);
                    break;
                case 20://已调度
                    viewHolder.ivStatus.setImageResource(R.drawable.task_state_scheduled);
                    break;
                case 30://已提货
                    viewHolder.ivStatus.setImageResource(R.drawable.task_state_location);
                    break;
                case 40://已运抵
                    viewHolder.ivStatus.setImageResource(R.drawable.task_state_complet);
                    break;
            }
            //提货时间及状态
            initHandoverTime(viewHolder, taskSendBase);

            //可操作的菜单栏
            if (taskSendBase.isOpenEnable()) {
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreLayout.setVisibility(View.GONE);
            }

            //角色5、99不能撤回任务
            int role_id = userProfile.getRole_id();
            // Roles 5 and 99 never see the revoke button. For other roles it is shown and enabled
            // only when r_retract is 1. For example, role 3 with r_retract 0 sees a greyed,
            // disabled button.
            if (5 != role_id && 99 != role_id) {
                viewHolder.tvRevokeTask.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRevokeTask.setVisibility(View.GONE);
            }

            if (1 != taskSendBase.getR_retract() || 5 == userProfile.getRole_id() || 99 == userProfile.getRole_id()) {
                viewHolder.tvRevokeTask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_revoke_disable), null, null);
                viewHolder.tvRevokeTask.setTextColor(ContextCompat.getColor(context, R.color.text_disable));
                viewHolder.tvRevokeTask.setEnabled(false);
            } else {
                viewHolder.tvRevokeTask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_revoke), null, null);
                viewHolder.tvRevokeTask.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                viewHolder.tvRevokeTask.setEnabled(true);
            }

            // Lets the swipe library open or close this row's SwipeLayout to match the state it
            // remembers for the position, since holders are recycled.
            mItemManger.bindView(holder.itemView, position);

        } else if (holder instanceof HeaderHolder) {
            //头部占位View
            HeaderHolder headHolder = (HeaderHolder) holder;
            // The cast assumes the header view sits inside a LinearLayout. The height is converted
            // from 80dp to pixels for the device density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headHolder.header.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 80.0F);
            headHolder.header.setLayoutParams(layoutParams);
        } else if (holder instanceof FootHolder) {
            //加载图标  动画什么的 是通过两个不同的通知实现的
            FootHolder footHolder = (FootHolder) holder;
            // && binds tighter than ||, so the footer is hidden in selection mode or whenever
            // there is at most one page. For example, totalPage 1 hides it even outside selection.
            if (checkMode != null && checkMode.isCheckMode() || 1 >= totalPage) {

                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Item type 2 puts the footer in its loading state and 3 in its all-loaded state.
            // Other types leave the widget as it was.
            if (2 == list.get(position).getItemType()) {

                footHolder.footerLoading.onLoad();
            } else if (3 == list.get(position).getItemType()) {
                footHolder.footerLoading.onLoadFull();
            }

        }
    }

    /**
     * Fills the pickup and delivery columns the same way. A real time above 0 is shown with the
     * actual mark (实提 or 实到) and turns red if it is later than the planned time. Otherwise the
     * planned time is shown with the planned mark (预提 or 预到) and turns red once it is in the past.
     * With neither time the texts are blanked, but the planned mark is still set.
     */
    private void initHandoverTime(SendTaskHolder viewHolder, MyTaskSend.TaskSendBase taskSendBase) {
        if (0 < taskSendBase.getReal_pickup_time()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskSendBase.getReal_pickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", taskSendBase.getReal_pickup_time());
            viewHolder.tvPickupDate.setText(pickupDate);
            viewHolder.tvPickupTime.setText(pickupTime);
            viewHolder.tvPickupTimeMark.setText("实提");
            long pickupDateTime = taskSendBase.getReal_pickup_time();
            // Real and planned times are compared as raw values, so a planned time of 0 makes any
            // real time count as late. Colours are also reset in the else branch because holders
            // are recycled.
            if (pickupDateTime > taskSendBase.getPickup_time()) {
                viewHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                viewHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                viewHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                viewHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            if (0 < taskSendBase.getPickup_time()) {
                String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskSendBase.getPickup_time());
                String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", taskSendBase.getPickup_time());
                viewHolder.tvPickupDate.setText(pickupDate);
                viewHolder.tvPickupTime.setText(pickupTime);
                // Planned times are in seconds, so they are multiplied by 1000 before being
                // compared with System.currentTimeMillis. A planned time earlier than now is shown
                // in red as overdue.
                long pickupDateTime = taskSendBase.getPickup_time() * 1000L;
                if (pickupDateTime < System.currentTimeMillis()) {
                    viewHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    viewHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                } else {
                    viewHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    viewHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                // With no time at all the texts are blanked, but their colours stay as the
                // recycled row had them.
                viewHolder.tvPickupDate.setText("");
                viewHolder.tvPickupTime.setText("");
            }
            viewHolder.tvPickupTimeMark.setText("预提");
        }

        if (0 < taskSendBase.getReal_delivery_time()) {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskSendBase.getReal_delivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", taskSendBase.getReal_delivery_time());
            viewHolder.tvDeliveryDate.setText(deliveryDate);
            viewHolder.tvDeliveryTime.setText(deliveryTime);
            viewHolder.tvDeliveryTimeMark.setText("实到");
            long deliveryDateTime = taskSendBase.getReal_delivery_time();
            if (deliveryDateTime > taskSendBase.getDelivery_time()) {
                viewHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                viewHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                viewHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                viewHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            if (0 < taskSendBase.getDelivery_time()) {

                String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskSendBase.getDelivery_time());
                String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", taskSendBase.getDelivery_time());
                viewHolder.tvDeliveryDate.setText(deliveryDate);
                viewHolder.tvDeliveryTime.setText(deliveryTime);
                // Same seconds-to-milliseconds scaling as the pickup branch.
                long deliveryDateTime = taskSendBase.getDelivery_time() * 1000L;
                if (deliveryDateTime < System.currentTimeMillis()) {
                    viewHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    viewHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                } else {
                    viewHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    viewHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                viewHolder.tvDeliveryDate.setText("");
                viewHolder.tvDeliveryTime.setText("");
            }
            viewHolder.tvDeliveryTimeMark.setText("预到");
        }
    }

    /**
     * Sets the follow action's icon and label, the colour behind the swiped card and the followed
     * badge to match isFollow. It is called on bind, on swipe close and after a follow-button
     * request succeeds, which keeps all three consistent.
     */
    private void followGoodsTrack(boolean isFollow, SendTaskHolder viewHolder) {
        if (null != viewHolder) {
            if (isFollow) {
                viewHolder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_followcancel), null, null);
                viewHolder.taskFollow.setText("取消关注");
                viewHolder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.c_nine));
                viewHolder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                viewHolder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_follow), null, null);
                viewHolder.taskFollow.setText("关注货跟");
                viewHolder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                viewHolder.ivFollowed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be given the page count before the footer is bound; while totalPage stays 0 the footer
     * is hidden.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own item type is the view type. The bounds check falls back to the base type
        // for positions past the end of list.
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    /**
     * Counts every entry except one, so it equals the task count when list holds exactly one
     * non-task entry; for example, 10 tasks plus a footer gives 10. It feeds the title denominator
     * and the empty check after a revoke.
     */
    public int getNormalTypeSize() {
        return list.size() - 1;
    }

    public void closeAllMenu() {
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    /**
     * Delegates to menuOpenStatusUtil for the position of the expanded row.
     */
    public int getCurrentPosition() {
        return menuOpenStatusUtil.getCurrentPosition();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect what the adapter sums and
     * unticks.
     */
    public List<MyTaskSend.TaskSendBase> getCheckedList() {
        return checkedList;
    }

    /**
     * Clearing first stops already-ticked entries from being added twice. Only task entries (type
     * 0) are ticked, so header and footer never count.
     */
    public void selectAll() {
        checkedList.clear();
        for (MyTaskSend.TaskSendBase taskDetail : list) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(true);
                checkedList.add(taskDetail);
            }
        }
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * Unticks only what checkedList remembers, then refreshes the title to 0/N and the subtitle to
     * zero totals.
     */
    public void selectNone() {
        for (MyTaskSend.TaskSendBase taskDetail : checkedList) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(false);
            }
        }
        checkedList.clear();
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * Example: ticked entries with quantities 2 and 3 and weights 0.1 and 0.2 give a title of 2/N
     * and sums of 5 and 0.3. BigDecimal.valueOf uses the double's decimal string, so 0.1 plus 0.2
     * stays 0.3 instead of the 0.30000000000000004 that double addition gives. The zero seeds have
     * scale 3, so the sums reach NumberUtil.subZeroAndDot with at least three decimals, for
     * example 0.300. BigInteger keeps the quantity sum from overflowing.
     */
    private void setGoodsValues() {
        //设置标题
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        //设置数量、重量、体积
        BigInteger sumQuantity = new BigInteger("0");
        BigDecimal sumWeight = new BigDecimal("0.000");
        BigDecimal sumVolume = new BigDecimal("0.000");
        for (MyTaskSend.TaskSendBase goodsTrackBase : checkedList) {
            sumQuantity = sumQuantity.add(BigInteger.valueOf(goodsTrackBase.getQuantity()));
            sumWeight = sumWeight.add(BigDecimal.valueOf(goodsTrackBase.getWeight()));
            sumVolume = sumVolume.add(BigDecimal.valueOf(goodsTrackBase.getVolume()));
        }
        activity.setSubTitle(sumQuantity + "件/" + NumberUtil.subZeroAndDot(sumWeight.toString()) + "kg/" + NumberUtil.subZeroAndDot(sumVolume.toString()) + "m³");
    }

    /**
     * Flips the entry's tick, keeps checkedList in step and refreshes the totals. It does not
     * notify the adapter; the row's pickup icon changes only through AnimationUtil, toward the new
     * state.
     */
    private void checkItem(MyTaskSend.TaskSendBase taskSendBase, SendTaskHolder holder) {
        //获取当前状态
        boolean isChecked = taskSendBase.isChecked();
        //将数据的状态取反
        taskSendBase.setChecked(!isChecked);
        if (isChecked) {
            checkedList.remove(taskSendBase);
        } else {
            checkedList.add(taskSendBase);
        }
        setGoodsValues();
        AnimationUtil.startAnimation(activity, activity, holder.ivPickupIcon, taskSendBase.getShipper_photo(), !isChecked);
    }

    /**
     * Holds one task card and handles its interactions. Every handler reads its entry through
     * getLayoutPosition when the event fires instead of caching it at bind time.
     */
    class SendTaskHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @Bind(R.id.iv_followed)
        ImageView ivFollowed;
        @Bind(R.id.iv_sender_icon)
        ImageView ivReceiverIcon;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.iv_start_node_type)
        ImageView ivStartNodeType;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.ll_quantity)
        LinearLayout llQuantity;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.iv_end_node_type)
        ImageView ivEndNodeType;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.dash_line)
        View dashLine;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_receipt_time)
        TextView tvReceiptTime;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.tv_revoke_task)
        TextView tvRevokeTask;
        @Bind(R.id.tv_send_time)
        TextView tvSendTime;
        @Bind(R.id.tv_sender)
        TextView tvReceiver;
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        @Bind(R.id.rl_back_swipe)
        RelativeLayout rlBackSwipe;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        @Bind(R.id.root)
        LinearLayout boot;
        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;
        @Bind(R.id.tv_receipt_time_mark)
        TextView tvReceiptTimeMark;
        @Bind(R.id.tv_send_time_mark)
        TextView tvSendTimeMark;

        /**
         * ButterKnife.bind must run first, because it fills swipe and llFrontSwipe, which the next
         * lines use.
         */
        SendTaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Swiping the card fully open is itself the follow toggle: the request is sent at
            // once, and the back label reports the result.
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onOpen(final SwipeLayout layout) {

                    // The entry object is captured when the swipe opens, so the callbacks update
                    // that object whenever they arrive.
                    final MyTaskSend.TaskSendBase taskSendBase = list.get(getLayoutPosition());
                    final int position = getLayoutPosition();
                    if (taskSendBase.getIs_fav() == 0) {
                        //关注货物跟踪
                        followUtil.addFollow(taskSendBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onSuccess(String response) {
                                //修改本地状态
                                taskSendBase.setIs_fav(1);

                                //设置已关注文字
                                tvIsFollow.setText("已关注");
                                ToastUtil.showShortToast(activity, "关注货跟成功");
                                // The card stays open for 300 ms so the result label can be read,
                                // then closes with animation. Closing triggers onClose, which
                                // redraws the follow button from the new is_fav.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }

                            // On failure the card closes at once and is_fav is unchanged, so
                            // onClose restores the previous button state.
                            @Override
                            public void onError(VolleyError volleyError) {
                                //关注失败
                                swipe.close();
                            }
                        });
                    } else {
                        //取消关注货物跟踪
                        followUtil.deleteFollow(taskSendBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onSuccess(String response) {
                                // Unlike the follow branch, no toast is shown here; only the back
                                // label reports the change.
                                taskSendBase.setIs_fav(0);//0 未关注   1  已关注

                                //设置已取消文字
                                tvIsFollow.setText("已取消");

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                //取消关注失败
                                swipe.close();
                            }
                        });
                    }
                }

                // Clears the result label and rebuilds the follow button from the entry's current
                // is_fav, which a successful request above has already changed.
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    tvIsFollow.setText("");
                    if (list.get(getLayoutPosition()).getIs_fav() == 1) {
                        followGoodsTrack(true, SendTaskHolder.this);
                    } else {
                        followGoodsTrack(false, SendTaskHolder.this);
                    }
                }
            });
            // The long-click listener is set by hand here because the binder only wires clicks.
            llFrontSwipe.setOnLongClickListener(this);
        }

        /**
         * Single handler for every clickable view in the card, dispatching by id. The position and
         * entry are read once at click time and captured by the callbacks below.
         */
        @OnClick({R.id.tv_task_detail, R.id.task_track, R.id.ll_front_swipe, R.id.iv_pickup_icon, R.id.tv_revoke_task, R.id.task_follow, R.id.iv_delivery_icon, R.id.task_share})
        void onClick(View view) {
            final int position = getLayoutPosition();
            final MyTaskSend.TaskSendBase taskSendBase = list.get(position);
            switch (view.getId()) {
                // The tracing screen receives the entry id under the key taskId, with source -1.
                case R.id.task_track:
                    //任务实时追踪
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", taskSendBase.getId());
                    bundle.putInt("source", -1);
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                    break;
                // Opens the contact screen for the shipper, using seller as the name and shphone
                // as the mobile. The delivery case below does the same for the consignee with
                // buyer and cophone.
                case R.id.iv_pickup_icon:
                    //提货人
                    Intent intentPickup = new Intent(activity,
                            ContactInfoActivity.class);
                    intentPickup.putExtra("userId",
                            taskSendBase.getShipper_id());
                    intentPickup.putExtra("name",
                            taskSendBase.getSeller());
                    intentPickup.putExtra("mobile",
                            taskSendBase.getShphone());
                    StartActivityUtil.start(activity, intentPickup);
                    break;
                case R.id.iv_delivery_icon:
                    //收货人
                    Intent intentDelivery = new Intent(activity,
                            ContactInfoActivity.class);
                    intentDelivery.putExtra("userId",
                            taskSendBase.getConsignee_id());
                    intentDelivery.putExtra("name",
                            taskSendBase.getBuyer());
                    intentDelivery.putExtra("mobile",
                            taskSendBase.getCophone());
                    StartActivityUtil.start(activity, intentDelivery);
                    break;
                // Outside selection, a tap toggles this row's action bar and redraws all rows. In
                // selection, it ticks or unticks the entry.
                case R.id.ll_front_swipe:
                    //多选模式下勾选，否则展开或收起菜单
                    if (checkMode == null || !checkMode.isCheckMode()) {
                        menuOpenStatusUtil.changeOpenedStatus(getLayoutPosition());
                        notifyDataSetChanged();
                    } else {
                        checkItem(taskSendBase, SendTaskHolder.this);
                    }
                    break;
                case R.id.task_share:
                    //分享任务
                    ShareDialogUtil.showShareDialog(activity, taskSendBase.getId(), null, 1100);
                    break;
                // Button form of the follow toggle. On success it updates is_fav and the button at
                // once; on failure nothing changes, since both error callbacks do nothing.
                case R.id.task_follow:
                    //关注或者取消关注货物跟踪
                    if (1 == taskSendBase.getIs_fav()) {
                        followUtil.deleteFollow(taskSendBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                taskSendBase.setIs_fav(0);
                                followGoodsTrack(false, SendTaskHolder.this);
                                ToastUtil.showShortToast(activity, "已取消关注");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    } else {
                        //关注货物跟踪
                        followUtil.addFollow(taskSendBase.getId(), position, new LoadingDialog(activity), new LoadingCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                taskSendBase.setIs_fav(1);
                                followGoodsTrack(true, SendTaskHolder.this);
                                ToastUtil.showShortToast(activity, "关注货跟成功");
                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });
                    }
                    break;
                //撤回任务
                case R.id.tv_revoke_task:
                    // The revoke runs only after the confirm button; cancel just dismisses the
                    // dialog.
                    new BottomAlertDialog.Builder(activity)
                            .setTitle("确定撤回本任务吗？")
                            .setMessage("撤回后，接受人将无法再看到本任务")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Map<String, String> params = new HashMap<String, String>();
                            // Uses the in-memory Constants.ACCESS_TOKEN and falls back to the
                            // stored token when it is null.
                            if (null != Constants.ACCESS_TOKEN) {
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            }
                            // The revoke request sends getTaskid, while the other actions in this
                            // holder use getId.
                            params.put("id", taskSendBase.getTaskid() + "");
                            // On success the entry is removed at the position captured when the
                            // button was tapped. The shown total is decremented before display, so
                            // 12 becomes 共11条发送. The empty-state callback fires once
                            // getNormalTypeSize finds no task entries left. Errors are handed to
                            // GsonUtil.formatJsonVolleyError.
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_REVOKE, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    list.remove(position);
                                    notifyItemRemoved(position);
                                    if (tvResultCount != null) {
                                        tvResultCount.setText("共" + (--total) + "条发送");
                                    }
                                    if (getNormalTypeSize() <= 0 && noData != null) {
                                        noData.onNoData();
                                    }
                                    ToastUtil.showShortToast(activity, "撤回发送成功。");
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    GsonUtil.formatJsonVolleyError(activity, error);
                                }
                            });
                        }
                    }).create().show();
                    break;

                // The detail screen receives the id under the lowercase key taskid, with source 2.
                case R.id.tv_task_detail:
                    // 任务详情
                    Bundle detailBundle = new Bundle();
                    detailBundle.putLong("taskid", taskSendBase.getId());
                    detailBundle.putInt("source", 2);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, detailBundle);
                    break;
            }
        }

        /**
         * Starts selection from a long press only when a CheckMode is set, selection is not
         * already on and no load is running. The pressed entry is ticked first, then menus close,
         * the mode switches on and totals are shown. Returning true consumes the press so no click
         * follows; returning false lets the press go on to other handlers.
         */
        @Override
        public boolean onLongClick(View view) {
            if (checkMode != null && !checkMode.isCheckMode() &&
                    (isLoading == null || !isLoading.isLoading())) {

                MyTaskSend.TaskSendBase bean = list.get(getLayoutPosition());
                bean.setChecked(true);
                checkedList.add(bean);
                menuOpenStatusUtil.closeAllMenu();
                checkMode.setCheckMode(true);
                setGoodsValues();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    /**
     * Static, so it keeps no link to the adapter; its height is set in onBindViewHolder.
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
     * Only exposes the loading widget; its visibility and state are set on each bind.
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
