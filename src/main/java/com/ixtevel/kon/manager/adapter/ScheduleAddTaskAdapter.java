/*
 * Shows a list of pending transport tasks, each row with route, times, remaining quantity, weight
 * and volume, handover modes and two avatars, and lets the user take a row off the list or change
 * its handover modes. getView binds a TaskWaitDealList.MyTaskDetail to a new or recycled row and
 * attaches click handlers that capture that row's position. performDelete animates a row away and
 * then removes its item from the list, while setHandoverType posts a switch state to the server
 * and writes it into the item on success. The map of expanded positions and each holder's
 * needInflate flag keep row state consistent across view recycling.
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
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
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

public class ScheduleAddTaskAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Stored by reference, so items removed in performDelete also disappear from any other holder
     * of the same list.
     */
    private List<TaskWaitDealList.MyTaskDetail> list;
    /**
     * Hidden while rows remain and switched to its empty state with a create prompt once the last
     * row is removed.
     */
    private LoadingView noData;
    private Typeface typeface;
    private Activity activity;
    /**
     * Positions whose handover switch panel is expanded; only the keys are read, the value just
     * repeats the key.
     */
    private Map<Integer, Integer> map;
    private GlideCircleTransform transform;
    /**
     * Application context, used for the network client, toasts, the token lookup and the
     * transform; the activity is kept separately for inflation, Glide requests, the loading dialog
     * and transitions.
     */
    private Context context;

    public ScheduleAddTaskAdapter(Activity activity,
                                  List<TaskWaitDealList.MyTaskDetail> list,
                                  LoadingView noData) {
        this.activity = activity;
        this.context = KonApplication.getContext();
        this.list = list;
        this.noData = noData;
        inflater = LayoutInflater.from(activity);
        map = new HashMap<>();
        // Loaded once here and shared by every row instead of being created on each bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        transform = new GlideCircleTransform(context);
    }

    @Override
    public int getCount() {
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

    /**
     * Reuses convertView unless its holder is flagged needInflate, which performDelete sets after
     * shrinking a row to a height of 1; such a view is dropped and a fresh row inflated, since its
     * layout params still carry the shrunken height.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // 存放convertView的rootView
        final View rowView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_schedule_add_task_list, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            holder.needInflate = false;
            convertView.setTag(holder);
            rowView = convertView;
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.needInflate) {
                rowView = inflater.inflate(R.layout.item_schedule_add_task_list, parent, false);
                ViewHolder viewHolder = new ViewHolder(rowView);
                viewHolder.needInflate = false;
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
            }
        }

        // The holder is read from rowView, not convertView, because a flagged convertView was
        // replaced by a new row with its own holder.
        ViewHolder holder = (ViewHolder) rowView.getTag();
        final TaskWaitDealList.MyTaskDetail myTaskDetail = list.get(position);

        holder.fromCity.setText(myTaskDetail.getStart_city());
        holder.toCity.setText(myTaskDetail.getEnd_city());

        // Times arrive in seconds; multiplying by the long literal 1000L gives milliseconds in
        // long arithmetic, so 1,500,000,000 s becomes 1,500,000,000,000 ms without overflowing an
        // int.
        String dataFrom = DateTimeFormatUtil.long2StringByYYHH(myTaskDetail.getPickup_time() * 1000L);
        holder.fromDate.setText(dataFrom);
        String dataTo = DateTimeFormatUtil.long2StringByYYHH(myTaskDetail.getDelivery_time() * 1000L);
        holder.toDate.setText(dataTo);

        holder.quantity.setText(myTaskDetail.getLeft_quantity() + "件");
        holder.quantity.setTypeface(typeface);
        holder.tvWeightVolume.setTypeface(typeface);
        StringBuilder goods = new StringBuilder();
        float weight = myTaskDetail.getLeft_weight();
        float volume = myTaskDetail.getLeft_volume();
        // Each measure is shown only when nonzero, and the slash appears only when both are:
        // weight 0 with volume 3 gives only the volume with m³, both nonzero gives weight kg,
        // slash, volume m³, and both zero leaves the text empty.
        if (NumberUtil.compare(0.0, weight) != 0) {
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
        }
        if (NumberUtil.compare(0.0, volume) != 0) {
            if (NumberUtil.compare(0.0, weight) != 0) {
                goods.append("/");
            }
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }
        holder.tvWeightVolume.setText(goods.toString());
        // An empty order number shows a dash placeholder; getOrderno() has to return a non-null
        // string here, since length() is called on it.
        holder.orderNo.setText((myTaskDetail.getOrderno().length() == 0) ? "编号：--" : "编号：" + myTaskDetail.getOrderno());
        holder.goodsName.setText("货物：" + myTaskDetail.getName());

        // Re-enabled on every bind because the click handler disables it to block a second delete
        // during the animation, and a recycled row would otherwise keep it disabled.
        holder.addTask.setEnabled(true);
        holder.addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                // rowView and position come from this bind; rowView is the view that performDelete
                // shrinks and flags.
                performDelete(rowView, position);
            }
        });

        // 设置交接方式
        holder.pickupType.setText((myTaskDetail.getStartmode() == 0) ? "提货 - 单方确认式" : "提货 - 扫码式");
        // Mode 0 shows the one-sided confirmation text and any other value the scan text, while
        // each switch is checked only for mode 1.
        holder.deliveryType.setText((myTaskDetail.getEndmode() == 0) ? "到货 - 单方确认式" : "到货 - 扫码式");
        // Expansion is read from map rather than from the view, so a recycled row shows the panel
        // state of the position it now displays.
        holder.switchLayout.setVisibility(map.containsKey(position) ? View.VISIBLE : View.GONE);
        holder.arrowImage.setImageResource(map.containsKey(position) ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc);
        holder.pickupSwitch.setChecked(myTaskDetail.getStartmode() == 1);
        holder.deliverySwitch.setChecked(myTaskDetail.getEndmode() == 1);

        // 显示头像
        Glide.with(activity)
                .load(myTaskDetail.getShipper_photo())
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.ivFrom);
        // Both avatars use the default user image while loading and on error, and the one shared
        // transform instance is applied to each.
        Glide.with(activity)
                .load(myTaskDetail.getConsignee_photo())
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.ivTo);

        // Handlers reach the holder through final copies because these anonymous classes can only
        // capture final locals.
        final ViewHolder switchHolder = holder;
        holder.handoverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding records the position in map and resets both switches from the item, so
                // they show the last saved modes; collapsing removes the position again.
                if (switchHolder.switchLayout.getVisibility() == View.GONE) {
                    map.put(position, position);
                    switchHolder.switchLayout.setVisibility(View.VISIBLE);
                    switchHolder.pickupSwitch.setChecked(myTaskDetail.getStartmode() == 1);
                    switchHolder.deliverySwitch.setChecked(myTaskDetail.getEndmode() == 1);
                    switchHolder.arrowImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    map.remove(position);
                    switchHolder.switchLayout.setVisibility(View.GONE);
                    switchHolder.arrowImage.setImageResource(R.drawable.ic_sort_desc);
                }
            }
        });

        // 开关区域自身拦截点击
        holder.switchLayout.setOnClickListener(null);

        // 提货开关
        final ViewHolder pickupHolder = holder;
        // A switch toggles itself before its click listener runs, so setHandoverType reads the new
        // checked state as the mode to send; type 1 selects pickup.
        holder.pickupSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHandoverType(position, 1, pickupHolder.pickupSwitch);
            }
        });

        // 到货开关
        final ViewHolder deliveryHolder = holder;
        holder.deliverySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 selects the delivery mode in setHandoverType.
                setHandoverType(position, 2, deliveryHolder.deliverySwitch);
            }
        });

        final ViewHolder fromHolder = holder;
        holder.ivFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is the shared element under the transition name icon, and the
                // shipper's id is passed to ContactInfoActivity as the long extra userId.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, fromHolder.ivFrom, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                long driverId = myTaskDetail.getShipper_id();
                intent.putExtra("userId", driverId);
                ActivityCompat.startActivity(activity, intent, options.toBundle());
            }
        });

        final ViewHolder toHolder = holder;
        holder.ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, toHolder.ivTo, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // Same flow as the left avatar, but with the consignee's id under the same userId
                // key.
                long driverId = myTaskDetail.getConsignee_id();
                intent.putExtra("userId", driverId);
                ActivityCompat.startActivity(activity, intent, options.toBundle());
            }
        });

        return rowView;
    }

    /**
     * Animates the row's height from its current value down to 1 over 500 ms by rewriting its
     * layout params on every frame, then removes the item and refreshes the list. The item is
     * fetched before the animation starts and removed by object, not by index.
     */
    private void performDelete(final View view, final int position) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        final TaskWaitDealList.MyTaskDetail item = list.get(position);
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                list.remove(item);
                ViewHolder holder = (ViewHolder) view.getTag();
                // The shrunken view must not be reused as it is; this flag makes the next getView
                // inflate a new row in its place.
                holder.needInflate = true;
                // When the list becomes empty, the no-data view is also shown with an "add task"
                // prompt.
                notifyDataSetChanged();
                if (list.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.noData(0, true);
                    noData.setNoDataCreateText("添加任务");
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame applies the animated height; a 200-pixel row steps through values
                // from 200 down to 1.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * 设置提货到货方式
     *
     * @param type         1:提货方式
     *                     2：到货方式
     * @param switchCompat 对应的开关，请求失败时恢复其状态
     */
    private void setHandoverType(final int position, final int type, final SwitchCompat switchCompat) {
        Map<String, String> params = new HashMap<>();
        // Uses the in-memory token when one is set, otherwise the token saved through
        // AccessTokenUtil.
        params.put("access_token", (Constants.ACCESS_TOKEN != null) ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        // taskid is the item's detail id, not its list position.
        params.put("taskid", list.get(position).getDetail_id() + "");
        params.put("type", type + "");
        // mode is 1 when the switch is checked and 0 otherwise, the same values the rows read from
        // startmode and endmode.
        params.put("mode", (switchCompat.isChecked() ? 1 : 0) + "");

        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_EDIT_HANDOVER_MODE,
                params, LoadingUtil.loading(activity, "正在设置..."), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showSortToast(context, type == 1 ? "提货交接方式设置成功。" : "到货交接方式设置成功。");
                        // The item is updated only on success, and the refresh then redraws rows
                        // from the saved modes.
                        if (type == 1) {
                            list.get(position).setStartmode(switchCompat.isChecked() ? 1 : 0);
                        } else {
                            list.get(position).setEndmode(switchCompat.isChecked() ? 1 : 0);
                        }
                        notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        // On failure the switch is flipped back to its state before the click; the
                        // item was never changed, so a later rebind agrees with it.
                        switchCompat.setChecked(!switchCompat.isChecked());
                    }
                }
        );
    }

    /**
     * Holds one row's views; the constructor fills the annotated fields through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.from_city)
        TextView fromCity;
        @Bind(R.id.from_date)
        TextView fromDate;
        @Bind(R.id.quantity)
        TextView quantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.to_city)
        TextView toCity;
        @Bind(R.id.to_date)
        TextView toDate;
        @Bind(R.id.order_no)
        TextView orderNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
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
        @Bind(R.id.delivery_switch)
        SwitchCompat deliverySwitch;
        @Bind(R.id.switch_layout)
        LinearLayout switchLayout;
        @Bind(R.id.iv_from)
        ImageView ivFrom;
        @Bind(R.id.iv_to)
        ImageView ivTo;

        /**
         * Set once the row has been animated away; getView then inflates a new row instead of
         * reusing this one.
         */
        private boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
