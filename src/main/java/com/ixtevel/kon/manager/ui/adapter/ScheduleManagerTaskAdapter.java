/*
 * Shows schedule tasks as ListView rows with route, cargo, times, status and the pickup and
 * delivery handover modes. getView binds a TaskInfo from the shared list into a row. It also
 * attaches click handlers that post delete, resend and handover-mode requests through
 * VolleyHttpClient. Replies change the same list in place, and then notifyDataSetChanged redraws
 * every row from it, so the list holds all row state. A delete first shrinks the row in
 * performDelete and flags its holder, so getView inflates a fresh view instead of reusing the
 * shrunk one.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AppConfigs;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GetAppConfigsUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SwitchHandoverTypeView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班管理任务列表adapter
 */
public class ScheduleManagerTaskAdapter extends BaseAdapter {

    /**
     * activity is used for inflating, Glide loading, LoadingDialog and starting
     * ContactInfoActivity. context is the application context from KonApplication and serves
     * tokens, toasts, colors and broadcasts.
     */
    private Activity activity;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * This is the list object the owner passed in. The adapter removes items and changes status
     * and modes on it in place, so the owner sees those changes as well.
     */
    private List<ScheduleManagerDetail.TaskInfo> list;
    //无数据时需要展示的背景
    private LoadingView noData;
    //用于管理任务状态是否为展开状态的工具类
    private MenuOpenStatusUtil menuOpenStatusUtil;
    //是否显示自动交接
    private boolean showAuto = false;

    /**
     * showAuto becomes true only when the stored profile has a nonzero enterprise id and the
     * stored app configs have an auto section whose status is 1. For example, an enterprise id of
     * 0 keeps it false whatever the config says. It is read only once here, so a later profile or
     * config change needs a new adapter.
     */
    public ScheduleManagerTaskAdapter(Activity activity, List<ScheduleManagerDetail.TaskInfo> list, LoadingView noData) {
        this.activity = activity;
        this.context = KonApplication.getContext();
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.noData = noData;
        // menuOpenStatusUtil is built over the same list reference the adapter draws from.
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        //企业账户并且有自动交接时显示自动交接
        Profile userProfile = UserProfileUtil.readUserProfile(context);
        AppConfigs appConfigs = GetAppConfigsUtils.instance(context).readAppConfigs(context);
        if (0 != userProfile.getEnterprise_id() && appConfigs != null && appConfigs.getAuto() != null && 1 == appConfigs.getAuto().getStatus()) {
            showAuto = true;
        }
    }

    @Override
    public int getCount() {
        // The row count comes straight from list, so a removal made in performDelete shows up on
        // the next notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_schedule_manager_task_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            //初始化的时候应该不需要去inflate一下，因为这时候listview的item应该是完整的。
            holder.needInflate = false;
            view.setTag(holder);
        } else {
            view = convertView;
            ViewHolder holder = (ViewHolder) convertView.getTag();
            //被移除动画缩小过的view需要重新inflate
            if (holder.needInflate) {
                // A row shrunk by performDelete keeps the 1-pixel height in its layout params. It
                // is therefore dropped and a fresh row is inflated, rather than resetting the old
                // one.
                view = inflater.inflate(R.layout.item_schedule_manager_task_list, parent, false);
                holder = new ViewHolder(view);
                holder.needInflate = false;
                view.setTag(holder);
            }
        }
        // The tag is read again here because the branch above may have replaced both view and its
        // holder.
        final ViewHolder holder = (ViewHolder) view.getTag();
        //任务对象
        final ScheduleManagerDetail.TaskInfo taskInfo = list.get(position);
        //设置始发城市
        holder.tvStartCity.setText(taskInfo.getStart_city());
        //设置目的城市
        holder.tvEndCity.setText(taskInfo.getEnd_city());
        //设置提货节点（使用提货节点图标）
        GlideUtil.loadPickupIcon(activity, taskInfo.getShipper_photo(), holder.ivPickupIcon);
        //设置送货节点（使用送货节点图标）
        GlideUtil.loadDeliveryIcon(activity, taskInfo.getConsignee_photo(), holder.ivDeliveryIcon);
        //设置件数重量体积。
        StringBuilder goodsQuantity = new StringBuilder();
        // Weight and volume each appear only when NumberUtil.compare finds them different from
        // 0.0, and the slash appears only when both are present. Nonzero weight and volume give
        // "<weight>kg/<volume>m³". A weight of 0 with a nonzero volume gives just "<volume>m³".
        // When both are 0, tvWeightVolume is left empty.
        StringBuilder goodsWeight = new StringBuilder();
        double weight = taskInfo.getWeight();
        double volume = taskInfo.getVolume();
        goodsQuantity.append(taskInfo.getQuantity()).append("件");
        if (NumberUtil.compare(0.0, weight) != 0) {
            goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
        }
        if (NumberUtil.compare(0.0, volume) != 0) {
            if (NumberUtil.compare(0.0, weight) != 0) {
                goodsWeight.append("/");
            }
            goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }
        holder.tvQuantity.setText(goodsQuantity.toString());
        holder.tvWeightVolume.setText(goodsWeight.toString());
        //订单编号
        holder.tvOrderNo.setText(taskInfo.getOrderno().length() == 0 ? "编号：--" : "编号：" + taskInfo.getOrderno());
        //货物名称
        holder.tvGoodsName.setText("货物：" + taskInfo.getGoods_name());
        //设置提货点节点类型
        if (2 == taskInfo.getStart_node_type()) {
            // Only node type 2 shows the marker. INVISIBLE keeps the marker's space, unlike GONE,
            // so the row layout does not shift between tasks.
            holder.ivStartNodeType.setVisibility(View.VISIBLE);
        } else {
            holder.ivStartNodeType.setVisibility(View.INVISIBLE);
        }
        //设置送货点节点类型
        if (2 == taskInfo.getEnd_node_type()) {
            holder.ivEndNodeType.setVisibility(View.VISIBLE);
        } else {
            holder.ivEndNodeType.setVisibility(View.INVISIBLE);
        }
        //设置回单图标显示
        if (taskInfo.getReceipts() > 0) {
            // The receipt icon uses GONE, so rows without receipts collapse its space.
            holder.ivReceipt.setVisibility(View.VISIBLE);
        } else {
            holder.ivReceipt.setVisibility(View.GONE);
        }
        //初始化和设置时间
        initHandoverTime(holder, taskInfo);
        //根据状态，设置提货、送货、交接图标，控制提货、送货状态和开关显示，控制删除和重发按钮显示
        switch (taskInfo.getStatus()) {
            // Each status branch sets the status icon and all six of pickupStatus, pickupSwitch,
            // deliveryStatus, deliverySwitch, repeatTask and removeTask, so a recycled row never
            // keeps another task's controls. With status 20 the pickup side shows its status text,
            // but the delivery mode can still be switched.
            case 20:
                //在途
                holder.ivStatus.setImageResource(R.drawable.task_state_location);
                //控制提货状态和开关
                holder.pickupStatus.setVisibility(View.VISIBLE);
                holder.pickupSwitch.setVisibility(View.GONE);
                //控制送货状态和开关
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                //控制删除和重发
                holder.repeatTask.setVisibility(View.INVISIBLE);
                holder.removeTask.setVisibility(View.GONE);
                break;
            // Status 15 is the only status that shows the resend button. A successful resend sets
            // the cached status to 10.
            case 15:
                //可重发
                holder.ivStatus.setImageResource(R.drawable.task_state_refuse);
                //控制提货状态和开关
                holder.pickupStatus.setVisibility(View.GONE);
                holder.pickupSwitch.setVisibility(View.VISIBLE);
                //控制送货状态和开关
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                //控制删除和重发
                holder.repeatTask.setVisibility(View.VISIBLE);
                holder.removeTask.setVisibility(View.VISIBLE);
                break;
            // Status 10 allows both switches and deletion but not resending.
            case 10:
                //预排
                holder.ivStatus.setImageResource(R.drawable.task_state_scheduled);
                //控制提货状态和开关
                holder.pickupStatus.setVisibility(View.GONE);
                holder.pickupSwitch.setVisibility(View.VISIBLE);
                //控制送货状态和开关
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                //控制删除和重发
                holder.repeatTask.setVisibility(View.INVISIBLE);
                holder.removeTask.setVisibility(View.VISIBLE);
                break;
            // Any status other than 20, 15 and 10 lands here. Both switches are hidden and neither
            // button is available, so no mode change or delete can start from such a row.
            default:
                //完成
                holder.ivStatus.setImageResource(R.drawable.task_state_complet);
                //控制提货状态和开关
                holder.pickupStatus.setVisibility(View.VISIBLE);
                holder.pickupSwitch.setVisibility(View.GONE);
                //控制送货状态和开关
                holder.deliveryStatus.setVisibility(View.VISIBLE);
                holder.deliverySwitch.setVisibility(View.GONE);
                //控制删除和重发
                holder.repeatTask.setVisibility(View.INVISIBLE);
                holder.removeTask.setVisibility(View.GONE);
                break;
        }
        //绑定开关是否显示自动交接
        holder.pickupSwitch.setShowAuto(showAuto);
        holder.deliverySwitch.setShowAuto(showAuto);
        //设置展开收缩菜单的状态
        if (taskInfo.isOpenEnable()) {
            // Expansion is read from the task, not from the row, so a recycled row shows the open
            // state of the task it now holds.
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.drawable.ic_sort_asc);
        } else {
            holder.switchLayout.setVisibility(View.GONE);
            holder.arrowImage.setImageResource(R.drawable.ic_sort_desc);
        }
        //final变量，供内部类调用
        final View itemView = view;
        //绑定删除按钮事件
        holder.removeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the task's taskid with the access token and passes a LoadingDialog on
                // activity along with the request. On success a broadcast goes out first and then
                // the row is animated away. On failure only the error is shown and the list is
                // left unchanged.
                Map<String, String> params = new HashMap<>();
                params.put("access_token", GetTokenUtil.getAccessToken(context));
                params.put("taskid", taskInfo.getTaskid() + "");
                VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_DELETE_TASK, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //排班状态或者时间发生变化
                        Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
                        intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 129);
                        context.sendBroadcast(intentBroadcast);
                        // The index is looked up when the reply arrives, not taken from the bound
                        // position, so it matches the list after any removals made while this
                        // request was pending.
                        performDelete(itemView, list.indexOf(taskInfo));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(context, volleyError);
                    }
                });
            }
        });
        //绑定重发按钮事件
        holder.repeatTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("access_token", GetTokenUtil.getAccessToken(context));
                params.put("taskid", taskInfo.getTaskid() + "");
                VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_RESEND_TASK, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // On success the cached task is set to status 10 and all rows are redrawn.
                        // This moves the row into the status 10 branch: the resend button is
                        // hidden and delete is still shown. It uses the position captured at bind
                        // time.
                        ToastUtil.showShortToast(context, "任务重发成功。");
                        //缓存中的状态修改为重排状态
                        list.get(position).setStatus(10);
                        //重发后刷新数据
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(context, volleyError);
                    }
                });
            }
        });
        //绑定管控类型选择按钮事件
        holder.handoverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes the open state for this position through menuOpenStatusUtil, then
                // redraws so every row re-reads isOpenEnable.
                menuOpenStatusUtil.changeOpenedStatus(position);
                notifyDataSetChanged();
            }
        });
        //将父类控件的点击事件拦截
        holder.switchLayout.setOnClickListener(null);
        //设置当前的模式
        holder.pickupSwitch.setMode(taskInfo.getStartmode());
        holder.deliverySwitch.setMode(taskInfo.getEndmode());
        //显示交接方式
        switch (taskInfo.getStartmode()) {
            // Modes 0, 1 and 3 each have a label, and the delivery side below uses the same
            // mapping.
            case 0:
                holder.pickupType.setText("无要求");
                break;
            case 1:
                holder.pickupType.setText("强制扫码");
                break;
            case 3:
                holder.pickupType.setText("自动交接");
                break;
        }
        switch (taskInfo.getEndmode()) {
            case 0:
                holder.deliveryType.setText("无要求");
                break;
            case 1:
                holder.deliveryType.setText("强制扫码");
                break;
            case 3:
                holder.deliveryType.setText("自动交接");
                break;
        }
        //final 的holder，供内部类使用
        final ViewHolder pickupHolder = holder;
        //绑定提货方式切换事件
        holder.pickupSwitch.setOnSwitchListener(new SwitchHandoverTypeView.OnSwitchListener() {
            @Override
            public void onSwitch(int mode) {
                // Type 1 marks the pickup side, so setHandoverType compares against startmode and
                // updates it.
                setHandoverType(position, 1, mode, pickupHolder.pickupSwitch);
            }
        });
        //final 的holder，供内部类使用
        final ViewHolder deliveryHolder = holder;
        //绑定到货方式切换事件
        holder.deliverySwitch.setOnSwitchListener(new SwitchHandoverTypeView.OnSwitchListener() {
            @Override
            public void onSwitch(int mode) {
                // Type 2 marks the delivery side, which is checked against endmode and updates it.
                setHandoverType(position, 2, mode, deliveryHolder.deliverySwitch);
            }
        });
        //绑定提货节点图标点击事件
        holder.ivPickupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系人资料
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // The pickup icon opens ContactInfoActivity with getShipper_id, getSeller and
                // getShphone under the keys userId, name and mobile.
                intent.putExtra("userId", taskInfo.getShipper_id());
                intent.putExtra("name", taskInfo.getSeller());
                intent.putExtra("mobile", taskInfo.getShphone());
                StartActivityUtil.start(activity, intent);
            }
        });
        //绑定送货节点图标点击事件
        holder.ivDeliveryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系人资料
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // The delivery icon fills the same three keys from getConsignee_id, getBuyer and
                // getCophone.
                intent.putExtra("userId", taskInfo.getConsignee_id());
                intent.putExtra("name", taskInfo.getBuyer());
                intent.putExtra("mobile", taskInfo.getCophone());
                StartActivityUtil.start(activity, intent);
            }
        });
        return view;
    }

    /**
     * 移除视图值（实际上是执行动画）
     *
     * @param view     需要移除的view
     * @param position 需要移除的item的坐标
     */
    private void performDelete(final View view, final int position) {
        //通过属性动画实现缩小动态效果
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The task is captured now and removed by reference when the animation ends. The removal
        // therefore does not depend on position still pointing at it 500 ms later.
        final ScheduleManagerDetail.TaskInfo removedTask = list.get(position);
        // The row's current pixel height is the animation's starting value.
        int originalHeight = view.getHeight();

        // Shrinks the height from its current value to 1 pixel over 500 ms. The update listener
        // below writes each value into the row's layout params.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ToastUtil.showShortToast(context, "任务移除成功。");
                //移除list中数据和界面上的数据
                list.remove(removedTask);
                //将view的inflate状态为true
                ViewHolder holder = (ViewHolder) view.getTag();
                // Flags the shrunk row so that the next getView call receiving it as convertView
                // inflates a new row instead of reusing it.
                holder.needInflate = true;
                //更新数据源
                notifyDataSetChanged();
                if (list.size() > 0) {
                    // The list view is refreshed after every removal. Once the list is empty,
                    // the empty-state view with its create action is shown as well.
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noData.noData(LoadingView.TYPE_TASK, true);
                    noData.setNoDataCreateText("添加任务");
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame stores the animated height and assigns the params again, so the row
                // is laid out at that height.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * 设置提货管控类型或者到货管控类型
     *
     * @param position             需要设置的提货方式在list中的坐标
     * @param type                 设置项的类型（1提货方式，2到货方式）
     * @param mode                 设置项的参数
     * @param switchHandoverTypeView 需要操作的切换条
     */
    private void setHandoverType(final int position, final int type, final int mode, final SwitchHandoverTypeView switchHandoverTypeView) {
        // Returns without sending a request when the chosen mode equals the cached mode for that
        // side. For example, type 1 with mode 3 does nothing while startmode is already 3.
        if ((1 == type && mode == list.get(position).getStartmode()) || (2 == type && mode == list.get(position).getEndmode())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // This request identifies the task by getDetail_id, sent under the taskid key.
        params.put("taskid", list.get(position).getDetail_id() + "");
        params.put("type", type + "");
        params.put("mode", mode + "");

        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_EDIT_HANDOVER_MODE, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // On success the cached mode for the chosen side is updated before the redraw, so
                // getView sets the switch to the new mode. Any type other than 1 updates endmode.
                ToastUtil.showShortToast(context, type == 1 ? "提货交接方式设置成功。" : "到货交接方式设置成功。");
                //更新缓存中的交接方式
                if (type == 1) {
                    list.get(position).setStartmode(mode);
                } else {
                    list.get(position).setEndmode(mode);
                }
                //直接设置切换条的模式
                switchHandoverTypeView.setMode(mode);
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the cache keeps the old mode, so the redraw runs setMode with that
                // old value and moves the switch back.
                GsonUtil.formatJsonVolleyError(activity, error);
                //接口返回错误时刷新界面数据，切换条恢复原来的方式
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 初始化提货时间和到货时间的显示，初始化提货时间和到货时间的颜色
     *
     * @param holder      列表的holder
     * @param taskInfo 任务数据
     */
    private void initHandoverTime(ViewHolder holder, ScheduleManagerDetail.TaskInfo taskInfo) {

        //重新对时间进行初始化
        if (0 < taskInfo.getReal_pickup_time()) {
            //如果有实际提货时间, 显示实际提货日期
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getReal_pickup_time());
            //如果有实际提货时间, 显示实际提货时刻
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getReal_pickup_time());
            // A real pickup time above 0 takes the place of the planned one. The date part and the
            // HH:mm part both come from that same value through DateTimeFormatUtil.
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            //显示标签"实提"
            holder.tvPickupTimeMark.setText("实提");

            //判断是否延迟，若延迟则显示红色，实际提货时间大于预计提货时间则为延迟
            long pickupDateTime = taskInfo.getReal_pickup_time();
            //判断是否延迟, 若延迟则显示红色, 实际提货时间大于预计提货时间则为延迟
            if (pickupDateTime > taskInfo.getPickup_time()) {
                // Real and planned values are compared here without scaling. For example, a real
                // time of 150 against a planned 100 turns both texts red, while equal values keep
                // the normal colors.
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {

                holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));

            }
        } else {
            //没有实际提货时间, 显示预计提货日期
            if (0 < taskInfo.getPickup_time()) {
                // With no real time, a planned time above 0 is shown. A planned time of 0 or less
                // blanks both texts. Either way the mark reads the planned label.
                String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getPickup_time());
                //没有实际提货时间, 显示预计提货时刻
                String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getPickup_time());
                holder.tvPickupDate.setText(pickupDate);
                holder.tvPickupTime.setText(pickupTime);
                //判断是否延迟, 若延迟则显示红色, 当前系统当前时间大于预计提货时间则为延迟

                long pickupDateTime = taskInfo.getPickup_time() * 1000;
                //判断是否延迟, 若延迟则显示红色, 当前系统当前时间大于预计提货时间则为延迟
                if (pickupDateTime < System.currentTimeMillis()) {
                    // The planned value is multiplied by 1000 before it is compared with
                    // System.currentTimeMillis, so here it is handled as seconds. A planned time
                    // already in the past turns both texts red.
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                } else {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                holder.tvPickupDate.setText("");
                holder.tvPickupTime.setText("");
            }
            //显示标签"预提"
            holder.tvPickupTimeMark.setText("预提");
        }
        // The delivery side repeats the pickup logic in three cases: a real time checked against
        // the planned one, a planned time checked against now, or blank texts.
        if (0 < taskInfo.getReal_delivery_time()) {
            //如果有实际到货时间, 显示实际到货日期
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getReal_delivery_time());
            //如果有实际到货时间, 显示实际到货时刻
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getReal_delivery_time());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            //显示标签"实到"
            holder.tvDeliveryTimeMark.setText("实到");

            //判断是否延迟, 若延迟则显示红色, 实际到货时间大于预计到货时间则为延迟
            long deliveryDateTime = taskInfo.getReal_delivery_time();
            //判断是否延迟, 若延迟则显示红色, 实际到货时间大于预计到货时间则为延迟
            if (deliveryDateTime > taskInfo.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            //没有实际到货时间, 显示预计到货日期
            if (0 < taskInfo.getDelivery_time()) {
                String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getDelivery_time());
                //没有实际到货时间, 显示预计到货时刻
                String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getDelivery_time());
                holder.tvDeliveryDate.setText(deliveryDate);
                holder.tvDeliveryTime.setText(deliveryTime);

                //判断是否延迟, 若延迟则显示红色, 当前系统时间大于预计到货时间则为延迟
                long deliveryDateTime = taskInfo.getDelivery_time() * 1000;
                //判断是否延迟, 若延迟则显示红色, 当前系统当前时间大于预计到货时间则为延迟
                if (deliveryDateTime < System.currentTimeMillis()) {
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

            //显示标签"预到"
            holder.tvDeliveryTimeMark.setText("预到");
        }
    }

    /**
     * 关闭所有菜单（管控类型选项打开的item）
     */
    public void closeAllMenu() {
        // Lets menuOpenStatusUtil close the open menus, then redraws so each row hides its switch
        // area and shows the collapsed arrow image.
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.remove_task)
        ImageButton removeTask;
        @Bind(R.id.repeat_task)
        ImageButton repeatTask;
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
        @Bind(R.id.pickup_type)
        TextView pickupType;
        @Bind(R.id.arrow_image)
        ImageView arrowImage;
        @Bind(R.id.delivery_type)
        TextView deliveryType;
        @Bind(R.id.handover_type_layout)
        RelativeLayout handoverTypeLayout;
        @Bind(R.id.pickup_type_key)
        TextView pickupTypeKey;
        @Bind(R.id.pickup_switch)
        SwitchHandoverTypeView pickupSwitch;
        @Bind(R.id.pickup_status)
        TextView pickupStatus;
        @Bind(R.id.delivery_type_Key)
        TextView deliveryTypeKey;
        @Bind(R.id.delivery_switch)
        SwitchHandoverTypeView deliverySwitch;
        @Bind(R.id.delivery_status)
        TextView deliveryStatus;
        @Bind(R.id.switch_layout)
        LinearLayout switchLayout;

        /**
         * Set to true by performDelete once a row has been shrunk. getView checks it before
         * reusing a convertView, and every newly built holder sets it back to false.
         */
        private boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
