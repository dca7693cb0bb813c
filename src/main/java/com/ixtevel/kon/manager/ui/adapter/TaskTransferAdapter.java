/*
 * Shows transfer tasks as swipeable RecyclerView rows, plus a footer row that shows load state and
 * passes taps to a listener. Swiping a row open follows or unfollows its task on the server.
 * Tapping the row face updates MenuOpenStatusUtil and rebinds, and each row's action panel shows
 * according to its entry's open flag. The adapter, MenuOpenStatusUtil and every click handler
 * share one list, so a deleted entry or a changed follow flag appears on the next bind.
 * TaskHolder.onClicked opens detail, tracking, contact, edit, transfer and share screens, or runs
 * handover and delete after a confirmation dialog.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.EditTaskActivity;
import com.ixtevel.kon.manager.ui.activity.EditTransferActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.QuantityUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Extends the swipe library's adapter so that its item manager, mItemManger, can track open row
 * layouts. View type 0 means a task row, and any other value means a footer row.
 */
public class TaskTransferAdapter extends
        RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * This is the same list object the caller passes in and MenuOpenStatusUtil is handed. A
     * successful delete removes from it, so the caller's list shrinks as well.
     */
    private List<TaskTransfer.Data> list;
    private MenuOpenStatusUtil menuOpenStatusUtil;
    private OnFooterClickListener footerListener;
    private FollowUtil followUtil;
    /**
     * The logged-in user's role, read once in the constructor; every later bind uses the value
     * from creation time.
     */
    private int roleId;

    public TaskTransferAdapter(Context context,
                               Activity activity, List<TaskTransfer.Data> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        // MenuOpenStatusUtil receives this same list reference, so it works on the entries this
        // adapter binds.
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        // readUserProfile must return a profile here, because its role id is read straight away
        // and cached in roleId.
        roleId = UserProfileUtil.readUserProfile(context).getRole_id();
        followUtil = new FollowUtil(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_transfer_tasks, parent, false);
                holder = new TaskHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_footer_loading, parent, false);
                holder = new FooterHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TaskHolder) {
            final TaskHolder holder = (TaskHolder) viewHolder;
            // position indexes list directly, so list positions and adapter positions must stay
            // aligned, the footer entry included.
            final TaskTransfer.Data bean = list.get(position);
            GlideUtil.loadPickupIcon(activity, bean.getShipper_photo(), holder.ivPickupIcon);
            GlideUtil.loadDeliveryIcon(activity, bean.getConsignee_photo(), holder.ivDeliveryIcon);

            // A null or empty order number shows a placeholder string; otherwise the number is
            // formatted into a prefixed string.
            holder.tvOrderNo.setText(TextUtils.isEmpty(bean.getOrderno()) ? context.getString(R.string.task_order_no_null) : 
                    context.getString(R.string.task_prev_order_no, bean.getOrderno()));

            // With no specification only the name is shown; otherwise the name and specification
            // share one formatted string.
            if (TextUtils.isEmpty(bean.getSpecification())) {
                holder.tvGoodsName.setText(context.getString(R.string.task_prev_goods_name, bean.getName()));
            } else {
                holder.tvGoodsName.setText(context.getString(R.string.task_handover_goods_specification, bean.getName(), bean.getSpecification()));
            }
            // Quantity is shown as the entry gives it, while QuantityUtil combines weight and
            // volume into one line.
            holder.tvQuantity.setText(bean.getQuantity());
            holder.tvWeightVolume.setText(QuantityUtil.formatQuantity(bean.getWeight(), bean.getVolume()));

            // is_fav 1 paints the swipe back panel c_nine and shows the followed badge; any other
            // value paints it orange and hides the badge. The swipe listener's onClose repeats
            // this rule after a follow toggle.
            if (bean.getIs_fav() == 1) {
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));
                holder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange));
                holder.ivFollowed.setVisibility(View.GONE);
            }

            holder.tvStartCity.setText(bean.getStart_city());
            holder.tvEndCity.setText(bean.getEnd_city());

            holder.tvSeller.setText(bean.getSeller());
            holder.tvBuyer.setText(bean.getBuyer());

            // Node type 2 shows the node icon. Other values make it INVISIBLE rather than GONE, so
            // the icon keeps its space in the row layout.
            if (2 == bean.getStart_node_type()) {
                holder.ivStartNodeType.setVisibility(View.VISIBLE);
            } else {
                holder.ivStartNodeType.setVisibility(View.INVISIBLE);
            }
            if (2 == bean.getEnd_node_type()) {
                holder.ivEndNodeType.setVisibility(View.VISIBLE);
            } else {
                holder.ivEndNodeType.setVisibility(View.INVISIBLE);
            }

            // Only status codes 10, 15, 20, 30 and 40 set an image. For any other value, ivStatus
            // keeps whatever image this recycled view showed before.
            switch (bean.getStatus()) {
                case 10:
                    holder.ivStatus.setImageResource(R.drawable.task_state_notreat);
                    break;
                case 15:
                    holder.ivStatus.setImageResource(R.drawable.task_state_send);
                    break;
                case 20:
                    holder.ivStatus.setImageResource(R.drawable.task_state_scheduled);
                    break;
                case 30:
                    holder.ivStatus.setImageResource(R.drawable.task_state_location);
                    break;
                case 40:
                    holder.ivStatus.setImageResource(R.drawable.task_state_complet);
                    break;
            }
            initHandoverTime(holder, bean);

            // A receipts count above zero shows the receipt icon; zero or a negative count hides
            // it.
            if (bean.getReceipts() > 0) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }

            // The entry's open flag decides whether the action panel moreLayout shows.
            // closeAllMenu and a tap on the row face both rebind every row, which refreshes this
            // for every row.
            if (bean.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            // Role decides visibility: roles 4 and 99 hide edit and delete, and roles 5 and 99
            // hide transfer. For example, role 5 keeps edit and delete but loses transfer, while
            // role 99 loses all three.
            if (4 == roleId || 99 == roleId) {
                holder.taskEdit.setVisibility(View.GONE);
                holder.taskDelete.setVisibility(View.GONE);
            } else {
                holder.taskEdit.setVisibility(View.VISIBLE);
                holder.taskDelete.setVisibility(View.VISIBLE);
            }
            if (5 == roleId || 99 == roleId) {
                holder.taskEditTransfer.setVisibility(View.GONE);
            } else {
                holder.taskEditTransfer.setVisibility(View.VISIBLE);
            }

            // The entry's permission then decides whether the button works. r_edit 1 gives the
            // normal icon, white text and an enabled button; any other value swaps in the disabled
            // icon and color and turns taps off. This runs even when the role has already hidden
            // the button.
            if (1 == bean.getR_edit()) {
                holder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_edit), null,
                        null);
                holder.taskEdit.setEnabled(true);
                holder.taskEdit.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                holder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_edit_disable),
                        null, null);
                holder.taskEdit.setEnabled(false);
                holder.taskEdit.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            // Delete follows the same rule, driven by r_delete.
            if (1 == bean.getR_delete()) {
                holder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_delete), null,
                        null);
                holder.taskDelete.setEnabled(true);
                holder.taskDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                holder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_delete_disable),
                        null, null);
                holder.taskDelete.setEnabled(false);
                holder.taskDelete
                        .setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            // 控制交接显示
            if (20 == (bean.getStatus()) || 30 == (bean.getStatus())) {
                // Handover is enabled only for status 20 or 30. Every other status, including 10,
                // 15 and 40, gets the disabled icon and color and ignores taps.
                holder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_handover), null, null);
                holder.taskHandover.setEnabled(true);
                holder.taskHandover.setTextColor(ContextCompat.getColor(activity, R.color.color_white));

            } else {
                holder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_handover_disable), null, null);
                holder.taskHandover.setEnabled(false);
                holder.taskHandover.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            // Registers this row's SwipeLayout, found through getSwipeLayoutResourceId, with the
            // swipe library's item manager. Its open or closed state then follows the position as
            // views are recycled.
            mItemManger.bindView(viewHolder.itemView, position);
        } else if (viewHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewHolder;
            // The footer widget gets its entry's view type, which is nonzero because footer
            // holders are only created for nonzero types, and chooses its display from that value.
            holder.footer.load(getItemViewType(position));
        }
    }

    /**
     * 服务器时间均为秒
     */
    private void initHandoverTime(final TaskHolder holder, TaskTransfer.Data myTaskDetail) {

        // Fills the pickup columns, then the delivery columns. A positive actual time wins and is
        // compared with the planned time, both in seconds. For example, an actual time of 7200
        // against a planned 3600 turns the text red as late, while 3600 against 7200 keeps the
        // normal colors.
        if (0 < myTaskDetail.getReal_pickup_time()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", myTaskDetail.getReal_pickup_time());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", myTaskDetail.getReal_pickup_time());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);

            // The mark label tells which time is shown: this text marks the actual time, and the
            // text at the end of the else branch marks the planned time.
            holder.tvPickupTimeMark.setText("实提");

            long pickupDateTime = myTaskDetail.getReal_pickup_time();
            if (pickupDateTime > myTaskDetail.getPickup_time()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }

        } else {
            // Without an actual time, the planned time is shown and compared with the device
            // clock. Multiplying seconds by 1000 gives milliseconds to match currentTimeMillis, so
            // a planned time of 3600 becomes 3,600,000 and shows red once that moment has passed.
            if (0 < myTaskDetail.getPickup_time()) {
                String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", myTaskDetail.getPickup_time());
                String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", myTaskDetail.getPickup_time());
                holder.tvPickupDate.setText(pickupDate);
                holder.tvPickupTime.setText(pickupTime);
                long pickupDateTime = myTaskDetail.getPickup_time() * 1000;
                if (pickupDateTime < System.currentTimeMillis()) {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }
            } else {
                // A zero planned time clears both texts. The colors stay as this holder's last
                // bind set them, and the planned-time mark is still written.
                holder.tvPickupDate.setText("");
                holder.tvPickupTime.setText("");
            }
            holder.tvPickupTimeMark.setText("预提");
        }
        // Delivery follows the same rules as pickup, using the actual and planned delivery times
        // and its own mark labels.
        if (0 < myTaskDetail.getReal_delivery_time()) {
            String deliveryDate = DateTimeFormatUtil.formatDate(
                    "yyyy-MM-dd", myTaskDetail.getReal_delivery_time());
            String deliveryTime = DateTimeFormatUtil.formatDate(
                    "HH:mm", myTaskDetail.getReal_delivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);

            holder.tvDeliveryTimeMark.setText("实到");

            long deliveryDateTime = myTaskDetail.getReal_delivery_time();
            if (deliveryDateTime > myTaskDetail.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }

        } else {
            if (0 < myTaskDetail.getDelivery_time()) {
                String deliveryDate = DateTimeFormatUtil.formatDate(
                        "yyyy-MM-dd", myTaskDetail.getDelivery_time());
                String deliveryTime = DateTimeFormatUtil.formatDate(
                        "HH:mm", myTaskDetail.getDelivery_time());

                holder.tvDeliveryDate.setText(deliveryDate);
                holder.tvDeliveryTime.setText(deliveryTime);

                long deliveryDateTime = myTaskDetail.getDelivery_time() * 1000;
                if (deliveryDateTime < System.currentTimeMillis()) {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }

            } else {
                holder.tvDeliveryDate.setText("");
                holder.tvDeliveryTime.setText("");
            }

            holder.tvDeliveryTimeMark.setText("预到");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Every row uses the same SwipeLayout id, so the item manager finds the swipe view the same
     * way in each row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }


    @Override
    public int getItemViewType(int position) {
        return position >= 0 && position < getItemCount() ?
                list.get(position).getItemType() : super.getItemViewType(position);
    }

    /**
     * Returns the position MenuOpenStatusUtil holds as current, without touching any view.
     */
    public int getCurrentPosition() {
        return menuOpenStatusUtil.getCurrentPosition();
    }

    /**
     * Clears the open state in MenuOpenStatusUtil, then rebinds every row so each action panel is
     * shown or hidden again from the updated flags.
     */
    public void closeAllMenu() {
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    /**
     * Holds one task row's views, filled in by its view binder. It carries the click handler for
     * the row's buttons and the swipe listener that follows or unfollows the task.
     */
    class TaskHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;

        @Bind(R.id.iv_follow)
        ImageView ivFollow;

        @Bind(R.id.rl_back_swipe)
        RelativeLayout rlBackSwipe;

        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;

        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;

        @Bind(R.id.iv_followed)
        ImageView ivFollowed;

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

        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;

        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;

        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;

        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;

        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;

        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;

        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;

        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;

        @Bind(R.id.swipe)
        SwipeLayout swipe;

        @Bind(R.id.task_detail)
        TextView taskDetail;

        @Bind(R.id.task_track)
        TextView taskTrack;

        @Bind(R.id.task_edit)
        TextView taskEdit;

        @Bind(R.id.task_delete)
        TextView taskDelete;

        @Bind(R.id.task_edit_transfer)
        TextView taskEditTransfer;

        @Bind(R.id.task_handover)
        TextView taskHandover;

        @Bind(R.id.task_share)
        TextView taskShare;

        @Bind(R.id.more_layout)
        FlowLayout moreLayout;

        /**
         * Binding must come first because swipe is null until ButterKnife fills it. swipeListener
         * is already set, since field initializers run before the constructor body.
         */
        TaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            swipe.addSwipeListener(swipeListener);
        }

        /**
         * Every clickable bound id lands here. The entry is looked up by the holder's layout
         * position at the moment of the tap, and that position is captured for the delete callback
         * below.
         */
        @OnClick({R.id.iv_delivery_icon, R.id.iv_pickup_icon, R.id.ll_front_swipe, R.id.task_detail, R.id.task_track, R.id.task_handover, R.id.task_share, R.id.task_edit, R.id.task_delete, R.id.task_edit_transfer})
        void onClicked(View view) {
            final int position = getLayoutPosition();
            final TaskTransfer.Data bean = list.get(position);
            switch (view.getId()) {
                case R.id.iv_delivery_icon:
                    // Both contact buttons open the same contact screen. The delivery side passes
                    // the consignee id, buyer name and consignee phone; the pickup side passes the
                    // shipper's.
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", bean.getConsignee_id());
                    intent.putExtra("name", bean.getBuyer());
                    intent.putExtra("mobile", bean.getCophone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.iv_pickup_icon:
                    intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", bean.getShipper_id());
                    intent.putExtra("name", bean.getSeller());
                    intent.putExtra("mobile", bean.getShphone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.ll_front_swipe:
                    // Changes the open status for this position, then rebinds every row so that
                    // each panel's visibility is redrawn from the updated entries.
                    menuOpenStatusUtil.changeOpenedStatus(getLayoutPosition());
                    notifyDataSetChanged();
                    break;

                case R.id.task_detail:
                    // The detail screen gets the task and goods ids with type 1 and source 3. The
                    // key here is taskid, while tracking and editing use taskId.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", bean.getTaskid());
                    bundle.putLong("goodsid", bean.getGoods_id());
                    bundle.putInt("type", 1);
                    bundle.putInt("source", 3);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                    break;
                case R.id.task_track:
                    bundle = new Bundle();
                    bundle.putLong("taskId", bean.getTaskid());
                    bundle.putInt("source", 0);
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                    break;
                case R.id.task_handover:
                    // Handover first asks for confirmation; only the positive button sends a
                    // request.
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确定结束本任务吗？");
                    builder.setMessage("任务应由收货方或司机完成到货交接");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 接口获取交接信息
                            Map<String, String> params = new HashMap<>();
                            // The token comes from the cached Constants value when one is set, and
                            // otherwise from stored preferences. checksum is always sent as 1.
                            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            params.put("id", bean.getTaskid() + "");
                            params.put("checksum", "1");
                            // Sends a GET with a LoadingDialog. The confirmation dialog is
                            // dismissed as soon as the request is issued, without waiting for the
                            // response.
                            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_HANDOVER, params, new LoadingDialog(activity), null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // A response without direct_handover gets a failure
                                            // toast. Handover type 1 only tells the user that the
                                            // driver must do it. Type 2 opens the handover screen
                                            // unless user_role is 2, and any other type does
                                            // nothing.
                                            TaskHandover taskHandover = new Gson().fromJson(response, TaskHandover.class);
                                            if (taskHandover.getDirect_handover() == null) {
                                                ToastUtil.showShortToast(activity, "获取交接失败，请稍后再试！");
                                            } else if (taskHandover.getDirect_handover() != null) {
                                                int handoverType = taskHandover.getDirect_handover().getHandover_type();
                                                switch (handoverType) {
                                                    case 1:
                                                        ToastUtil.showShortToast(activity, "请让司机使用「物流控足迹版」执行交接。");
                                                        break;
                                                    case 2:
                                                        int mode = taskHandover.getDirect_handover().getUse_qrcode();
                                                        int userRole = taskHandover.getDirect_handover().getUser_role();
                                                        if (2 == userRole) {
                                                            ToastUtil.showShortToast(activity, "您无权执行到货交接。");
                                                            return;
                                                        }
                                                        Intent intent = new Intent(activity, HandoverTaskInfoActivity.class);
                                                        // The second putExtra of type replaces the first,
                                                        // and in this branch both values are 2. orgId is
                                                        // also filled with the task id.
                                                        intent.putExtra("type", 2);
                                                        intent.putExtra("driverId", bean.getDriver_id());
                                                        intent.putExtra("type", handoverType);
                                                        intent.putExtra("mode", mode);
                                                        intent.putExtra("taskId", bean.getTaskid());
                                                        intent.putExtra("orgId", bean.getTaskid());
                                                        intent.putExtra("rootId", taskHandover.getRoot_id());
                                                        intent.putExtra("chcode", taskHandover.getChcode());
                                                        StartActivityUtil.start(activity, intent);
                                                        break;
                                                }
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Network and server errors from this request are
                                            // handed to GsonUtil.formatJsonVolleyError along with
                                            // the activity.
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;

                case R.id.task_share:
                    // The share dialog receives the task id, a null second argument and a fixed
                    // code.
                    ShareDialogUtil.showShareDialog(activity, bean.getTaskid(), null, 1100);
                    break;
                case R.id.task_edit:  // 编辑
                    bundle = new Bundle();
                    bundle.putLong("taskId", bean.getTaskid());
                    // Edit and transfer both start their screens through StartActivityUtil with an
                    // extra int argument: 0 here and 1 for transfer.
                    StartActivityUtil.start(activity, EditTaskActivity.class, bundle, 0);
                    break;
                case R.id.task_delete: // 删除
                    // Delete also asks first. The positive button POSTs the task id and token to
                    // the delete endpoint, using the same token fallback as handover.
                    new BottomAlertDialog.Builder(activity).setTitle("确定删除本任务吗？")
                            .setMessage("删除后，相关人员都将无法再看到本任务")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", bean.getTaskid() + "");
                                    if (Constants.ACCESS_TOKEN != null) {
                                        params.put("access_token", Constants.ACCESS_TOKEN);
                                    } else {
                                        params.put("access_token", AccessTokenUtil
                                                .readAccessToken(activity).getAccess_token());
                                    }
                                    VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_DELETE, params, new LoadingDialog(activity),
                                            null, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // Any success response removes the entry, whatever
                                                    // its body. Menus are closed, the entry at the
                                                    // position captured at tap time is removed from the
                                                    // shared list, and rows from that position on are
                                                    // rebound so they pick up their shifted positions.
                                                    // For example, deleting index 2 of 5 leaves 4
                                                    // entries and rebinds from index 2.
                                                    menuOpenStatusUtil.closeAllMenu();
                                                    mItemManger.removeShownLayouts(swipe);
                                                    list.remove(position);
                                                    notifyItemRemoved(position);
                                                    notifyItemRangeChanged(position, list.size());
                                                    mItemManger.closeAllItems();
                                                    ToastUtil.showShortToast(activity, "任务删除成功。");
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    GsonUtil.formatJsonVolleyError(activity, error);
                                                }
                                            });
                                    dialog.dismiss();
                                }
                            }).create().show();
                    break;
                case R.id.task_edit_transfer: // 转运
                    // Transfer passes the task id under the key id.
                    intent = new Intent(activity, EditTransferActivity.class);
                    intent.putExtra("id", bean.getTaskid());
                    StartActivityUtil.start(activity, intent, 1);
                    break;
            }
        }

        /**
         * Opening the swipe layout toggles the follow state of the entry at the row's current
         * position; the entry and position are read when the open event fires.
         */
        SimpleSwipeListener swipeListener = new SimpleSwipeListener() {

            @Override
            public void onOpen(SwipeLayout layout) {
                final TaskTransfer.Data bean = list.get(getLayoutPosition());
                final int position = getLayoutPosition();
                if (bean.getIs_fav() == 0) {
                    // Following sets the entry's is_fav to 1 on success, and the back panel label
                    // and a toast confirm it. The layout then closes itself with animation 300 ms
                    // later. On error it closes at once and is_fav stays 0.
                    followUtil.addFollow(bean.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            bean.setIs_fav(1);
                            tvIsFollow.setText("已关注");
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
                    // Unfollowing mirrors the follow path, setting is_fav to 0 and showing no
                    // toast.
                    followUtil.deleteFollow(bean.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            bean.setIs_fav(0);
                            tvIsFollow.setText("已取消关注");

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
                tvIsFollow.setText("");

                TaskTransfer.Data data = list.get(getLayoutPosition());
                if (data.getIs_fav() == 1) {
                    rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));
                    ivFollowed.setVisibility(View.VISIBLE);
                } else {
                    rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange));
                    ivFollowed.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Footer row. A tap anywhere on it calls the footer listener if one is set; with no listener
     * the tap is ignored.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footer;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterClick();
                    }
                }
            });
        }

    }

    /**
     * Can be set or replaced at any time, because the footer reads this field on each tap.
     */
    public void setOnFooterClickListener(OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    /**
     * Callback for taps on the footer row, registered through setOnFooterClickListener.
     */
    public interface OnFooterClickListener {

        void onFooterClick();

    }
}
