/*
 * Feeds a RecyclerView of tasks whose list may also hold a header entry and a footer entry, told
 * apart by itemType, which selects the holder to inflate and bind. Task rows show goods, route,
 * times and status, and gate their action buttons by the profile's role id and per-task flags. A
 * row click toggles its action menu through MenuOpenStatusUtil, an opening swipe toggles follow
 * through FollowUtil, and a long press starts check mode, where taps fill checkedList and
 * setGoodsValues writes counts and totals to the activity. The setters supply optional
 * collaborators, each null-checked before use; setCheckMode also registers the mode listener.
 */
package com.ixtevel.kon.manager.ui.adapter;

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
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.EditTaskActivity;
import com.ixtevel.kon.manager.ui.activity.EditTransferActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.PicTypeActivity;
import com.ixtevel.kon.manager.ui.activity.SelectEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.SendTaskActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.utils.AnimationUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Built on RecyclerSwipeAdapter, which supplies mItemManger for tracking which swipe layouts are
 * open; getSwipeLayoutResourceId tells it that the SwipeLayout in each row has the id swipe.
 */
public class TaskManagerAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * type selects what setGoodsValues shows: only TYPE_TRACK sums quantity, weight and volume
     * into the subtitle. The field starts at 0, which equals TYPE_TRACK, so an adapter whose
     * setType is never called behaves as the track list.
     */
    public static final int TYPE_TRACK = 0;
    public static final int TYPE_SEARCH = 1;

    //填装侧滑菜单打开状态的工具
    private MenuOpenStatusUtil menuOpenStatusUtil;

    //选中的list
    private List<MyTask.MyTaskDetail> checkedList = new ArrayList<>();

    //Adapter上下游持有对象
    private BaseCheckedAbleActivity activity;
    /**
     * The caller's list itself is stored, not copied, and the same object is handed to
     * MenuOpenStatusUtil, so deletions here shrink the caller's list too. Its indexes match
     * adapter positions one to one, header and footer entries included.
     */
    private List<MyTask.MyTaskDetail> list;

    //客户端用户信息
    private Profile profile;
    /**
     * Read from the stored profile once, at construction; it decides whether the transfer-in
     * button is shown.
     */
    private List<Enterprise> enterprises;

    /**
     * A row click sets this when that row's menu becomes the open one and its task allows the
     * menu, and clears it otherwise; removeCurrentItem does nothing while it is null and uses its
     * swipe layout when removing.
     */
    private TaskHolder holderOpened; //打开的holder

    //当前处于选中模式接口
    private CheckMode checkMode;

    //加载标识接口
    private IsLoading isLoading;

    //Footer特殊处理
    private int totalPage;
    /**
     * Used only to switch load-more off while check mode is on and back on when it ends; it may
     * stay unset.
     */
    private ScrollRecyclerView listView;

    //没有数据时的回调
    private NoData noData;

    //已关注接口
    private FollowUtil followUtil;

    //底部显示条目数统计
    private int total;
    /**
     * Paired with total, the count shown there; each deletion decrements total and rewrites the
     * text, so total must be the current count when setResultCount is called.
     */
    private TextView tvResultCount;

    //增加type，区分是search/track显示不一样的内容
    private int type;

    /**
     * Reads the stored user profile for both enterprises and profile; role and enterprise checks
     * during binding use these values as they were when the adapter was built.
     */
    public TaskManagerAdapter(BaseCheckedAbleActivity activity, List<MyTask.MyTaskDetail> list) {
        this.activity = activity;
        this.enterprises = UserProfileUtil.readUserProfile(activity).getEnterprise_list();
        this.list = list;
        profile = UserProfileUtil.readUserProfile(activity);
        followUtil = new FollowUtil(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
    }

    /**
     * 设置当前模式
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 接收并监听当前选择状态
     *
     * @param checkMode
     */
    public void setCheckMode(CheckMode checkMode) {
        // Registers the only listener on checkMode. Leaving check mode unchecks every selected
        // task, empties checkedList and clears the subtitle; entering it closes every open menu
        // and refreshes the title. Either way all rows rebind, because swipe enabling, avatar
        // icons and footer visibility are decided at bind time.
        this.checkMode = checkMode;
        this.checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                // listView may not have been set; while selecting, load-more is off, so no new
                // pages arrive while items are being picked.
                if (null != listView) {
                    listView.setCanLoadingMore(!checkMode);
                }
                if (!checkMode) {
                    for (MyTask.MyTaskDetail task : checkedList) {
                        task.setChecked(false);
                    }
                    // The clear comes after the loop because the loop reads checkedList to reset
                    // each task's flag; the flags live on the task objects, which stay in list.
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
     * 设置ListView属性
     *
     * @param listView
     */
    public void setListView(ScrollRecyclerView listView) {
        this.listView = listView;
    }

    /**
     * 接收当前加载状态
     *
     * @param isLoading
     */
    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * 没有数据时的回调
     *
     * @param noData
     */
    public void setNoData(NoData noData) {
        this.noData = noData;
    }

    /**
     * 底部总数设置
     *
     * @param tvResultCount
     * @param total
     */
    public void setResultCount(TextView tvResultCount, int total) {
        this.tvResultCount = tvResultCount;
        this.total = total;

    }

    /**
     * viewType is the item's itemType from getItemViewType: 0 inflates a task row, 1 a header, and
     * any other value a footer, so footer states such as 2 and 3 both land in the default branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_task, parent, false);
                viewHolder = new TaskHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                viewHolder = new HeaderHolder(view);
                break;

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                viewHolder = new FootHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so each task-row setting below writes both of its states; leaving one
        // branch out would let a row keep the previous task's state.
        if (holder instanceof TaskHolder) {
            final TaskHolder taskHolder = (TaskHolder) holder;
            final MyTask.MyTaskDetail task = list.get(position);

            //是否关注
            if (task.getIs_fav() == 1) {
                // A followed task (is_fav 1) gets the c_nine back colour and the followed badge,
                // and an unfollowed one orange with no badge; the swipe listener's onClose
                // reapplies this rule after a swipe changes the flag.
                taskHolder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));
                taskHolder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                taskHolder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange));
                taskHolder.ivFollowed.setVisibility(View.GONE);
            }

            //正在加载中、选择模式下或角色4/99时不可侧滑
            int roleId = profile.getRole_id();
            // isLoading and checkMode are optional, and an unset one counts as not loading and not
            // in check mode. This is evaluated only during binding, so every change of loading or
            // check mode needs a rebind to take effect.
            if ((isLoading != null && isLoading.isLoading()) || (checkMode != null && checkMode.isCheckMode()) || (4 == roleId) || (99 == roleId)) {
                taskHolder.swipe.setSwipeEnabled(false);
            } else {
                taskHolder.swipe.setSwipeEnabled(true);
            }

            //是否被选择
            if (task.isChecked()) {
                // A checked task shows the check mark in place of the shipper avatar; checkItem
                // animates the same view when the state flips.
                taskHolder.ivPickupIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                GlideUtil.loadPickupIcon(activity, task.getShipper_photo(), taskHolder.ivPickupIcon);
            }

            GlideUtil.loadDeliveryIcon(activity, task.getConsignee_photo(), taskHolder.ivDeliveryIcon);

            //编号for item中的OrderNo
            taskHolder.tvOrderNo.setText(StringUtil.isNull(task.getOrderno()) ? "编号：--" : "编号：" + task.getOrderno());

            //货物名称
            taskHolder.tvGoodsName.setText("货物：" + (StringOption.notNull(task.getSpecification()) ? task.getName() + "(" + task.getSpecification() + ")" : task.getName()));

            //件数和重量/体积
            StringBuilder goodsQuantity = new StringBuilder();
            // The weight/volume text joins only the parts that NumberUtil.compare reports as
            // different from 0.0, with a slash only when both appear: weight 12.5 and volume 0
            // give the weight with kg alone, weight 12.5 and volume 3 give the weight with kg, a
            // slash, then the volume with m³, and both 0 leave the text empty.
            StringBuilder goodsWeight = new StringBuilder();
            double weight = task.getWeight();
            double volume = task.getVolume();
            // Quantity is always shown, even when it is 0.
            goodsQuantity.append(task.getQuantity()).append("件");
            if (0 != NumberUtil.compare(0.0, weight)) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                if (0 != NumberUtil.compare(0.0, weight)) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            taskHolder.tvQuantity.setText(goodsQuantity.toString());
            taskHolder.tvWeightVolume.setText(goodsWeight.toString());

            taskHolder.tvStartCity.setText(task.getStart_city());
            taskHolder.tvEndCity.setText(task.getEnd_city());
            taskHolder.tvSeller.setText(task.getSeller());
            taskHolder.tvBuyer.setText(task.getBuyer());

            // Node type 2 shows the node icon; any other type hides it with INVISIBLE rather than
            // GONE, so the icon keeps its space in the row.
            if (2 == task.getStart_node_type()) {
                taskHolder.ivStartNodeType.setVisibility(View.VISIBLE);
            } else {
                taskHolder.ivStartNodeType.setVisibility(View.INVISIBLE);
            }
            if (2 == task.getEnd_node_type()) {
                taskHolder.ivEndNodeType.setVisibility(View.VISIBLE);
            } else {
                taskHolder.ivEndNodeType.setVisibility(View.INVISIBLE);
            }

            //状态渲染
            switch (task.getStatus()) {
                // Status 10 also enables the schedule and edit-transfer buttons further down, and
                // status 30 the handover button.
                case 10://未处理
                    taskHolder.ivStatus.setImageResource(R.drawable.task_state_notreat);
                    break;
                case 15:
                    taskHolder.ivStatus.setImageResource(R.drawable.task_state_send);
                    break;
                case 20:
                    taskHolder.ivStatus.setImageResource(R.drawable.task_state_scheduled);
                    break;
                case 30:
                    taskHolder.ivStatus.setImageResource(R.drawable.task_state_location);
                    break;
                case 40:
                    taskHolder.ivStatus.setImageResource(R.drawable.task_state_complet);
                    break;
            }

            //发货/收货时间及实际时间
            initHandoverTime(taskHolder, task);

            //单据
            if (task.getReceipts() > 0) {
                taskHolder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                taskHolder.ivReceipt.setVisibility(View.GONE);
            }

            // openEnable decides whether the action buttons are shown at all; a row click records
            // holderOpened only for such tasks.
            if (task.isOpenEnable()) {
                taskHolder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                taskHolder.moreLayout.setVisibility(View.GONE);
            }
            //编辑以及删除
            if ((4 == roleId) || (99 == roleId)) {
                // Roles 4 and 99 lose edit and delete, and roles 5 and 99 lose the schedule,
                // edit-transfer, send, picture and handover buttons below, so role 99 sees none of
                // these; a visible button can still be disabled by the per-task checks that
                // follow.
                taskHolder.taskEdit.setVisibility(View.GONE);
                taskHolder.taskDelete.setVisibility(View.GONE);
            } else {
                taskHolder.taskEdit.setVisibility(View.VISIBLE);
                taskHolder.taskDelete.setVisibility(View.VISIBLE);
            }

            //只有个人账号且拥有企业时才显示该按钮
            if ((0 == profile.getEnterprise_id()) && profile.getEnterprise_list() != null && enterprises.size() > 0) {
                taskHolder.taskRollin.setVisibility(View.VISIBLE);
            } else {
                taskHolder.taskRollin.setVisibility(View.GONE);
            }

            //指派、编辑运力、派车
            if ((5 == roleId) || (99 == roleId)) {
                taskHolder.taskSchedule.setVisibility(View.GONE);
                taskHolder.taskEditTransfer.setVisibility(View.GONE);
                taskHolder.taskSend.setVisibility(View.GONE);
            } else {
                taskHolder.taskSchedule.setVisibility(View.VISIBLE);
                taskHolder.taskEditTransfer.setVisibility(View.VISIBLE);
                taskHolder.taskSend.setVisibility(View.VISIBLE);
            }

            //删除
            if ((4 == roleId) || (99 == roleId)) {
                taskHolder.taskDelete.setVisibility(View.GONE);
            } else {
                taskHolder.taskDelete.setVisibility(View.VISIBLE);
            }

            //照片和到货交接
            if ((5 == roleId) || (99 == roleId)) {
                taskHolder.taskPicture.setVisibility(View.GONE);
                taskHolder.taskHandover.setVisibility(View.GONE);
            } else {
                taskHolder.taskPicture.setVisibility(View.VISIBLE);
                taskHolder.taskHandover.setVisibility(View.VISIBLE);
            }

            //编辑按钮的授权与取消
            if (1 == task.getR_edit()) {
                // Where setEnabled(false) is applied, the button stops receiving clicks, so
                // onclick never runs for it; r_edit 1 keeps editing usable with the normal icon
                // and white text.
                taskHolder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_edit), null, null);
                taskHolder.taskEdit.setEnabled(true);
                taskHolder.taskEdit.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_edit_disable), null, null);
                taskHolder.taskEdit.setEnabled(false);
                taskHolder.taskEdit.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }
            if (1 == task.getR_rollin()) {
                taskHolder.taskRollin.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_tasktransfer), null, null);
                taskHolder.taskRollin.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskRollin.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_tasktransfer_disable), null, null);
                taskHolder.taskRollin.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }
            // Editing the transfer, and scheduling below, are enabled only at status 10, the same
            // rule checkForEnableSchedule applies to a selection.
            if (10 == task.getStatus()) {
                taskHolder.taskEditTransfer.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.management_transit_edit), null, null);
                taskHolder.taskEditTransfer.setEnabled(true);
                taskHolder.taskEditTransfer.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskEditTransfer.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.management_transit_edit_disable), null, null);
                taskHolder.taskEditTransfer.setEnabled(false);
                taskHolder.taskEditTransfer.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }
            // r_send 1 enables sending; checkForEnableSend checks the same flag across all
            // selected tasks.
            if (1 == task.getR_send()) {
                taskHolder.taskSend.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_send), null, null);
                taskHolder.taskSend.setEnabled(true);
                taskHolder.taskSend.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskSend.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_send_disable), null, null);
                taskHolder.taskSend.setEnabled(false);
                taskHolder.taskSend.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            //交接任务情况
            if (30 == task.getStatus()) {
                // Handover is enabled only at status 30.
                taskHolder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_handover), null, null);
                taskHolder.taskHandover.setEnabled(true);
                taskHolder.taskHandover.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskHandover.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_handover_disable), null, null);
                taskHolder.taskHandover.setEnabled(false);
                taskHolder.taskHandover.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            //待指派运力按钮
            if (10 == task.getStatus()) {
                taskHolder.taskSchedule.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_schedule), null, null);
                taskHolder.taskSchedule.setEnabled(true);
                taskHolder.taskSchedule.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskSchedule.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_schedule_disable), null, null);
                taskHolder.taskSchedule.setEnabled(false);
                taskHolder.taskSchedule.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            // r_delete controls whether deletion works, apart from the role-based visibility set
            // above.
            if (1 == task.getR_delete()) {
                taskHolder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_delete), null, null);
                taskHolder.taskDelete.setEnabled(true);
                taskHolder.taskDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                taskHolder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_delete_disable), null, null);
                taskHolder.taskDelete.setEnabled(false);
                taskHolder.taskDelete.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }

            // Lets the swipe library record this position's swipe layout, so the open or closed
            // state follows the position rather than the reused view.
            mItemManger.bindView(holder.itemView, position);

        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headHolder = (HeaderHolder) holder;
            // The cast requires the header's parent to be a LinearLayout; the height is converted
            // from 80dp on every bind so it matches the screen density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headHolder.header.getLayoutParams();
            params.height = DensityUtil.dip2px(activity, 80);
            headHolder.header.setLayoutParams(params);
        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer is itself an entry of list, so its itemType carries the footer state.
            MyTask.MyTaskDetail task = list.get(position);
            // The footer is hidden in check mode or when totalPage is at most 1, which includes
            // the default 0 before setTotalPage; with totalPage 3 it shows, and itemType 2 then
            // puts it in the loading state while 3 shows the full state.
            if ((null != checkMode && checkMode.isCheckMode()) || 1 >= totalPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Other footer itemTypes leave its state unchanged.
            if (2 == task.getItemType()) {
                footHolder.footerLoading.onLoad();
            } else if (3 == task.getItemType()) {
                footHolder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * 初始化交接时间
     *
     * @param taskHolder
     * @param task
     */
    private void initHandoverTime(TaskHolder taskHolder, MyTask.MyTaskDetail task) {
        //各种时间综合展示
        String date;
        String time;

        // A recorded actual pickup time wins over the scheduled one and is marked 实提; it shows red
        // when later than the scheduled time, and the two stored values are compared directly, so
        // real time 1000 with scheduled time 0 is red.
        if (0 < task.getReal_pickup_time()) {
            date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", task.getReal_pickup_time());
            time = DateTimeFormatUtil.formatDate("HH:mm", task.getReal_pickup_time());
            taskHolder.tvPickupDate.setText(date);
            taskHolder.tvPickupTime.setText(time);
            taskHolder.tvPickupTimeMark.setText("实提");
            long pickup = task.getReal_pickup_time();
            long schedule = task.getPickup_time();
            if (pickup > schedule) {
                taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            // Without an actual time the scheduled time is shown and marked 预提, red once that
            // moment, converted from seconds to milliseconds, has passed; with neither time both
            // texts are emptied, but the mark is still set.
            if (0 < task.getPickup_time()) {
                date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", task.getPickup_time());
                time = DateTimeFormatUtil.formatDate("HH:mm", task.getPickup_time());
                taskHolder.tvPickupDate.setText(date);
                taskHolder.tvPickupTime.setText(time);
                //预提时间单位是秒，需乘以1000
                long pickup = task.getPickup_time() * 1000L;
                // For example, a pickup_time of 1000000 seconds becomes 1000000000 ms, which is
                // earlier than the current time, so it is drawn red.
                if (pickup < System.currentTimeMillis()) {
                    taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }
            } else {
                taskHolder.tvPickupDate.setText("");
                taskHolder.tvPickupTime.setText("");
            }
            taskHolder.tvPickupTimeMark.setText("预提");
        }

        // Delivery times follow the same rules, with 实到 and 预到 as the marks.
        if (0 < task.getReal_delivery_time()) {
            date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", task.getReal_delivery_time());
            time = DateTimeFormatUtil.formatDate("HH:mm", task.getReal_delivery_time());
            taskHolder.tvDeliveryDate.setText(date);
            taskHolder.tvDeliveryTime.setText(time);
            taskHolder.tvDeliveryTimeMark.setText("实到");
            long arrive = task.getReal_delivery_time();
            long schedule = task.getDelivery_time();
            if (arrive > schedule) {
                taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            if (0 < task.getDelivery_time()) {
                date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", task.getDelivery_time());
                time = DateTimeFormatUtil.formatDate("HH:mm", task.getDelivery_time());
                taskHolder.tvDeliveryDate.setText(date);
                taskHolder.tvDeliveryTime.setText(time);
                //预到时间单位是秒，需乘以1000
                long delivery = task.getDelivery_time() * 1000L;
                if (delivery < System.currentTimeMillis()) {
                    taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }
            } else {
                taskHolder.tvDeliveryDate.setText("");
                taskHolder.tvDeliveryTime.setText("");
            }
            taskHolder.tvDeliveryTimeMark.setText("预到");
        }
    }

    /**
     * Footer需要的信息
     *
     * @param totalPage
     */
    public void setTotalPage(int totalPage) {
        // Read only when binding the footer; values up to 1 keep it hidden, so set this before the
        // footer rebinds.
        this.totalPage = totalPage;
    }

    @Override
    public int getItemCount() {
        // Counts every entry of list, header and footer included, which is why getNormalTypeSize
        // subtracts them.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to the base type 0, which inflates a task row; within
        // range the item's own itemType decides.
        if (list.size() > position) {
            return list.get(position).getItemType();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 所有侧滑菜单的收起
     */
    public void closeAllMenu() {
        // Lets the owner close every menu; the full rebind makes all rows reflect the closed
        // state.
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        // Position of the row whose menu is open, as tracked by MenuOpenStatusUtil;
        // removeCurrentItem proceeds only when it is zero or more and inside the list.
        return menuOpenStatusUtil.getCurrentPosition();
    }

    /**
     * 获取选中的Item列表
     *
     * @return
     */
    public List<MyTask.MyTaskDetail> getCheckedList() {
        // Returns the adapter's own list rather than a copy, so changes a caller makes to it
        // change the selection that setGoodsValues and the check helpers see.
        return checkedList;
    }

    /**
     * 根据选中的Item检验是否可以执行发货操作
     *
     * @return
     */
    public boolean checkForEnableSend() {
        // Sending is allowed only if every checked task has r_send 1; one task with 0 makes it
        // false, and an empty selection yields true.
        boolean enable = true;
        for (MyTask.MyTaskDetail task : checkedList) {
            if (1 != task.getR_send()) {
                enable = false;
                break;
            }
        }
        return enable;
    }

    /**
     * 根据选中的Item检验是否可以执行指派操作
     *
     * @return
     */
    public boolean checkForEnableSchedule() {
        // The same scan with status 10 as the rule: statuses 10 and 10 give true, 10 and 20 give
        // false, and no selection gives true.
        boolean enable = true;
        for (MyTask.MyTaskDetail task : checkedList) {
            if (10 != task.getStatus()) {
                enable = false;
                break;
            }
        }
        return enable;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Clearing first keeps repeated calls from adding tasks twice. Only itemType 0 entries are
        // selected, so for a list of a header, three tasks and a footer, three tasks are checked
        // and the title becomes 3/3.
        checkedList.clear();
        for (MyTask.MyTaskDetail task : list) {
            if (task.getItemType() == 0) {
                task.setChecked(true);
                checkedList.add(task);
            }
        }
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void selectNone() {
        // Only checked tasks need their flag reset, so the loop walks checkedList rather than
        // list; afterwards the title reads 0 over the task count and, in track mode, the totals
        // drop to zero.
        for (MyTask.MyTaskDetail task : checkedList) {
            if (task.getItemType() == 0) {
                task.setChecked(false);
            }
        }
        checkedList.clear();
        setGoodsValues();
        notifyDataSetChanged();
    }

    /**
     * 动态设置件数/吨位
     */
    private void setGoodsValues() {
        // The title is the selected count over the number of task rows, for example 2/7.
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        //只有在Track（进行中）时才需要动态显示件/吨位/方数
        if (type == TYPE_TRACK) {
            // Sums run over checkedList only. Quantities add as BigInteger, and weights and
            // volumes as BigDecimal built with valueOf, which uses the double's shortest decimal
            // string, so 0.1 plus 0.2 sums to exactly 0.3 instead of the rounded binary value a
            // double sum would give.
            BigInteger sumQuantity = new BigInteger("0");
            //BigDecimal保留三位
            BigDecimal sumWeight = new BigDecimal("0.000");
            // Starting at scale 3 makes every sum keep at least three decimals, since add keeps
            // the larger scale: 0.000 plus 12.5 is 12.500 before subZeroAndDot formats it.
            BigDecimal sumVolume = new BigDecimal("0.000");
            for (MyTask.MyTaskDetail task : checkedList) {
                sumQuantity = sumQuantity.add(BigInteger.valueOf(task.getQuantity()));
                sumWeight = sumWeight.add(BigDecimal.valueOf(task.getWeight()));
                sumVolume = sumVolume.add(BigDecimal.valueOf(task.getVolume()));
            }
            // The subtitle reads the quantity with 件, then the weight with kg, then the volume
            // with m³, separated by slashes; outside track mode this line is skipped and the
            // subtitle is left as it was.
            activity.setSubTitle(sumQuantity + "件/" + NumberUtil.subZeroAndDot(sumWeight.toString()) + "kg/" + NumberUtil.subZeroAndDot(sumVolume.toString()) + "m³");
        }
    }

    /**
     * 传出普通类型Item个数
     *
     * @return
     */
    public int getNormalTypeSize() {
        // Subtracts the footer, and also the header when the first entry has itemType 1: a header,
        // five tasks and a footer (size 7) give 5, three tasks and a footer (size 4) give 3, and
        // an empty list gives 0. The formula presumes a footer is always last.
        return (getItemCount() > 0 ? list.size() - (1 == list.get(0).getItemType() ? 2 : 1) : 0);
    }

    /**
     * Holds the footer loading view; its field is package-private so the binder class in this
     * package can assign it.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means footerLoading is set before any onBindViewHolder
            // call reads it.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds the header row; onBindViewHolder only resizes it.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        //Header
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * An inner class rather than static, so the row can reach the adapter's list, checkMode, menu
     * tracker and activity directly; one TaskHolder answers clicks, long clicks and swipe events
     * for whichever task is at its layout position at that moment.
     */
    class TaskHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        /********** 背面 start **********/
        //是否关注
        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;
        /**
         * Back surface revealed by swiping; its colour and the tvIsFollow label report the follow
         * state.
         */
        @Bind(R.id.rl_back_swipe)
        RelativeLayout rlBackSwipe;
        /********** 背面 end **********/

        /********** 正面 start **********/
        //编号
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        //货物
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        //已关注
        @Bind(R.id.iv_followed)
        ImageView ivFollowed;
        //发货方头像
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        //启运地
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        //启运地节点
        @Bind(R.id.iv_start_node_type)
        ImageView ivStartNodeType;
        //件数
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        //重量/体积
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        //收货方头像
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        //到达地
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        //到达地节点
        @Bind(R.id.iv_end_node_type)
        ImageView ivEndNodeType;
        //发货方
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        //收货方
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        //状态
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        //发货日期
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        //收货日期
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        //发货时间
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        //实提/预提
        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;
        //是否需要回单
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        //收货时间
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        //实到/预到
        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;
        //前置点击区域
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        /********** 正面 end **********/


        /********** 更多操作 start **********/
        //滑动组件
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        //编辑任务
        @Bind(R.id.task_edit)
        TextView taskEdit;
        //删除任务
        @Bind(R.id.task_delete)
        TextView taskDelete;
        //任务转入
        @Bind(R.id.task_rollin)
        TextView taskRollin;
        //指派运力
        @Bind(R.id.task_schedule)
        TextView taskSchedule;
        //编辑运力
        @Bind(R.id.task_edit_transfer)
        TextView taskEditTransfer;
        //派车
        @Bind(R.id.task_send)
        TextView taskSend;
        //照片
        @Bind(R.id.task_picture)
        TextView taskPicture;
        //到货交接
        @Bind(R.id.task_handover)
        TextView taskHandover;

        /**
         * Container of the action buttons, shown only for tasks whose openEnable is true.
         */
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        /********** 更多操作 end **********/

        //条目及更多操作的点击事件
        @OnClick({R.id.ll_front_swipe, R.id.iv_pickup_icon, R.id.iv_delivery_icon, R.id.task_detail, R.id.task_track,
                R.id.task_edit, R.id.task_delete, R.id.task_schedule, R.id.task_rollin, R.id.task_edit_transfer,
                R.id.task_send, R.id.task_handover, R.id.task_picture, R.id.task_share})
        void onclick(View view) {
            // The layout position is read at click time, so the task matches the row as currently
            // laid out even after earlier removals shifted it.
            final int position = getLayoutPosition();
            final MyTask.MyTaskDetail task = list.get(position);
            // Every case uses this task and position; ids with no case produce no action.
            switch (view.getId()) {
                case R.id.task_send:
                    // Sending first fetches the task detail to read its memo, then opens the send
                    // screen from the bottom, passing this single task in a list under task_ids
                    // with source 0; a reply flagged by CheckErrorCode only shows the error.
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", GetTokenUtil.getAccessToken(activity));
                    params.put("id", task.getTaskid() + "");
                    VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_GOODS_TASK_DETAIL,
                            params,
                            new LoadingDialog(activity),
                            null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    TaskDetail taskDetail = new Gson().fromJson(s, TaskDetail.class);
                                    if (CheckErrorCode.isErrorCode(s)) {
                                        GsonUtil.formatJsonVolleyError(activity, s);
                                    } else {
                                        Intent intent = new Intent(activity, SendTaskActivity.class);
                                        List<MyTask.MyTaskDetail> delivery_tasks = new ArrayList<>();
                                        delivery_tasks.add(task);
                                        // The list is an ArrayList and so Serializable, but
                                        // writing it also serializes each MyTaskDetail inside.
                                        intent.putExtra("task_ids", (Serializable) delivery_tasks);
                                        intent.putExtra("source", 0);
                                        intent.putExtra("memo", taskDetail.getMemo());
                                        StartActivityUtil.startFromBottom(activity, intent, 1001);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            });
                    break;
                case R.id.task_track:
                    //查看货跟，Tracing = 跟踪/追踪
                    Bundle tracingBundle = new Bundle();
                    // Tracking opens TracingActivity for this task id with source 0.
                    tracingBundle.putLong("taskId", task.getTaskid());
                    tracingBundle.putInt("source", 0);
                    StartActivityUtil.start(activity, TracingActivity.class, tracingBundle);
                    break;
                case R.id.iv_pickup_icon:
                    //点击发货方头像
                    if (null != checkMode && checkMode.isCheckMode()) {
                        // In check mode either avatar toggles selection instead of opening the
                        // party's contact screen.
                        checkItem(task, this);
                    } else {
                        Intent pickupIntent = new Intent(activity, ContactInfoActivity.class);
                        // The contact screen gets the shipper's id, seller name and phone here,
                        // and the consignee's id, buyer name and phone for the delivery avatar.
                        pickupIntent.putExtra("userId", task.getShipper_id());
                        pickupIntent.putExtra("name", task.getSeller());
                        pickupIntent.putExtra("mobile", task.getShphone());
                        StartActivityUtil.start(activity, pickupIntent);
                    }
                    break;
                case R.id.iv_delivery_icon:
                    //点击收货方头像
                    if (null != checkMode && checkMode.isCheckMode()) {
                        checkItem(task, this);
                    } else {
                        Intent deliveryIntent = new Intent(activity, ContactInfoActivity.class);
                        deliveryIntent.putExtra("userId", task.getConsignee_id());
                        deliveryIntent.putExtra("name", task.getBuyer());
                        deliveryIntent.putExtra("mobile", task.getCophone());
                        StartActivityUtil.start(activity, deliveryIntent);
                    }
                    break;
                case R.id.ll_front_swipe:
                    //点击条目
                    if (null != checkMode && checkMode.isCheckMode()) {
                        checkItem(task, this);
                    } else {
                        //切换菜单展开状态
                        menuOpenStatusUtil.changeOpenedStatus(position);
                        // After changeOpenedStatus, holderOpened keeps this holder only if the
                        // tracked open position is now this row and the task's openEnable is true,
                        // and is cleared otherwise; the full rebind then applies the new state to
                        // every row.
                        if (position == getCurrentPosition() && task.isOpenEnable()) {
                            holderOpened = this;
                        } else {
                            holderOpened = null;
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.task_detail:
                    // Details open with type 1 and source 1, plus the task and goods ids.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", task.getTaskid());
                    bundle.putLong("goodsid", task.getGoods_id());
                    bundle.putInt("type", 1);
                    bundle.putInt("source", 1);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                    break;
                case R.id.task_picture:
                    //照片相关
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        // Without a network the picture request is not sent; only a toast appears.
                        ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
                    } else {
                        Map<String, String> paramsPic = new HashMap<>();
                        // The token comes from Constants.ACCESS_TOKEN when it is set, otherwise
                        // from the stored token; the handover and delete requests use the same
                        // fallback.
                        paramsPic.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        paramsPic.put("id", task.getTaskid() + "");
                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_PICTURES,
                                paramsPic,
                                new LoadingDialog(activity),
                                null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        TaskPictures taskPictures = new Gson().fromJson(s, TaskPictures.class);
                                        // The picture screen opens when the reply holds either
                                        // list; when both are null a failure toast is shown
                                        // instead.
                                        if (taskPictures.getTask_pictures() != null || taskPictures.getVisible_tasks() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("taskId", task.getTaskid());
                                            StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                                        } else {
                                            ToastUtil.showShortToast(activity, "获取照片失败，请稍后再试！");
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                                    }
                                });
                    }
                    break;
                case R.id.task_handover:
                    //到货交接
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    // Handover is confirmed first: only the positive button sends the request, and
                    // the dialog is dismissed as soon as the request is queued, not when the reply
                    // arrives.
                    builder.setTitle("确定结束本任务吗？");
                    builder.setMessage("任务应由收货方或司机完成到货交接");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> params = new HashMap<>();
                            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            params.put("id", task.getTaskid() + "");
                            params.put("checksum", "1");
                            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_HANDOVER,
                                    params,
                                    new LoadingDialog(activity),
                                    null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String s) {
                                            TaskHandover taskHandover = new Gson().fromJson(s, TaskHandover.class);
                                            // A reply without direct_handover shows a failure
                                            // toast. handover_type 1 only tells the user that the
                                            // driver must do the handover; type 2 refuses
                                            // user_role 2 and otherwise opens the handover screen
                                            // with the QR mode, root id and chcode; other types do
                                            // nothing.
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
                                                        } else {
                                                            Intent intent = new Intent(activity, HandoverTaskInfoActivity.class);
                                                            intent.putExtra("type", 2);
                                                            intent.putExtra("driverId", task.getDriver_id());
                                                            intent.putExtra("type", handoverType);
                                                            intent.putExtra("mode", mode);
                                                            intent.putExtra("taskId", task.getTaskid());
                                                            intent.putExtra("orgId", task.getTaskid());
                                                            intent.putExtra("rootId", taskHandover.getRoot_id());
                                                            intent.putExtra("chcode", taskHandover.getChcode());
                                                            StartActivityUtil.start(activity, intent);
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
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
                    //分享
                    ShareDialogUtil.showShareDialog(activity, task.getTaskid(), null, 1100);
                    break;
                case R.id.task_edit:
                    //编辑任务，跳转Activity
                    Bundle editBundle = new Bundle();
                    editBundle.putLong("taskId", task.getTaskid());
                    // Editing opens EditTaskActivity with only the task id in the bundle.
                    StartActivityUtil.start(activity, EditTaskActivity.class, editBundle, 0);
                    break;
                case R.id.task_delete:
                    //删除
                    BottomAlertDialog.Builder deleteBuilder = new BottomAlertDialog.Builder(activity);
                    // Deletion asks for confirmation; only the positive button posts the request,
                    // and the dialog closes right after it is queued.
                    deleteBuilder.setTitle("确定删除本任务吗？");
                    deleteBuilder.setMessage("删除后，相关人员都将无法再看到本任务");
                    deleteBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> params = new HashMap<>();
                            params.put("id", task.getTaskid() + "");
                            if (Constants.ACCESS_TOKEN != null) {
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            }
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_DELETE,
                                    params,
                                    new LoadingDialog(activity),
                                    null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String s) {
                                            // An error reply stops here and leaves the row and
                                            // counters unchanged.
                                            if (CheckErrorCode.isErrorCode(s)) {
                                                GsonUtil.formatJsonVolleyError(activity, s);
                                                return;
                                            }
                                            // On success the row is removed in this order: menus
                                            // closed, its swipe layout dropped from the library's
                                            // tracking, the entry removed from list, removal and
                                            // range change notified so later rows rebind with
                                            // their shifted positions, and finally any swipe still
                                            // open closed.
                                            menuOpenStatusUtil.closeAllMenu();
                                            mItemManger.removeShownLayouts(swipe);
                                            list.remove(position);
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position, list.size());
                                            mItemManger.closeAllItems();
                                            //没有数据时通知回调
                                            if (getNormalTypeSize() <= 0) {
                                                // noData is optional; it fires once no task rows
                                                // remain, not counting header and footer.
                                                if (noData != null) {
                                                    noData.onNoData();
                                                }
                                            }

                                            //重置底部
                                            if (tvResultCount != null) {
                                                // The pre-decrement updates total before it is
                                                // printed: with total 10 the text shows 9 tasks.
                                                tvResultCount.setText("共" + (--total) + "个任务");
                                            }

                                            ToastUtil.showShortToast(activity, "任务删除成功。");

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                                        }
                                    }
                            );

                            dialog.dismiss();
                        }
                    });

                    deleteBuilder.create().show();


                    break;
                case R.id.task_rollin:
                    //任务转入
                    if (enterprises != null && enterprises.size() >= 0) {
                        // Transfer-in opens the enterprise picker from the bottom with source 2,
                        // the enterprise-choice tag and 110 as the last argument.
                        Intent intent = new Intent(activity, SelectEnterpriseActivity.class);
                        intent.putExtra("source", 2);
                        intent.putExtra("tag", activity.getString(R.string.tag_ep_choose));
                        StartActivityUtil.startFromBottom(activity, intent, 110);
                    }
                    break;
                case R.id.task_schedule:
                    // Scheduling passes this task's id as a one-element long array under tasks.
                    long[] tasks = {task.getTaskid()};
                    Intent scheduleIntent = new Intent(activity, CreateScheduleActivity.class);
                    scheduleIntent.putExtra("tasks", tasks);
                    scheduleIntent.putExtra("tag", activity.getString(R.string.tag_task_schedule));
                    StartActivityUtil.start(activity, scheduleIntent, 1);
                    break;
                case R.id.task_edit_transfer:
                    Intent transferintent = new Intent(activity, EditTransferActivity.class);
                    // A positive parent_id is edited in place of the task's own id: parent_id 0
                    // with taskid 42 sends 42, and parent_id 7 sends 7.
                    transferintent.putExtra("id", 0 < task.getParent_id() ? task.getParent_id() : task.getTaskid());
                    StartActivityUtil.start(activity, transferintent);
                    break;
            }
        }

        /**
         * 侧滑打开时切换关注状态，关闭时刷新关注显示
         */
        SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
            // Opening a row's swipe toggles its follow state: is_fav 0 calls addFollow and 1 calls
            // deleteFollow. On success the task flag and back label change, and the row closes
            // after 300 ms so the label can be seen; on failure it closes at once and the flag
            // stays.
            @Override
            public void onOpen(SwipeLayout layout) {
                //关注/取消关注
                final MyTask.MyTaskDetail task = list.get(getLayoutPosition());
                // The position is read once and passed to FollowUtil with the task id.
                final int position = getLayoutPosition();

                if (task.getIs_fav() == 0) {
                    followUtil.addFollow(task.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            task.setIs_fav(1);
                            tvIsFollow.setText("已关注");
                            ToastUtil.showShortToast(activity, "关注货跟成功");

                            //延时关闭，看到关注的过程
                            Handler handler = new Handler();
                            // new Handler() attaches to the looper of the thread running this
                            // callback, so the delayed close runs on that same thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.close(true);
                                }
                            }, 300);

                        }

                        @Override
                        public void onError(VolleyError error) {
                            swipe.close();
                        }
                    });
                } else {
                    followUtil.deleteFollow(task.getTaskid(), position, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            task.setIs_fav(0);
                            tvIsFollow.setText("已取消关注");

                            //延时关闭，看到取消关注的过程
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.close(true);
                                }
                            }, 300);

                        }

                        @Override
                        public void onError(VolleyError error) {
                            swipe.close();
                        }
                    });
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // On every close the label is cleared and the back colour and badge are redrawn
                // from the current is_fav, which a successful follow request has already updated.
                super.onClose(layout);
                //关注状态变更
                tvIsFollow.setText("");

                if (list.get(getLayoutPosition()).getIs_fav() == 1) {
                    rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));
                    ivFollowed.setVisibility(View.VISIBLE);
                } else {
                    rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange));
                    ivFollowed.setVisibility(View.GONE);
                }
            }
        };

        /**
         * ButterKnife.bind must run before the listeners are added, because swipe and llFrontSwipe
         * stay null until it assigns them; swipeListener is already set, since field initializers
         * run right after super().
         */
        TaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            swipe.addSwipeListener(swipeListener);
            llFrontSwipe.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press starts check mode only when checkMode is set, not already active, and
            // the role is neither 5 nor 99. The pressed task is flipped and added to checkedList,
            // the title refreshed and menus closed; returning true consumes the long press so the
            // row's click does not also run.
            if (null != checkMode && !checkMode.isCheckMode() && !(5 == profile.getRole_id() || 99 == profile.getRole_id())) {
                MyTask.MyTaskDetail task = list.get(getLayoutPosition());
                task.setChecked(!task.isChecked());
                checkedList.add(task);
                checkMode.setCheckMode(true);
                setGoodsValues();
                menuOpenStatusUtil.closeAllMenu();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    /**
     * 切换选中状态并更新选中列表
     *
     * @param task
     * @param holder
     */
    private void checkItem(MyTask.MyTaskDetail task, TaskHolder holder) {
        // Membership is decided from the state before the flip: a checked task is removed and an
        // unchecked one added, then the flag is inverted so list and flag stay in step. The title
        // is refreshed and the avatar animated toward its new state.
        if (task.isChecked()) {
            checkedList.remove(task);
        } else {
            checkedList.add(task);
        }
        task.setChecked(!task.isChecked());
        setGoodsValues();
        AnimationUtil.startAnimation(activity, activity, holder.ivPickupIcon, task.getShipper_photo(), task.isChecked());
    }

    /**
     * 移除当前Item
     */
    public void removeCurrentItem() {
        // Acts only when the tracked open position lies inside the list and a row click has
        // recorded holderOpened. It then removes that row with the same steps as a confirmed
        // deletion, fires noData when no task rows remain and lowers the count text by one.
        int position = getCurrentPosition();
        if (position >= 0 && getItemCount() > position && holderOpened != null) {
            menuOpenStatusUtil.closeAllMenu();
            mItemManger.removeShownLayouts(holderOpened.swipe);
            list.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, list.size());
            mItemManger.closeAllItems();
            //没有数据时通知回调
            if (getNormalTypeSize() <= 0) {
                if (noData != null) {
                    noData.onNoData();
                }
            }

            //重置底部
            if (tvResultCount != null) {
                tvResultCount.setText("共" + (--total) + "个任务");
            }
        }
    }
}
