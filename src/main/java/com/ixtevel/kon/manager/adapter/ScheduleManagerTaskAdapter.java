/*
 * Backs a ListView of schedule tasks. Each row shows the route, pickup and delivery times, two
 * contact photos, quantity, weight and volume, order number, goods name, status, and the pickup
 * and delivery handover modes. Buttons in the row delete a task, resend it, or switch a handover
 * mode, each through a Volley POST carrying the access token. The adapter shares three pieces of
 * state across rows: the task list, the map of expanded positions, and each holder's needInflate
 * flag. getView binds data and installs listeners, a success response changes the list and calls
 * notifyDataSetChanged, and deletion first runs performDelete's collapse animation before removing
 * the task.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.SwitchCompat;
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
import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调度管理 - 任务列表适配器
 */
public class ScheduleManagerTaskAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The application context from KonApplication, used for toasts, the Volley client and reading
     * the stored token. The activity is used instead for inflating, Glide, loading dialogs and
     * starting activities.
     */
    private Context context;
    /**
     * The same list reference the caller passed in. Removing a task or changing its status or mode
     * here changes the caller's list too.
     */
    private List<ScheduleManagerDetail.TaskInfo> list;
    private final LayoutInflater inflater;
    /**
     * The empty-state view, shown by performDelete once the last task has been removed.
     */
    private LoadingView noData;
    /**
     * Keys are row positions whose handover switch panel is expanded. Each value repeats its key,
     * so only containsKey matters.
     */
    private Map<Integer, Integer> map;
    private GlideCircleTransform transform;
    /**
     * Loaded once in the constructor and applied to the quantity and weight/volume text of every
     * row.
     */
    private Typeface typeface;

    public ScheduleManagerTaskAdapter(Activity activity, List<ScheduleManagerDetail.TaskInfo> list, LoadingView noData) {
        this.activity = activity;
        this.context = KonApplication.getContext();
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.noData = noData;
        this.map = new HashMap<>();
        this.transform = new GlideCircleTransform(activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Ids are the row positions, so a row's id changes when an earlier row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        // A recycled view is reused only when its holder's needInflate flag is false.
        // performDelete sets that flag on a row whose layout height it has shrunk to 1 pixel.
        // Reusing that view would carry the collapsed height over, so a new row is inflated
        // instead.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.item_schedule_manager_task_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(rowView);
            viewHolder.needInflate = false;
            rowView.setTag(viewHolder);
        } else {
            if (((ViewHolder) convertView.getTag()).needInflate) {
                rowView = inflater.inflate(R.layout.item_schedule_manager_task_list, parent, false);
                ViewHolder viewHolder = new ViewHolder(rowView);
                viewHolder.needInflate = false;
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
            }
        }

        final ViewHolder holder = (ViewHolder) rowView.getTag();
        final ScheduleManagerDetail.TaskInfo taskInfo = list.get(position);
        // Captured so the delete response can animate this exact row view.
        final View finalRowView = rowView;

        holder.fromCity.setText(taskInfo.getStart_city());
        holder.toCity.setText(taskInfo.getEnd_city());

        // The times are multiplied by 1000L to turn seconds into milliseconds. The long literal
        // makes the product a long, so a value such as 1,500,000,000 does not overflow int.
        holder.fromDate.setText(DateTimeFormatUtil.long2StringByYYHH(taskInfo.getPickup_time() * 1000L));
        holder.toDate.setText(DateTimeFormatUtil.long2StringByYYHH(taskInfo.getDelivery_time() * 1000L));

        Glide.with(activity)
                .load(list.get(position).getShipper_photo())
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.ivFrom);

        Glide.with(activity)
                .load(list.get(position).getConsignee_photo())
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.ivTo);

        holder.quantity.setTypeface(typeface);
        holder.tvWeightVolume.setTypeface(typeface);
        holder.quantity.setText(taskInfo.getQuantity() + "件");
        StringBuilder stringBuilder = new StringBuilder();
        float weight = list.get(position).getWeight();
        float volume = list.get(position).getVolume();
        // The weight part is written only when the weight compares unequal to 0, and the volume
        // part only when the volume does. A slash joins them only when both are present, giving
        // weight + "kg/" + volume + "m³". When both are zero the text is empty.
        if (NumberUtil.compare(0, weight) != 0) {
            stringBuilder.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");

        }
        if (NumberUtil.compare(0, volume) != 0) {
            if (NumberUtil.compare(0, weight) != 0) {
                stringBuilder.append("/");

            }
            stringBuilder.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }
        holder.tvWeightVolume.setText(stringBuilder.toString());
        // An empty order number is shown as "--".
        holder.orderNo.setText(taskInfo.getOrderno().length() == 0 ? "编号：--" : "编号：" + taskInfo.getOrderno());
        holder.goodsName.setText("货物：" + taskInfo.getGoods_name());

        // Delete posts the task id with Constants.ACCESS_TOKEN, or the stored token when that is
        // null. On success it looks up the task's index at response time, not the position
        // captured at bind time.
        holder.addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
                params.put("taskid", "" + taskInfo.getTaskid());
                VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_DELETE_TASK, params,
                        LoadingUtil.loading(activity, "正在移除..."), null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                performDelete(finalRowView, list.indexOf(taskInfo));
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                GsonUtil.formatJsonVolleyError(context, volleyError);
                            }
                        });
            }
        });

        // On success, resend sets the task's status to 10 using the captured position and
        // refreshes. The row then renders as scheduled, which hides the resend button.
        holder.repeatTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
                params.put("taskid", "" + taskInfo.getTaskid());

                VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_RESEND_TASK, params,
                        LoadingUtil.loading(activity, "正在重发..."), null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                ToastUtil.showSortToast(context, "任务重发成功！");
                                list.get(position).setStatus(10);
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

        // A mode of 0 shows the one-sided confirmation label, and any other value shows the scan
        // label. The switches below treat only a mode of 1 as checked.
        holder.pickupType.setText(taskInfo.getStartmode() == 0 ? "提货 - 单方确认式" : "提货 - 扫码式");
        holder.deliveryType.setText(taskInfo.getEndmode() == 0 ? "到货 - 单方确认式" : "到货 - 扫码式");

        // map 记录已展开交接方式视图的 item position
        holder.switchLayout.setVisibility(map.containsKey(position) ? View.VISIBLE : View.GONE);

        holder.handoverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switches are synced to the task's current modes only when the panel opens,
                // and then the position is recorded. Closing removes the position and restores the
                // down arrow.
                if (holder.switchLayout.getVisibility() == View.GONE) {
                    holder.pickupSwitch.setChecked(taskInfo.getStartmode() == 1);
                    holder.deliverySwitch.setChecked(taskInfo.getEndmode() == 1);

                    map.put(position, position);
                    holder.switchLayout.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    map.remove(position);
                    holder.switchLayout.setVisibility(View.GONE);
                    holder.arrowImage.setImageResource(R.drawable.ic_sort_desc);
                }
            }
        });

        // setOnClickListener marks the view clickable even when given null. Taps inside the panel
        // are therefore consumed here and do not reach the row.
        holder.switchLayout.setOnClickListener(null);

        // Type 1 means pickup and type 2 means delivery. By the time onClick runs the switch has
        // already toggled, so its checked state is the mode being requested.
        holder.pickupSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHandoverType(position, 1, holder.pickupSwitch);
            }
        });

        holder.deliverySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHandoverType(position, 2, holder.deliverySwitch);
            }
        });

        // Opens ContactInfoActivity for the shipper id, passed under "userId". The photo is the
        // shared element, using the transition name "icon".
        holder.ivFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shared element transition
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(
                                activity,
                                holder.ivFrom,    // The view which starts the transition
                                "icon"     // The transitionName of the view we’re transitioning to
                        );

                Intent intent = new Intent(activity, ContactInfoActivity.class);
                long driverId = list.get(position).getShipper_id();
                intent.putExtra("userId", driverId);
                ActivityCompat.startActivity(activity, intent, activityOptions.toBundle());
            }
        });

        // Same as the shipper photo, but passes the consignee id.
        holder.ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shared element transition
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(
                                activity,
                                holder.ivTo,    // The view which starts the transition
                                "icon"     // The transitionName of the view we’re transitioning to
                        );

                Intent intent = new Intent(activity, ContactInfoActivity.class);
                long driverId = list.get(position).getConsignee_id();
                intent.putExtra("userId", driverId);
                ActivityCompat.startActivity(activity, intent, activityOptions.toBundle());
            }
        });

        // 10 shows both switches and the delete button. 15 also shows resend. 20 fixes pickup by
        // showing its status text and leaves only the delivery switch. Any other status is treated
        // as finished, with both modes fixed and no actions. Every branch sets all ten views, so a
        // recycled row never keeps another status's visibility.
        switch (taskInfo.getStatus()) {
            case 10:
                holder.taskStatus.setText("已调度");
                holder.taskStatus.setBackgroundResource(R.drawable.shape_schedule_solid);
                holder.pickupStatus.setVisibility(View.GONE);
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.pickupSwitch.setVisibility(View.VISIBLE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                holder.repeatTask.setVisibility(View.GONE);
                holder.addTask.setVisibility(View.VISIBLE);
                holder.pickupTypeKey.setVisibility(View.VISIBLE);
                holder.deliveryTypeKey.setVisibility(View.VISIBLE);
                break;
            case 15:
                holder.taskStatus.setText("司机拒绝");
                holder.taskStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                holder.pickupStatus.setVisibility(View.GONE);
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.pickupSwitch.setVisibility(View.VISIBLE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                holder.repeatTask.setVisibility(View.VISIBLE);
                holder.addTask.setVisibility(View.VISIBLE);
                holder.pickupTypeKey.setVisibility(View.VISIBLE);
                holder.deliveryTypeKey.setVisibility(View.VISIBLE);
                break;
            case 20:
                holder.taskStatus.setText("运输中");
                holder.taskStatus.setBackgroundResource(R.drawable.shape_in_transit_solid);
                holder.pickupStatus.setVisibility(View.VISIBLE);
                holder.deliveryStatus.setVisibility(View.GONE);
                holder.pickupSwitch.setVisibility(View.GONE);
                holder.deliverySwitch.setVisibility(View.VISIBLE);
                holder.repeatTask.setVisibility(View.GONE);
                holder.addTask.setVisibility(View.GONE);
                holder.pickupTypeKey.setVisibility(View.GONE);
                holder.deliveryTypeKey.setVisibility(View.VISIBLE);
                break;
            default:
                holder.taskStatus.setText("已完成");
                holder.taskStatus.setBackgroundResource(R.drawable.shape_finish_solid);
                holder.pickupStatus.setVisibility(View.VISIBLE);
                holder.deliveryStatus.setVisibility(View.VISIBLE);
                holder.pickupSwitch.setVisibility(View.GONE);
                holder.deliverySwitch.setVisibility(View.GONE);
                holder.repeatTask.setVisibility(View.GONE);
                holder.addTask.setVisibility(View.GONE);
                holder.pickupTypeKey.setVisibility(View.GONE);
                holder.deliveryTypeKey.setVisibility(View.GONE);
                break;
        }

        return rowView;
    }

    /**
     * Shrinks the row from its current height to 1 pixel over 500 ms, writing the height into its
     * layout params on each frame. When the animation ends, it removes the task, marks the holder
     * so getView will not recycle this collapsed view, and refreshes the list.
     */
    private void performDelete(final View view, final int position) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        // The task object is captured before the animation starts, and the end listener removes it
        // by reference. A list change during the 500 ms therefore cannot remove the wrong task.
        final ScheduleManagerDetail.TaskInfo removedTask = list.get(position);
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ToastUtil.showSortToast(context, "任务移除成功！");
                list.remove(removedTask);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.needInflate = true;
                // With no tasks left, the empty view is shown through noData(0, true) with the
                // create prompt "添加任务". Otherwise the empty view is hidden.
                if (list.size() > 0) {
                    notifyDataSetChanged();
                    noData.setVisibility(View.GONE);
                } else {
                    notifyDataSetChanged();
                    noData.setVisibility(View.VISIBLE);
                    noData.noData(0, true);
                    noData.setNoDataCreateText("添加任务");
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * Sends the task's detail id under "taskid", unlike delete and resend, which send getTaskid.
     * It also sends the type and the switch's current state as mode, either "1" or "0". On success
     * the mode is stored in the pickup or delivery field that matches the type. On error the
     * switch is flipped back, so a switch turned on that fails ends up unchecked again.
     */
    private void setHandoverType(final int position, final int type, final SwitchCompat switchCompat) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("taskid", "" + list.get(position).getDetail_id());
        params.put("type", "" + type);
        params.put("mode", (switchCompat.isChecked() ? 1 : 0) + "");
        // 设置提 / 到货交接方式
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_EDIT_HANDOVER_MODE, params,
                LoadingUtil.loading(activity, "正在设置..."), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showSortToast(context, type == 1 ? "提货交接方式设置成功！" : "到货交接方式设置成功！");
                        if (type == 1) {
                            list.get(position).setStartmode(switchCompat.isChecked() ? 1 : 0);
                        } else {
                            list.get(position).setEndmode(switchCompat.isChecked() ? 1 : 0);
                        }
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        switchCompat.setChecked(!switchCompat.isChecked());
                    }
                });
    }

    /**
     * The fields are package-private so the binder can assign them. The constructor binds them to
     * the given row view through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.from_city)
        TextView fromCity;
        @Bind(R.id.from_date)
        TextView fromDate;
        @Bind(R.id.iv_from)
        ImageView ivFrom;
        @Bind(R.id.quantity)
        TextView quantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.to_city)
        TextView toCity;
        @Bind(R.id.to_date)
        TextView toDate;
        @Bind(R.id.iv_to)
        ImageView ivTo;
        @Bind(R.id.order_no)
        TextView orderNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.task_status)
        TextView taskStatus;
        @Bind(R.id.repeat_task)
        ImageButton repeatTask;
        @Bind(R.id.add_task)
        ImageButton addTask;
        @Bind(R.id.pickup_type)
        TextView pickupType;
        @Bind(R.id.arrow_image)
        ImageView arrowImage;
        @Bind(R.id.delivery_type)
        TextView deliveryType;
        @Bind(R.id.handover_type_layout)
        RelativeLayout handoverTypeLayout;
        @Bind(R.id.pickup_switch)
        SwitchCompat pickupSwitch;
        @Bind(R.id.pickup_status)
        TextView pickupStatus;
        @Bind(R.id.delivery_switch)
        SwitchCompat deliverySwitch;
        @Bind(R.id.delivery_status)
        TextView deliveryStatus;
        @Bind(R.id.pickup_type_key)
        TextView pickupTypeKey;
        @Bind(R.id.delivery_type_Key)
        TextView deliveryTypeKey;
        @Bind(R.id.switch_layout)
        LinearLayout switchLayout;

        // 是否需要重新渲染
        private boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
